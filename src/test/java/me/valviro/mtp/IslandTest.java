/*
 * Checks the skyblock hooks for four island plug-ins. Turning on a plug-in's compatibility key and
 * adding it makes the restart print a hooked line and inserts that plug-in's island modes into the
 * cycle of the pad's mode button. The helpers link two pads, press the mode button while reading
 * each mode back from the owner's data file, and make players jump on the black pad to see whether
 * they are sent on. The island APIs keep static state, which is reset around every test so islands
 * do not carry over.
 */
package me.valviro.mtp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.bgsoftware.superiorskyblock.api.SuperiorSkyblockAPI;
import com.songoda.skyblock.api.SkyBlockAPI;
import com.songoda.skyblock.api.island.Island;
import com.songoda.skyblock.api.island.IslandRole;
import com.wasteofplastic.askyblock.ASkyBlockAPI;

import me.valviro.mtp.configuration.TeleConfiguration;

import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import world.bentobox.bentobox.BentoBox;

class IslandTest extends Harness {

    /**
     * Refusal text for the FabledSkyBlock, ASkyBlock and BentoBox member modes; SuperiorSkyblock
     * uses its own lang key.
     */
    private static final String MEMBERS = "This TelePad is only for island members!";

    private CraftPlayer owner;
    private Block black;

    @BeforeEach
    @AfterEach
    void forgetIslands() {
        SkyBlockAPI.reset();
        ASkyBlockAPI.reset();
        BentoBox.reset();
        SuperiorSkyblockAPI.reset();
    }

    /** Restarts and returns what the start printed, without colour codes. */
    private List<String> restartSaying() {
        // Counts the console lines first, so only what this restart printed is returned.
        int from = console().getMessages().size();
        restart();
        List<String> lines = new ArrayList<>();
        for (String m : console().getMessages().subList(from, console().getMessages().size())) lines.add(plain(m));
        return lines;
    }

    private void hooked(String key, String name) {
        // The key and the plug-in must both be in place before the restart, since the hook is made
        // while enabling.
        setConfig("settings.compatibility." + key, true);
        server.addPlugin(name);
        assertTrue(restartSaying().contains("[MagnificTelePads] " + name + " hooked!"));
    }

    /** Owner (op) places black at (2, 2) and green at (8, 2), and points black at green. */
    private void padsLinked() {
        owner = op("Owner");
        black = place(owner, 2, 2);
        place(owner, 8, 2);
        owner.rightClick(black);
        // Slot 10 opens the destination menu and slot 11 picks Green; closing lets clicks() open a
        // fresh settings menu.
        owner.click(10);
        owner.click(11);
        owner.closeInventory();
    }

    private String mode(String key) {
        // Reloads the file on each call, so it reads back what the last click saved; the key is
        // the pad's colour.
        return YamlConfiguration.loadConfiguration(file("data/" + owner.getUniqueId() + ".yml"))
                .getString("telepads." + key + ".mode");
    }

    /** Clicks the mode button of the owner's pad n times; the modes it went through. */
    private List<String> clicks(Block pad, String key, int n) {
        // Slot 27 is the mode button. Each press steps to the next mode, and the cycle starts from
        // wherever the pad is now.
        owner.rightClick(pad);
        List<String> modes = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            owner.click(27);
            modes.add(mode(key));
        }
        owner.closeInventory();
        return modes;
    }

    /** The player jumps on black; true if sent to green. */
    private boolean sent(CraftPlayer player) {
        standOn(player, black);
        player.jump();
        server.tick();
        // Green is at x 8, so arriving at its centre, 8.5, means the player was teleported.
        return player.getLocation().getX() == 8.5;
    }

    @Test
    void fabledSkyBlockOffersItsRolesAsTheTypesAllowAndAdmitsByRole() {
        hooked("fabled-skyblock", "FabledSkyBlock");
        padsLinked();
        // Seven presses starting from "all" go through friends, private, the four FabledSkyBlock
        // roles and back to "all".
        assertEquals(Arrays.asList("friends", "private", "fsb-visitor", "fsb-coop", "fsb-member", "fsb-operator", "all"),
                clicks(black, "black", 7));
        // Turning off the operator type and reloading drops fsb-operator, leaving six modes in the
        // cycle.
        setConfig("settings.compatibility.fabled-skyblock-types.operator", false);
        server.dispatchCommand(owner, "mtp reload");
        assertEquals(Arrays.asList("friends", "private", "fsb-visitor", "fsb-coop", "fsb-member", "all"),
                clicks(black, "black", 6));
        // From "all", five presses go friends, private, fsb-visitor, fsb-coop, fsb-member.
        clicks(black, "black", 5);
        assertEquals("fsb-member", mode("black"));

        CraftPlayer member = join("Member");
        CraftPlayer coop = join("Coop");
        // In fsb-member mode a MEMBER is sent and a COOP is refused with the members text.
        Island island = SkyBlockAPI.getIslandManager().createIsland(owner.getUniqueId());
        island.setRole(member.getUniqueId(), IslandRole.MEMBER);
        island.setRole(coop.getUniqueId(), IslandRole.COOP);
        assertTrue(sent(member));
        assertFalse(sent(coop));
        assertEquals(MEMBERS, last(coop));
    }

    @Test
    void aSkyBlockMembersModeAdmitsTheTeam() {
        hooked("askyblock", "ASkyBlock");
        padsLinked();
        assertEquals(Arrays.asList("friends", "private", "asb-member", "all"), clicks(black, "black", 4));
        // The cycle is back at "all", so three presses land on asb-member.
        clicks(black, "black", 3);

        CraftPlayer member = join("Member");
        CraftPlayer stranger = join("Stranger");
        ASkyBlockAPI.getInstance().createIsland(owner.getUniqueId()).addMember(member.getUniqueId());
        assertTrue(sent(member));
        assertFalse(sent(stranger));
        assertEquals(MEMBERS, last(stranger));
    }

    @Test
    void bentoBoxHooksOnlyWithBSkyBlockAndAdmitsIslandMembersOfItsWorld() {
        setConfig("settings.compatibility.bentobox", true);
        // BentoBox islands are looked up in the world named here, which must match the world the
        // island is created in.
        setConfig("settings.compatibility.bentobox-world", "world");
        server.addPlugin("BentoBox");
        // With only AcidIsland present the hook is refused, and the mode cycle has no bb-member.
        BentoBox.getInstance().getAddonsManager().addAddon("AcidIsland");
        assertTrue(restartSaying().contains(
                "[MagnificTelePads] BentoBox does not have BSkyBlock addon. Disabling compatibility!"));
        padsLinked();
        assertEquals(Arrays.asList("friends", "private", "all"), clicks(black, "black", 3));

        BentoBox.getInstance().getAddonsManager().addAddon("BSkyBlock");
        assertTrue(restartSaying().contains("[MagnificTelePads] BentoBox hooked!"));
        // The pad is still at "all" from the three presses above, so four presses return there and
        // three more reach bb-member.
        assertEquals(Arrays.asList("friends", "private", "bb-member", "all"), clicks(black, "black", 4));
        clicks(black, "black", 3);

        CraftPlayer member = join("Member");
        CraftPlayer stranger = join("Stranger");
        BentoBox.getInstance().getIslands().createIsland(world, owner.getUniqueId()).addMember(member.getUniqueId());
        assertTrue(sent(member));
        assertFalse(sent(stranger));
        assertEquals(MEMBERS, last(stranger));
    }

    @Test
    void superiorSkyblockMembersModeAdmitsMembersAndSaysItsOwnMessage() {
        hooked("superiorskyblock2", "SuperiorSkyblock2");
        padsLinked();
        assertEquals(Arrays.asList("friends", "private", "ssb-member", "all"), clicks(black, "black", 4));
        clicks(black, "black", 3);

        CraftPlayer member = join("Member");
        CraftPlayer stranger = join("Stranger");
        SuperiorSkyblockAPI.createIsland(owner.getUniqueId()).addMember(SuperiorSkyblockAPI.getPlayer(member.getUniqueId()));
        // Changes the SuperiorSkyblock refusal text and reloads; the &c code turns into colour,
        // which plain() strips away.
        TeleConfiguration lang = plugin.getConfigManager().getLang();
        lang.set("error-messages.ssb-members-telepad", "&cSuperior islanders only!");
        lang.save();
        server.dispatchCommand(owner, "mtp reload");
        assertTrue(sent(member));
        assertFalse(sent(stranger));
        assertEquals("Superior islanders only!", last(stranger));
    }

    @Test
    void islandModesAreKeptWhileHookedAndFallBackToAllWhenThePlugInIsGone() {
        // Pairs of compatibility key and plug-in name, in the same order as the keys and modes
        // below.
        String[][] hooks = {{"fabled-skyblock", "FabledSkyBlock"}, {"askyblock", "ASkyBlock"},
                {"bentobox", "BentoBox"}, {"superiorskyblock2", "SuperiorSkyblock2"}};
        setConfig("settings.compatibility.bentobox-world", "world");
        List<Plugin> islandPlugins = new ArrayList<>();
        for (String[] hook : hooks) {
            setConfig("settings.compatibility." + hook[0], true);
            islandPlugins.add(server.addPlugin(hook[1]));
        }
        // BentoBox hooks only with BSkyBlock present, as the test above shows.
        BentoBox.getInstance().getAddonsManager().addAddon("BSkyBlock");
        restart();
        owner = op("Owner");
        String[] keys = {"black", "green", "cyan", "red"};
        String[] modes = {"fsb-coop", "asb-member", "bb-member", "ssb-member"};
        Block[] pads = new Block[4];
        // Four pads at x 0, 2, 4 and 6 take black, green, cyan and red in placement order.
        for (int i = 0; i < 4; i++) pads[i] = place(owner, 2 * i, 5);
        assertEquals(Arrays.asList("friends", "private", "fsb-visitor", "fsb-coop", "fsb-member", "fsb-operator",
                "asb-member", "bb-member", "ssb-member", "all"), clicks(pads[0], "black", 10));
        // From "all", 4 presses reach fsb-coop, 7 asb-member, 8 bb-member and 9 ssb-member, which
        // matches the modes array.
        int[] steps = {4, 7, 8, 9};
        for (int i = 0; i < 4; i++) clicks(pads[i], keys[i], steps[i]);

        // Restarting with every hook still present keeps each island mode.
        restart();
        for (int i = 0; i < 4; i++) assertEquals(modes[i], mode(keys[i]));

        // With the island plug-ins disabled, the start reports each one as missing and sets each
        // pad's mode back to "all".
        for (Plugin p : islandPlugins) server.getPluginManager().disablePlugin(p);
        List<String> said = restartSaying();
        for (int i = 0; i < 4; i++) {
            assertTrue(said.contains("[MagnificTelePads] " + hooks[i][1] + " was not found. Disabling compatibility!"));
            assertEquals("all", mode(keys[i]));
        }
    }
}
