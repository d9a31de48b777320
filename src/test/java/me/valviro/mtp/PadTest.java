/*
 * Checks placing, owning, breaking and reloading pads. The pad item turns the ground block into a
 * pad with "mtelepad" metadata of the form position;owner;key, saved under telepads.<key> in the
 * owner's data file. Placement is refused in barred worlds, on a used location, when no colour is
 * left, or when another plug-in cancels TelepadPlaceEvent. After a disable and enable, the plug-in
 * rebuilds pads from the data file and drops any whose block has gone.
 */
package me.valviro.mtp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import me.valviro.mtp.api.TelePadAPI;
import me.valviro.mtp.api.events.TelepadPlaceEvent;
import me.valviro.mtp.objects.Pad;

import net.minecraft.server.v1_16_R3.PacketPlayOutEntityMetadata;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

class PadTest extends Harness {

    private YamlConfiguration data(CraftPlayer player) {
        // Reloaded from disk on each call, so it shows only what the plug-in has saved.
        return YamlConfiguration.loadConfiguration(file("data/" + player.getUniqueId() + ".yml"));
    }

    private static String lore(CraftPlayer player, int slot) {
        return plain(String.join("|", player.getOpenInventory().getTopInventory().getItem(slot).getItemMeta().getLore()));
    }

    @Test
    void theItemFromGetPlacesPadsOfTheNextFreeColour() {
        CraftPlayer alex = op("Alex");
        server.dispatchCommand(alex, "mtp get");
        // /mtp get puts the item in slot 0, and placing it uses it up.
        alex.placeBlock(ground(1, 1), alex.getInventory().getItem(0));
        assertTrue(last(alex).startsWith("You placed down a Black TelePad!"), last(alex));
        assertNull(alex.getInventory().getItem(0));
        assertTrue(ground(1, 1).hasMetadata("mtelepad"));
        assertEquals("world;1;63;1", data(alex).getString("telepads.black.location"));

        place(alex, 2, 2);
        assertTrue(last(alex).startsWith("You placed down a Green TelePad!"), last(alex));
        assertEquals(2, TelePadAPI.getPlayerPads(alex.getUniqueId()).size());
    }

    @Test
    void placingIsRefusedInBarredWorldsOnUsedLocationsAndWithNoColourLeft() {
        CraftPlayer alex = join("Alex");
        // In the default mode the listed world is barred; in WHITELIST mode only the listed worlds
        // are allowed. Each change needs a restart to take effect.
        setConfig("settings.world-list.worlds", Arrays.asList("world"));
        restart();
        place(alex, 1, 1);
        assertEquals("This world is not allowed", last(alex));
        assertEquals(Material.AIR, ground(1, 1).getType());

        setConfig("settings.world-list.mode", "WHITELIST");
        setConfig("settings.world-list.worlds", Arrays.asList("other"));
        restart();
        place(alex, 1, 1);
        assertEquals("This world is not allowed", last(alex));

        setConfig("settings.world-list.worlds", Arrays.asList("world"));
        restart();
        place(alex, 1, 1);
        assertTrue(last(alex).startsWith("You placed down a Black TelePad!"), last(alex));
        // A second pad on the same block is refused, and the block keeps Black's metadata with
        // position 1.
        place(alex, 1, 1);
        assertEquals("This location is already being used within the data.", last(alex));
        assertEquals("1;" + alex.getUniqueId() + ";black", ground(1, 1).getMetadata("mtelepad").get(0).asString());

        // Pads at x 2 through 16 add 15 more to Black, making 16; the 17th is refused with no
        // block or metadata.
        for (int x = 2; x <= 16; x++) {
            place(alex, x, 5);
        }
        assertTrue(last(alex).contains("TelePad!"), last(alex));
        place(alex, 17, 5);
        assertEquals("You already have the maximum number of telepads!", last(alex));
        assertEquals(Material.AIR, ground(17, 5).getType());
        assertFalse(ground(17, 5).hasMetadata("mtelepad"));
        assertEquals(16, TelePadAPI.getPlayerPads(alex.getUniqueId()).size());
    }

    /**
     * Listener registered under another plug-in; the test turns cancel off to let placing through.
     */
    public static class Canceller implements Listener {
        boolean cancel = true;

        @EventHandler
        public void onPlace(TelepadPlaceEvent event) {
            event.setCancelled(cancel);
        }
    }

    @Test
    void aPluginCancellingThePlaceEventKeepsThePadOut() {
        Canceller canceller = new Canceller();
        server.getPluginManager().registerEvents(canceller, server.addPlugin("Other"));
        CraftPlayer alex = join("Alex");
        place(alex, 1, 1);
        assertFalse(ground(1, 1).hasMetadata("mtelepad"));
        // getPlayerPads gives null for a player with no pads.
        assertNull(TelePadAPI.getPlayerPads(alex.getUniqueId()));
        assertNull(data(alex).getString("telepads.black.location"));

        canceller.cancel = false;
        // The cancelled place took no colour, so this pad is still Black.
        place(alex, 2, 2);
        assertTrue(last(alex).startsWith("You placed down a Black TelePad!"), last(alex));
    }

    @Test
    void rightClickOpensTheSettingsMenuForTheOwnerOnly() {
        CraftPlayer alex = join("Alex");
        CraftPlayer bob = join("Bob");
        Block pad = place(alex, 1, 1);

        // A player who does not own the pad gets a refusal and no menu.
        bob.rightClick(pad);
        assertEquals("You do not own this TelePad!", last(bob));
        assertNull(bob.getOpenInventory());

        alex.rightClick(pad);
        assertEquals("» TelePad Settings", alex.getOpenInventory().getTitle());
        // A new pad has no destination, faces North, has the colour Black, is named Black and is
        // in mode All.
        assertTrue(lore(alex, 10).contains("|None|"), lore(alex, 10));
        assertTrue(lore(alex, 12).contains("|North|"), lore(alex, 12));
        assertTrue(lore(alex, 14).contains("|Black|"), lore(alex, 14));
        assertTrue(lore(alex, 16).contains("|Black|"), lore(alex, 16));
        assertTrue(lore(alex, 27).contains("|All|"), lore(alex, 27));
    }

    @Test
    void onlyAdminsBreakPadsAndLinksToTheRemovedPadAreCleared() {
        CraftPlayer alex = join("Alex");
        Block black = place(alex, 1, 1);
        Block green = place(alex, 2, 2);
        alex.rightClick(green);
        alex.click(10);
        alex.click(10);
        alex.closeInventory();
        assertEquals("black", data(alex).getString("telepads.green.to"));

        // The owner's own break leaves the pad in place with its metadata.
        alex.breakBlock(black);
        assertTrue(black.hasMetadata("mtelepad"));
        assertTrue(black.getType() != Material.AIR);

        CraftPlayer admin = op("Admin");
        // An op removes it; the message names the colour and the owner, and Green loses its link.
        admin.breakBlock(black);
        assertEquals("You have removed the Black TelePad of Alex", last(admin));
        assertEquals(Material.AIR, black.getType());
        assertFalse(black.hasMetadata("mtelepad"));
        assertNull(TelePadAPI.getPlayerPad(alex.getUniqueId(), 2).getTo());
        assertNull(data(alex).getString("telepads.green.to"));
        assertNull(data(alex).getString("telepads.black.location"));
    }

    @Test
    void padsComeBackAfterARestartAndOnesWhoseBlockIsGoneAreDropped() {
        CraftPlayer alex = join("Alex");
        Block black = place(alex, 1, 1);
        place(alex, 2, 2);
        Block cyan = place(alex, 3, 3);
        alex.rightClick(black);
        // Slot 12 turns to North East, 27 sets friends, 10 and 11 point at Green, 40 returns to
        // settings and 16 renames it to Home.
        alex.click(12);
        alex.click(27);
        alex.click(10);
        alex.click(11);
        alex.click(40);
        alex.click(16);
        alex.chat("Home");
        server.tick();

        server.getPluginManager().disablePlugin(plugin);
        // While disabled, Cyan's block is removed and Black's is changed to stone; the packet log
        // is cleared to see only what the enable sends.
        cyan.setType(Material.AIR);
        black.setType(Material.STONE);
        alex.getHandle().playerConnection.getSentPackets().clear();
        enable();

        // Enabling puts Black's block back and resends its hologram with the destination name.
        assertEquals(Material.END_PORTAL_FRAME, black.getType());
        assertTrue(alex.getHandle().playerConnection.getSentPackets().stream().anyMatch(p -> p instanceof PacketPlayOutEntityMetadata
                && "\u2726 Warp to Green".equals(plain(((PacketPlayOutEntityMetadata) p).getCustomName()))));

        assertEquals("1;" + alex.getUniqueId() + ";black", black.getMetadata("mtelepad").get(0).asString());
        Pad pad = TelePadAPI.getPlayerPad(alex.getUniqueId(), 1);
        assertEquals("NE", pad.getView());
        assertEquals("friends", pad.getMode());
        assertEquals("green", pad.getTo());
        assertEquals("Home", plain(pad.getFormatName()));
        assertEquals(2, TelePadAPI.getPlayerPads(alex.getUniqueId()).size());
        // Cyan's block was gone, so the pad is dropped, leaving two pads and an empty cyan key.
        assertFalse(cyan.hasMetadata("mtelepad"));
        assertEquals("", data(alex).getString("telepads.cyan"));
    }
}
