/*
 * Tests pad removal through TelePadAPI as another plug-in's listener sees it. Each test begins
 * with Alex owning one black pad. Removal by the API and a block break by an operator must both
 * fire TelepadRemoveEvent. A cancelled event must leave the block, its mark, the API entry and the
 * saved location as they were.
 */
package me.valviro.mtp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.valviro.mtp.api.TelePadAPI;
import me.valviro.mtp.api.events.TelepadRemoveEvent;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ApiTest extends Harness {

    /** Another plug-in's listener: keeps every TelepadRemoveEvent and cancels it when asked. */
    public static class Other implements Listener {
        final List<TelepadRemoveEvent> seen = new ArrayList<>();
        boolean cancel;

        @EventHandler
        public void onRemove(TelepadRemoveEvent event) {
            seen.add(event);
            event.setCancelled(cancel);
        }
    }

    private final Other other = new Other();
    private CraftPlayer alex;
    private UUID uuid;
    private Block black;
    private int id;

    @BeforeEach
    void blackPad() {
        // Registered under its own plug-in before the pad is placed, so every removal in a test
        // reaches it.
        server.getPluginManager().registerEvents(other, server.addPlugin("Other"));
        alex = join("Alex");
        uuid = alex.getUniqueId();
        black = place(alex, 10, 0);
        // Alex owns exactly one pad here, so the first key of his pad map is its id.
        id = TelePadAPI.getPlayerPads(uuid).keySet().iterator().next();
    }

    /**
     * Loads the data file from disk afresh, so it shows what was saved rather than what is held in
     * memory.
     */
    private String savedLocation() {
        return YamlConfiguration.loadConfiguration(file("data/" + uuid + ".yml")).getString("telepads.black.location");
    }

    private void assertKept() {
        assertEquals(padItem().getType(), black.getType());
        assertTrue(black.hasMetadata("mtelepad"));
        assertSame(black, TelePadAPI.getPlayerPad(uuid, id).getBlock());
        assertNotNull(savedLocation());
    }

    @Test
    void removePlayerPadRemovesThePadAsAPlugin() {
        Block green = place(alex, 20, 0);
        alex.rightClick(green);
        alex.click(10);
        alex.click(10);
        TelePadAPI.removePlayerPad(uuid, id);

        assertEquals(Material.AIR, black.getType());
        assertFalse(black.hasMetadata("mtelepad"));
        assertFalse(TelePadAPI.getPlayerPads(uuid).containsKey(id));
        assertNull(savedLocation());
        // The second pad is expected under id + 1, and once the black pad is gone it must have no
        // destination.
        assertNull(TelePadAPI.getPlayerPad(uuid, id + 1).getTo());
        assertEquals(1, other.seen.size());
        assertTrue(other.seen.get(0).isByPlugin());
        assertSame(alex, other.seen.get(0).getPlayer());
    }

    @Test
    void aCancelledRemovalByPluginKeepsThePad() {
        other.cancel = true;
        TelePadAPI.removePlayerPad(uuid, id);
        assertEquals(1, other.seen.size());
        assertKept();
    }

    @Test
    void anAdminBreakFiresTheEventNotByPluginAndCancellingKeepsThePad() {
        CraftPlayer admin = op("Admin");
        other.cancel = true;
        admin.breakBlock(black);
        // An operator breaking the block is not a plug-in removal, and the event names the
        // breaker, not the owner.
        assertFalse(other.seen.get(0).isByPlugin());
        assertSame(admin, other.seen.get(0).getPlayer());
        assertKept();

        other.cancel = false;
        admin.breakBlock(black);
        assertEquals(Material.AIR, black.getType());
        // Once his last pad is gone, the API gives null for Alex rather than an empty map.
        assertNull(TelePadAPI.getPlayerPads(uuid));
    }
}
