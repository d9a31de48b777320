// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity {

    String getName();

    Inventory getInventory();

    InventoryView openInventory(Inventory inventory);

    /** The open view, or null when the player has no inventory open. */
    InventoryView getOpenInventory();

    void closeInventory();
}
