/*
 * Checks the hologram shown above each pad. With the default type, the plug-in sends spawn,
 * metadata and destroy packets to each nearby player. With type 2 it creates HolographicDisplays
 * holograms instead. The helpers read a player's recorded packets back into spawned ids, destroyed
 * ids and the latest custom name for each id. Tests change a pad through its settings menu by slot
 * number and check that the text follows the pad's destination, name, colour, pickup and removal.
 */
package me.valviro.mtp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.server.v1_16_R3.Packet;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_16_R3.PacketPlayOutSpawnEntityLiving;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class HologramTest extends Harness {

    /**
     * Text of a pad's hologram while it has no destination, compared after colour codes are
     * stripped.
     */
    private static final String NONE = "\u2726 No destination";

    /**
     * This is the live recorded list, so clearing it drops earlier packets from every helper
     * below.
     */
    private static List<Packet> sent(CraftPlayer player) {
        return player.getHandle().playerConnection.getSentPackets();
    }

    /**
     * Ids come in send order, so get(0) and get(1) are the holograms of the first and second pad
     * placed.
     */
    private static List<Integer> spawned(CraftPlayer player) {
        List<Integer> ids = new ArrayList<>();
        for (Packet packet : sent(player)) {
            if (packet instanceof PacketPlayOutSpawnEntityLiving) ids.add(((PacketPlayOutSpawnEntityLiving) packet).getEntityId());
        }
        return ids;
    }

    private static List<Integer> destroyed(CraftPlayer player) {
        List<Integer> ids = new ArrayList<>();
        for (Packet packet : sent(player)) {
            if (packet instanceof PacketPlayOutEntityDestroy) {
                // One destroy packet can carry several ids, so each one is added separately.
                for (int id : ((PacketPlayOutEntityDestroy) packet).getEntityIds()) ids.add(id);
            }
        }
        return ids;
    }

    /** The last name the player was sent for the entity, with colour codes. */
    private static String name(CraftPlayer player, int id) {
        String name = null;
        // Later packets overwrite earlier ones, so the newest name wins; the result is null if no
        // metadata was sent for the id.
        for (Packet packet : sent(player)) {
            if (packet instanceof PacketPlayOutEntityMetadata && ((PacketPlayOutEntityMetadata) packet).getEntityId() == id) {
                name = ((PacketPlayOutEntityMetadata) packet).getCustomName();
            }
        }
        return name;
    }

    /**
     * Only x changes, at y 64 and z 0.5; the tick lets the server act on the move before anything
     * is asserted.
     */
    private void walk(CraftPlayer player, double x) {
        player.moveTo(new Location(world, x, 64, 0.5));
        server.tick();
    }

    /**
     * Slot 10 of the settings menu opens the destination menu, and the slot then picks a pad; slot
     * 11 is Green, the second pad placed.
     */
    private static void setDestination(CraftPlayer player, Block pad, int slot) {
        player.rightClick(pad);
        player.click(10);
        player.click(slot);
    }

    private List<String> hdLines() {
        List<String> lines = new ArrayList<>();
        // Lines of each hologram are joined with "|", so a one-line hologram compares equal to its
        // plain text.
        for (Hologram hologram : HologramsAPI.getHolograms(plugin)) lines.add(plain(String.join("|", hologram.getLines())));
        return lines;
    }

    private boolean consoleSaid(String text) {
        // Uses contains because console lines carry a "[MagnificTelePads] " prefix.
        for (String message : console().getMessages()) if (plain(message).contains(text)) return true;
        return false;
    }

    @Test
    void playersWithin60BlocksSeeTheHologramAndItsDestination() {
        CraftPlayer alex = join("Alex");
        CraftPlayer bob = join("Bob");
        // Bob stands at x 200.5, about 190 blocks from the pad at x 10.
        walk(bob, 200.5);
        Block black = place(alex, 10, 0);
        PacketPlayOutSpawnEntityLiving spawn = (PacketPlayOutSpawnEntityLiving) sent(alex).get(0);
        int id = spawn.getEntityId();
        // The spawn sits at the block centre, 10 + 0.5, and one above the ground block at y 63.
        assertEquals(10.5, spawn.getX());
        assertEquals(64.0, spawn.getY());
        assertEquals(NONE, plain(name(alex, id)));
        assertTrue(sent(bob).isEmpty());

        place(alex, 20, 0);
        setDestination(alex, black, 11);
        assertEquals("\u2726 Warp to Green", plain(name(alex, id)));

        sent(alex).clear();
        // At x 100.5 Alex is about 90 blocks from both pads, beyond the 60-block range, so the
        // hologram is destroyed and nothing new is spawned.
        walk(alex, 100.5);
        assertTrue(destroyed(alex).contains(id));
        assertTrue(spawned(alex).isEmpty());
        // Coming back respawns the same id and resends the current destination, not the first
        // text.
        walk(alex, 0.5);
        assertTrue(spawned(alex).contains(id));
        assertEquals("\u2726 Warp to Green", plain(name(alex, id)));
    }

    @Test
    void renameColourPickupAndAdminRemovalUpdateOrRemoveTheHolograms() {
        CraftPlayer alex = join("Alex");
        Block black = place(alex, 10, 0);
        Block green = place(alex, 20, 0);
        setDestination(alex, black, 11);
        int a = spawned(alex).get(0);
        int b = spawned(alex).get(1);

        // Slot 16 renames Green through the next chat line, which is applied on the tick; Black's
        // hologram then shows the new name.
        alex.rightClick(green);
        alex.click(16);
        alex.chat("Home");
        server.tick();
        assertEquals("\u2726 Warp to Home", plain(name(alex, a)));

        // Slot 14 opens the colour menu and slot 13 makes Green red. This unlinks Black, and
        // Green's own hologram is redrawn behind the §c colour code.
        alex.rightClick(green);
        alex.click(14);
        alex.click(13);
        assertEquals(NONE, plain(name(alex, a)));
        assertTrue(name(alex, b).startsWith("\u00a7c\u2726"), name(alex, b));
        // Slot 13 of the destination menu is now the red pad, which is still named Home.
        setDestination(alex, black, 13);
        assertEquals("\u2726 Warp to Home", plain(name(alex, a)));

        alex.rightClick(green);
        // Slot 35 picks Green up, destroying its hologram and unlinking Black; an op then breaks
        // Black.
        alex.click(35);
        assertEquals(NONE, plain(name(alex, a)));
        assertTrue(destroyed(alex).contains(b));
        op("Admin").breakBlock(black);
        assertTrue(destroyed(alex).contains(a));

        // With both pads gone, walking away and back sends nothing at all.
        sent(alex).clear();
        walk(alex, 100.5);
        walk(alex, 0.5);
        assertTrue(sent(alex).isEmpty());
    }

    @Test
    void holographicDisplaysCarriesTheSameTexts() {
        // The type is read at start, so HolographicDisplays must be present before the restart.
        setConfig("settings.holograms-type", 2);
        server.addPlugin("HolographicDisplays");
        restart();
        assertTrue(consoleSaid("HolographicDisplays hooked!"));
        CraftPlayer alex = join("Alex");
        Block black = place(alex, 10, 0);
        Block green = place(alex, 20, 0);
        assertEquals(Arrays.asList(NONE, NONE), hdLines());
        setDestination(alex, black, 11);
        assertEquals(Arrays.asList("\u2726 Warp to Green", NONE), hdLines());
        alex.rightClick(green);
        alex.click(35);
        assertEquals(Arrays.asList(NONE), hdLines());
        // With HolographicDisplays doing the display, the plug-in sends no packets of its own.
        assertTrue(sent(alex).isEmpty());
    }

    @Test
    void withoutHolographicDisplaysType2FallsBackToPackets() {
        setConfig("settings.holograms-type", 2);
        // HolographicDisplays is absent here, so the start switches the type back to the default
        // and packet holograms are used.
        restart();
        assertTrue(consoleSaid("HolographicDisplays was not found. The type of holograms has been changed to DEFAULT."));
        CraftPlayer alex = join("Alex");
        place(alex, 10, 0);
        assertEquals(NONE, plain(name(alex, spawned(alex).get(0))));
    }
}
