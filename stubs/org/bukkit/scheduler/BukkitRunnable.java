// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.plugin.Plugin;

/** A task a plug-in hands to the server. */
public abstract class BukkitRunnable implements Runnable {

    /** Runs the task on the server's next tick. */
    public void runTask(Plugin plugin) {
        ((CraftServer) Bukkit.getServer()).scheduleTask(plugin, this);
    }
}
