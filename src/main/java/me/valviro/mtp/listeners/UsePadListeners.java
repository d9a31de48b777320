/*
 * Teleports a player standing on a TelePad when they perform the trigger set in
 * "telepad.activity". JUMP reacts to PlayerJumpEvent, SNEAK reacts to starting to sneak, and both
 * probe the block just below the player's feet.
 */
package me.valviro.mtp.listeners;

import me.valviro.mtp.TelePads;
import me.valviro.mtp.data.DataUtils;
import me.valviro.mtp.listeners.custom.PlayerJumpEvent;

import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class UsePadListeners implements Listener {
    /**
     * Clase para Listeners escuchar Eventos de usar / hacer algo especifico.
     */

    @EventHandler
    public void onJumpInPad(PlayerJumpEvent event) {
        if (TelePads.getPlugin().getConfigManager().getConfig().getString("telepad.activity").equalsIgnoreCase("JUMP")) {
            // Subtracting 0.4 reaches the block under the feet. Example: standing at y 65.0 gives
            // 64.6, which is block 64.
            Block block = event.getPlayer().getLocation().subtract(0,0.4,0).getBlock();
            if (DataUtils.isTelepad(block)) {
                DataUtils.teleportLocationToOfPad(event.getPlayer(), block);
            }
        }
    }

    @EventHandler
    public void onJumpInPad(PlayerToggleSneakEvent event) {
        if (TelePads.getPlugin().getConfigManager().getConfig().getString("telepad.activity").equalsIgnoreCase("SNEAK")) {
            // Only pressing sneak triggers a teleport; releasing sneak does nothing.
            if (event.isSneaking()) {
                Block block = event.getPlayer().getLocation().subtract(0,0.4,0).getBlock();
                if (DataUtils.isTelepad(block)) {
                    DataUtils.teleportLocationToOfPad(event.getPlayer(), block);
                }
            }
        }
    }
}
