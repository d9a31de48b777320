package me.valviro.mtp.listeners;

import me.valviro.mtp.TelePads;
import me.valviro.mtp.holograms.Hologram;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Keeps each player's view of the built-in holograms current.
 */
public class HologramListeners implements Listener {

    private final TelePads plugin;

    public HologramListeners(TelePads plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        check(event.getPlayer());
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        // The player stands at the new place only after this event, so the check runs on the next
        // tick.
        final Player player = event.getPlayer();
        new BukkitRunnable() {
            @Override
            public void run() {
                check(player);
            }
        }.runTask(plugin);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        for (Hologram hologram : plugin.getHoloInstance().holograms) {
            hologram.hide(event.getPlayer());
        }
    }

    private void check(Player player) {
        for (Hologram hologram : plugin.getHoloInstance().holograms) {
            hologram.check(player);
        }
    }
}
