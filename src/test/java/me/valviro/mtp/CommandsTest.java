/*
 * Tests the /mtp subcommands by dispatching them as operators, a plain player and the console,
 * then checking the newest reply and the files the plug-in writes. The run and console helpers
 * return the latest message, read and edit work on a file's text on disk, and pads counts TelePad
 * items. The data-file checks expect friends to be stored as a YAML list of UUIDs.
 */
package me.valviro.mtp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class CommandsTest extends Harness {

    /**
     * The lang.yml text for a refused command as shipped, before any test edits it.
     */
    private static final String NO_PERMISSION = "You don't have permissions!";

    private String run(CraftPlayer player, String command) {
        server.dispatchCommand(player, command);
        return last(player);
    }

    private String console(String command) {
        server.dispatchCommand(console(), command);
        List<String> all = console().getMessages();
        // The newest of all console messages, passed through plain before it is compared.
        return plain(all.get(all.size() - 1));
    }

    private File data(CraftPlayer player) {
        return file("data/" + player.getUniqueId() + ".yml");
    }

    private String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private void edit(File file, String from, String to) throws IOException {
        String text = read(file);
        // Fails with the file's text as its message when the text to replace is absent, so an edit
        // can't silently do nothing.
        assertTrue(text.contains(from), text);
        Files.write(file.toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    private int pads(CraftPlayer player) {
        int n = 0;
        for (ItemStack stack : player.getInventory().getContents()) {
            // isSimilar ignores the stack size, so stacks of any size count and each adds its
            // amount; empty slots are null.
            if (stack != null && stack.isSimilar(padItem())) n += stack.getAmount();
        }
        return n;
    }

    @Test
    void helpIsFullForAdminsAndTheConsoleAndShortForOthers() {
        CraftPlayer admin = op("Admin");
        CraftPlayer bob = join("Bob");
        // Full help goes to an operator with no subcommand or an unknown one, and to the console.
        for (String help : new String[] {run(admin, "mtp"), run(admin, "mtp nothing"), console("mtp")}) {
            assertTrue(help.contains("/mtp give <player> <amount> - Give a TelePad item to a player."), help);
            assertTrue(help.contains("/mtp reload - Reload configurations."), help);
        }
        server.dispatchCommand(bob, "mtp");
        List<String> said = said(bob);
        // A plain player gets exactly two lines: the short help text and a one-line usage summary.
        assertEquals(2, said.size(), said.toString());
        assertTrue(said.get(0).contains("/mtp addfriend <friend> - Add to your list of friends to use your Telepads."));
        assertFalse(said.get(0).contains("/mtp give"));
        assertEquals("/mtp addfriend <friend> | /mtp delfriend <friend>", said.get(1));
    }

    @Test
    void getPutsATelePadInTheAdminsInventory() {
        CraftPlayer admin = op("Admin");
        CraftPlayer bob = join("Bob");
        assertEquals("You have been given a TelePad!", run(admin, "mtp get"));
        assertEquals(1, pads(admin));
        assertEquals(NO_PERMISSION, run(bob, "mtp get"));
        assertEquals(0, pads(bob));
        // The console can't receive an item, so it is refused as not a player.
        assertEquals("You must be a player!", console("mtp get"));
    }

    @Test
    void giveGivesTheAmountAsked() {
        CraftPlayer admin = op("Admin");
        CraftPlayer alex = join("Alex");
        assertEquals("You have given x2 Telepads to Alex!", console("mtp give Alex 2"));
        assertEquals("You have been given x2 TelePad(s)!", last(alex));
        // Two pads arrive as one stack in the first slot.
        assertEquals(2, alex.getInventory().getItem(0).getAmount());
        assertEquals(2, pads(alex));
        assertEquals("You have given x3 Telepads to Alex!", run(admin, "mtp give Alex 3"));
        // Gifts add up: 2 from the console plus 3 from the admin make 5, and giving takes nothing
        // from the giver.
        assertEquals(5, pads(alex));
        assertEquals(0, pads(admin));
    }

    @Test
    void giveRefusesWhatItCannotGive() {
        CraftPlayer admin = op("Admin");
        CraftPlayer alex = join("Alex");
        assertEquals("This player isn't online!", console("mtp give Nobody 2"));
        assertEquals("This player isn't online!", run(admin, "mtp give Nobody 2"));
        // A non-numeric amount, an amount of 0 and a missing amount each get their own reply.
        assertEquals("This isnt a number!", run(admin, "mtp give Alex two"));
        assertEquals("The number must be greater thant 0!", run(admin, "mtp give Alex 0"));
        assertEquals("Use: /mtp give <player> <amount>", run(admin, "mtp give Alex"));
        assertEquals(NO_PERMISSION, run(alex, "mtp give Alex 2"));
        assertEquals(0, pads(alex));
    }

    @Test
    void reloadTakesTheTextEditedInLangYml() throws IOException {
        CraftPlayer admin = op("Admin");
        CraftPlayer bob = join("Bob");
        edit(file("lang.yml"), "have permissions!", "have the rights!");
        // Editing the file alone changes nothing until a reload.
        assertEquals(NO_PERMISSION, run(bob, "mtp get"));
        assertEquals("All configurations have been reloaded!", run(admin, "mtp reload"));
        assertEquals("You don't have the rights!", run(bob, "mtp get"));
        // The reload command's own refusal uses the reloaded text too.
        assertEquals("You don't have the rights!", run(bob, "mtp reload"));

        // In lang.yml the text is a single-quoted YAML string, where an apostrophe is written
        // twice, so the edit must search for that form.
        edit(file("lang.yml"), "You don''t have the rights!", "Keep out!");
        assertEquals("All configurations have been reloaded!", console("mtp reload"));
        assertEquals("Keep out!", run(bob, "mtp get"));

        edit(file("lang.yml"), "Keep out!", "#ff0000Keep #00ff00out!");
        console("mtp reload");
        server.dispatchCommand(bob, "mtp get");
        // Read from the raw message list so colour codes remain: each #rrggbb becomes §x and then
        // one §-prefixed hex digit, so #ff0000 gives §x§f§f§0§0§0§0.
        assertEquals("\u00a7c\u00a7x\u00a7f\u00a7f\u00a70\u00a70\u00a70\u00a70Keep \u00a7x\u00a70\u00a70\u00a7f\u00a7f\u00a70\u00a70out!",
                bob.getMessages().get(bob.getMessages().size() - 1));
    }

    @Test
    void addfriendAndDelfriendEditTheOwnList() throws IOException {
        CraftPlayer alex = join("Alex");
        CraftPlayer bob = join("Bob");
        String bobId = bob.getUniqueId().toString();
        assertEquals("The player Bob has been added to the list of friends.", run(alex, "mtp addfriend Bob"));
        // The friend is saved by UUID as an item of the friends list.
        assertTrue(read(data(alex)).contains("friends:\n- " + bobId + "\n"), read(data(alex)));
        assertEquals("This player is already added to the list of friends.", run(alex, "mtp addfriend Bob"));
        assertEquals("You cannot add friends to yourself.", run(alex, "mtp addfriend Alex"));
        assertEquals("This player isn't online!", run(alex, "mtp addfriend Nobody"));
        assertEquals("Use: /mtp addfriend <friend>", run(alex, "mtp addfriend"));

        // Removal by name must still work after Bob has left the server.
        server.quit(bob);
        assertEquals("The player Bob has been removed from the list of friends.", run(alex, "mtp delfriend Bob"));
        assertFalse(read(data(alex)).contains(bobId), read(data(alex)));
        assertEquals("This player is not on the list of friends.", run(alex, "mtp delfriend Bob"));
    }

    @Test
    void adminsAndTheConsoleEditSomeoneElsesList() throws IOException {
        CraftPlayer admin = op("Admin");
        CraftPlayer alex = join("Alex");
        CraftPlayer bob = join("Bob");
        String bobId = bob.getUniqueId().toString();
        assertEquals("The player Bob has been added to the list of friends of Alex.", run(admin, "mtp addfriend Alex Bob"));
        assertTrue(read(data(alex)).contains("friends:\n- " + bobId + "\n"), read(data(alex)));
        // The two-argument form edits the named player's list and creates no data file for the
        // admin.
        assertFalse(data(admin).exists());
        assertEquals("This player is already added to the list of friends.", console("mtp addfriend Alex Bob"));
        // Alex's own form sees the entry the admin added, so both forms act on one list.
        assertEquals("This player is already added to the list of friends.", run(alex, "mtp addfriend Bob"));
        assertEquals("It can't be the same players!", run(admin, "mtp addfriend Alex Alex"));
        assertEquals("It can't be the same players!", console("mtp delfriend Alex Alex"));
        // With a target given, the offline-player reply names the missing player.
        assertEquals("The player Nobody isn't online!", run(admin, "mtp addfriend Alex Nobody"));
        // The console gets the two-argument usage even when it gives one argument.
        assertEquals("Use: /mtp addfriend <player> <friend>", console("mtp addfriend Alex"));
        // A plain player can't use the two-argument form, whether to remove or to add.
        assertEquals(NO_PERMISSION, run(bob, "mtp delfriend Alex Bob"));
        assertEquals(NO_PERMISSION, run(bob, "mtp addfriend Alex Admin"));

        server.quit(bob);
        assertEquals("The player Bob has been removed from the list of friends of Alex.", console("mtp delfriend Alex Bob"));
        assertFalse(read(data(alex)).contains(bobId), read(data(alex)));
        assertEquals("This player is not on the list of friends.", run(admin, "mtp delfriend Alex Bob"));
    }

    @Test
    void quitOrKickDropsThePlayersCachedData() throws IOException {
        CraftPlayer alex = join("Alex");
        CraftPlayer bob = join("Bob");
        String bobId = bob.getUniqueId().toString();
        String other = "00000000-0000-0000-0000-000000000000";
        assertEquals("The player Bob has been added to the list of friends.", run(alex, "mtp addfriend Bob"));

        server.quit(alex);
        // With Alex offline, Bob's id in the file is replaced by another. Adding Bob then
        // succeeding again shows the list was read back from disk, not kept from before the quit.
        edit(data(alex), bobId, other);
        alex = join("Alex");
        assertEquals("The player Bob has been added to the list of friends.", run(alex, "mtp addfriend Bob"));

        // A kick must drop the cached data just as a quit does.
        server.kick(alex, "Kicked");
        edit(data(alex), bobId, other);
        alex = join("Alex");
        assertEquals("The player Bob has been added to the list of friends.", run(alex, "mtp addfriend Bob"));
    }
}
