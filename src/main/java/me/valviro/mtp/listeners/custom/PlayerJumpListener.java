package me.valviro.mtp.listeners.custom;

import org.bukkit.Bukkit;
import org.bukkit.Statistic;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerStatisticIncrementEvent;

/**
 * The server counts every jump in the JUMP statistic; each count raises a PlayerJumpEvent.
 */
public class PlayerJumpListener implements Listener {

    @EventHandler
    public void onStatistic(PlayerStatisticIncrementEvent event) {
        if (event.getStatistic() == Statistic.JUMP) {
            Bukkit.getPluginManager().callEvent(new PlayerJumpEvent(event.getPlayer()));
        }
    }
}
