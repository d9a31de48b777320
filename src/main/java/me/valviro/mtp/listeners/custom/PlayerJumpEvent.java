/*
 * A player event with no data of its own beyond the player who jumped.
 */
package me.valviro.mtp.listeners.custom;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

/**
 * A player jumped. Raised by PlayerJumpListener.
 */
public class PlayerJumpEvent extends PlayerEvent {

    /**
     * Shared by getHandlers and the static getHandlerList, through which Bukkit registers
     * listeners.
     */
    private static final HandlerList handlers = new HandlerList();

    public PlayerJumpEvent(Player player) {
        super(player);
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
