package me.valviro.mtp.objects;

import org.bukkit.inventory.Inventory;

/**
 * One page of a scrolling menu: its inventory and the title it was made with.
 */
public class ScrollInventory {

    private final Inventory inventory;
    private final String title;

    public ScrollInventory(Inventory inventory, String title) {
        this.inventory = inventory;
        this.title = title;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public String getTitle() {
        return title;
    }
}
