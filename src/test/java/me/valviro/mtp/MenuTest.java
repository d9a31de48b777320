/*
 * Drives a pad's menus by clicking inventory slots and checks the result in three places: the open
 * menu's title and item lore, the last sound played, and the owner's data file together with
 * TelePadAPI. In the settings menu, slot 10 opens the destination menu, 12 turns the direction, 14
 * opens the colour menu, 16 renames, 27 changes the mode, 31 closes and 35 picks the pad up. Slot
 * 40 of the destination and colour menus returns to settings. Pads take colours in placement
 * order, black first and green second, and those colours are their keys in the data file.
 */
package me.valviro.mtp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.valviro.mtp.api.TelePadAPI;
import me.valviro.mtp.configuration.TeleConfiguration;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class MenuTest extends Harness {

    private YamlConfiguration data(CraftPlayer player) {
        // Reloaded from disk on each call, so assertions see only what the plug-in has saved.
        return YamlConfiguration.loadConfiguration(file("data/" + player.getUniqueId() + ".yml"));
    }

    private static String title(CraftPlayer player) {
        return player.getOpenInventory().getTitle();
    }

    private static String lore(CraftPlayer player, int slot) {
        // Lore lines are joined with "|", so tests match one whole line as "|Name|".
        return plain(String.join("|", player.getOpenInventory().getTopInventory().getItem(slot).getItemMeta().getLore()));
    }

    private static Sound sound(CraftPlayer player) {
        List<Sound> sounds = player.getSounds();
        // Assumes at least one sound has been played to the player.
        return sounds.get(sounds.size() - 1);
    }

    @Test
    void destinationMenuPagesRefusesBadPicksAndSetsAGoodOne() {
        CraftPlayer alex = join("Alex");
        Block black = place(alex, 1, 1);
        place(alex, 2, 2);
        alex.rightClick(black);
        alex.click(10);
        // The number after "|" is the page.
        assertEquals("» Set Destination | 1", title(alex));

        // Slot 10 is Black itself and slot 12 is Cyan, which has no pad; both are refused with the
        // anvil sound and nothing is saved.
        alex.click(10);
        assertEquals(Sound.BLOCK_ANVIL_LAND, sound(alex));
        alex.click(12);
        assertEquals(Sound.BLOCK_ANVIL_LAND, sound(alex));
        assertNull(data(alex).getString("telepads.black.to"));

        alex.click(11);
        assertEquals(Sound.BLOCK_NOTE_BLOCK_PLING, sound(alex));
        assertEquals("green", data(alex).getString("telepads.black.to"));
        // The number passed to getPlayerPad is the colour's position, 1 for black, 2 for green and
        // 3 for cyan, as the later tests also show.
        assertEquals("green", TelePadAPI.getPlayerPad(alex.getUniqueId(), 1).getTo());
        assertTrue(lore(alex, 11).contains("SELECTED!"), lore(alex, 11));
        // Picking the destination that is already selected is refused again.
        alex.click(11);
        assertEquals(Sound.BLOCK_ANVIL_LAND, sound(alex));

        // Slot 44 turns to the next page and slot 36 goes back; page 2 begins with Dark Red in
        // slot 11.
        alex.click(44);
        assertEquals("» Set Destination | 2", title(alex));
        assertTrue(plain(alex.getOpenInventory().getTopInventory().getItem(11).getItemMeta().getDisplayName()).startsWith("Dark Red"));
        alex.click(36);
        assertEquals("» Set Destination | 1", title(alex));
        alex.click(40);
        assertEquals("» TelePad Settings", title(alex));
        assertTrue(lore(alex, 10).contains("|Green|"), lore(alex, 10));
    }

    @Test
    void directionCyclesRoundTheCompass() {
        CraftPlayer alex = join("Alex");
        alex.rightClick(place(alex, 1, 1));
        String[] names = {"North East", "East", "South East", "South", "South West", "West", "North West", "North"};
        for (String name : names) {
            alex.click(12);
            assertTrue(lore(alex, 12).contains("|" + name + "|"), lore(alex, 12));
        }
        assertEquals("N", data(alex).getString("telepads.black.view"));
    }

    @Test
    void changingColourMovesThePadAndUnlinksPadsPointingAtIt() {
        CraftPlayer alex = join("Alex");
        Block black = place(alex, 1, 1);
        Block green = place(alex, 2, 2);
        alex.rightClick(green);
        // Green is pointed at Black, so the colour change below has a link to break.
        alex.click(10);
        alex.click(10);

        alex.rightClick(black);
        alex.click(14);
        assertEquals("» Set Color | 1", title(alex));
        // Slot 11 is Green, which the other pad holds, so the change is refused and Black stays
        // where it was.
        alex.click(11);
        assertEquals(Sound.BLOCK_ANVIL_LAND, sound(alex));
        // The location is saved as world;x;y;z of the ground block.
        assertEquals("world;1;63;1", data(alex).getString("telepads.black.location"));

        // Cyan is free, so the pad's data moves to the cyan key with the default name Cyan. The
        // black key is left as an empty string, and Green loses its link because Black no longer
        // exists.
        alex.click(12);
        YamlConfiguration data = data(alex);
        assertEquals("world;1;63;1", data.getString("telepads.cyan.location"));
        assertEquals("Cyan", data.getString("telepads.cyan.name"));
        assertEquals("", data.getString("telepads.black"));
        assertNull(data.getString("telepads.green.to"));
        // The block's metadata becomes position;owner;key, here 3 for cyan, while position 1 is
        // now empty.
        assertEquals("3;" + alex.getUniqueId() + ";cyan", black.getMetadata("mtelepad").get(0).asString());
        assertNull(TelePadAPI.getPlayerPad(alex.getUniqueId(), 1));
        assertEquals("cyan", TelePadAPI.getPlayerPad(alex.getUniqueId(), 3).getKey());

        alex.click(40);
        assertEquals("» TelePad Settings", title(alex));
        assertTrue(lore(alex, 14).contains("|Cyan|"), lore(alex, 14));
    }

    @Test
    void renameTakesTheNextChatLineWithinTheLimit() {
        CraftPlayer alex = join("Alex");
        CraftPlayer bob = join("Bob");
        alex.rightClick(place(alex, 1, 1));
        // Slot 16 closes the menu and waits for the next chat line.
        alex.click(16);
        assertEquals("Send custom pad name to chat!", last(alex));
        assertNull(alex.getOpenInventory());

        // Thirteen characters are one over the 12 limit, so the line is refused and the player may
        // try again.
        alex.chat("ThirteenChars");
        assertEquals("The maximum number of characters for the name is 12. Try again.", last(alex));
        alex.chat("TwelveChars!");
        // Chat comes off the server's main thread: the pad changes on its next tick.
        assertEquals("Black", data(alex).getString("telepads.black.name"));
        server.tick();
        assertEquals("TelePad name changed!", last(alex));
        // Neither the refused line nor the accepted one reached Bob, so the rename lines are not
        // broadcast.
        assertTrue(said(bob).isEmpty(), said(bob).toString());
        assertEquals("TwelveChars!", data(alex).getString("telepads.black.name"));
        assertTrue(lore(alex, 16).contains("|TwelveChars!|"), lore(alex, 16));
        // Once the rename is done, chat goes out normally again.
        alex.chat("hello");
        assertEquals("<Alex> hello", last(bob));
    }

    @Test
    void modeCyclesBackToAllAndCloseShutsTheMenu() {
        CraftPlayer alex = join("Alex");
        alex.rightClick(place(alex, 1, 1));
        // Starting from All, three presses go friends, private and back to all.
        String[] modes = {"Only Friends", "Only Me", "All"};
        String[] keys = {"friends", "private", "all"};
        for (int i = 0; i < modes.length; i++) {
            alex.click(27);
            assertTrue(lore(alex, 27).contains("|" + modes[i] + "|"), lore(alex, 27));
            assertEquals(keys[i], data(alex).getString("telepads.black.mode"));
        }
        alex.click(31);
        assertNull(alex.getOpenInventory());
    }

    @Test
    void pickupTakesThePadBackAndUnlinksPadsPointingAtIt() {
        CraftPlayer alex = join("Alex");
        Block black = place(alex, 1, 1);
        Block green = place(alex, 2, 2);
        alex.rightClick(green);
        alex.click(10);
        alex.click(10);

        alex.rightClick(black);
        // Slot 35 removes the block and its metadata, clears Black's saved location, unlinks Green
        // and gives the pad item to the first slot.
        alex.click(35);
        assertEquals("You have picked up the telepad correctly!", last(alex));
        assertEquals(Material.AIR, black.getType());
        assertFalse(black.hasMetadata("mtelepad"));
        assertTrue(padItem().isSimilar(alex.getInventory().getItem(0)));
        assertNull(TelePadAPI.getPlayerPad(alex.getUniqueId(), 2).getTo());
        assertNull(data(alex).getString("telepads.green.to"));
        assertNull(data(alex).getString("telepads.black.location"));

        // With all 36 slots full, the picked-up item is dropped into the world instead.
        for (int slot = 0; slot < 36; slot++) alex.getInventory().setItem(slot, new ItemStack(Material.STONE, 64));
        alex.rightClick(green);
        alex.click(35);
        assertEquals(Material.AIR, green.getType());
        assertTrue(padItem().isSimilar(world.getItems().get(0).getItemStack()));
    }

    @Test
    void colourPicksWorkWithTerracottaAndHeadItems() {
        TeleConfiguration menus = plugin.getConfigManager().getMenus();
        // Value 2 shows terracotta as the colour picks and value 3 shows player heads; menus.yml
        // is read at start, so a restart is needed here and /mtp reload later.
        menus.set("change-destination.gui.color-item", 2);
        menus.set("change-color.gui.color-item", 2);
        menus.save();
        restart();
        CraftPlayer alex = join("Alex");
        Block black = place(alex, 1, 1);
        Block green = place(alex, 2, 2);
        alex.rightClick(black);
        alex.click(10);
        assertEquals(Material.WHITE_TERRACOTTA, alex.getOpenInventory().getTopInventory().getItem(11).getType());
        alex.click(11);
        assertEquals("green", data(alex).getString("telepads.black.to"));
        alex.click(40);
        // Slot 40 returns to settings, 14 opens the colour menu and 12 turns Black into Cyan.
        alex.click(14);
        alex.click(12);
        assertEquals("world;1;63;1", data(alex).getString("telepads.cyan.location"));

        menus = plugin.getConfigManager().getMenus();
        menus.set("change-destination.gui.color-item", 3);
        menus.set("change-color.gui.color-item", 3);
        menus.save();
        server.dispatchCommand(console(), "mtp reload");
        alex.rightClick(black);
        // In the head layout, slot 13 is red in both menus, so the pad moves to red and Green can
        // then point at it.
        alex.click(14);
        assertEquals(Material.PLAYER_HEAD, alex.getOpenInventory().getTopInventory().getItem(13).getType());
        alex.click(13);
        assertEquals("world;1;63;1", data(alex).getString("telepads.red.location"));
        alex.rightClick(green);
        alex.click(10);
        alex.click(13);
        assertEquals("red", data(alex).getString("telepads.green.to"));
    }
}
