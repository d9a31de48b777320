/*
 * A Bukkit event carrying the player, the Pad and the block of a placement. Its cancel flag starts
 * false and stays so unless a listener sets it.
 */
package me.valviro.mtp.api.events;

import me.valviro.mtp.objects.Pad;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called before a placed TelePad is registered. The firing code reads isCancelled itself.
 */
public class TelepadPlaceEvent extends Event {

    /**
     * Bukkit looks up listeners through the static getHandlerList, so it and getHandlers must
     * return this one shared list.
     */
    private static final HandlerList handlers = new HandlerList();

    private final Player p;
    private final Pad pad;
    private final Block b;
    private boolean cancelled;

    public TelepadPlaceEvent(Player p, Pad pad, Block b) {
        this.p = p;
        this.pad = pad;
        this.b = b;
    }

    public Player getPlayer() {
        return this.p;
    }

    public Pad getPad() {
        return this.pad;
    }

    public Block getBlock() {
        return this.b;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
