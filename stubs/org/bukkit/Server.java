// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public interface Server {

    /** The server's own version text, ending in "(MC: 1.x.y)". */
    String getVersion();

    ConsoleCommandSender getConsoleSender();

    PluginManager getPluginManager();

    /** The online player of exactly this name (ignoring case), else the one whose name starts with it. */
    Player getPlayer(String name);

    Player getPlayer(UUID id);

    Collection<? extends Player> getOnlinePlayers();

    World getWorld(String name);

    OfflinePlayer getOfflinePlayer(String name);

    OfflinePlayer getOfflinePlayer(UUID id);

    PluginCommand getPluginCommand(String name);

    Inventory createInventory(InventoryHolder owner, int size, String title);
}
