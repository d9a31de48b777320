// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/** An item lying in a world. */
public interface Item {

    ItemStack getItemStack();
}
