/*
 * Bukkit event fired before a teleport pad is removed, carrying the pad, its block, the acting
 * player and whether the plugin API started the removal. Listeners can set the cancelled flag, and
 * the caller reads isCancelled after callEvent to decide whether to go on.
 */
package me.valviro.mtp.api.events;

import me.valviro.mtp.objects.Pad;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class TelepadRemoveEvent extends Event {

    /**
     * One static list is shared by every instance; getHandlerList exposes it because Bukkit looks
     * up that static method when listeners register for this event.
     */
    private static final HandlerList handlers = new HandlerList();

    private final Pad pad;
    private final Block b;
    /**
     * May be null when the removal comes through the API for an owner who is offline.
     */
    private final Player p;
    private boolean cancelled;
    /**
     * TelePadAPI.removePlayerPad always passes true here.
     */
    private boolean byPlugin;

    public TelepadRemoveEvent(Player p, Pad pad, Block b, boolean byPlugin) {
        this.p = p;
        this.pad = pad;
        this.b = b;
        this.byPlugin = byPlugin;
    }

    public Pad getPad() {
        return this.pad;
    }

    public Block getBlock() {
        return this.b;
    }

    public Player getPlayer() {
        return this.p;
    }

    public boolean isByPlugin() {
        return this.byPlugin;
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
