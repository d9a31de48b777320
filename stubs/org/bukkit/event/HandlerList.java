// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit.event;

/**
 * Each event class owns one (static getHandlerList()). The handlers themselves are kept by the
 * server's PluginManager, so every server in a test run has its own.
 */
public class HandlerList {

    public HandlerList() {
    }
}
