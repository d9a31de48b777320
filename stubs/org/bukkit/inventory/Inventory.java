// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

/** Numbered slots of items; an empty slot holds null. */
public class Inventory {

    private static final int MAX_STACK = 64;

    private final ItemStack[] contents;
    private final String title;
    private final InventoryType type;

    public Inventory(int size, String title, InventoryType type) {
        this.contents = new ItemStack[size];
        this.title = title;
        this.type = type;
    }

    public int getSize() {
        return contents.length;
    }

    public InventoryType getType() {
        return type;
    }

    /** The title the inventory was made with (shown as the view's title). */
    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    /** Stores the item itself; null or AIR empties the slot. */
    public void setItem(int index, ItemStack item) {
        contents[index] = item == null || item.getType() == Material.AIR ? null : item;
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    /** True when some slot holds an item equal to this one (amount included). */
    public boolean contains(ItemStack item) {
        if (item == null) {
            return false;
        }
        for (ItemStack stack : contents) {
            if (item.equals(stack)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills similar stacks up to 64 first, then empty slots. Returns what did not fit, by the
     * index of the argument.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack item = items[i];
            int left = item.getAmount();
            for (int slot = 0; slot < contents.length && left > 0; slot++) {
                ItemStack stack = contents[slot];
                if (stack != null && stack.isSimilar(item) && stack.getAmount() < MAX_STACK) {
                    int moved = Math.min(left, MAX_STACK - stack.getAmount());
                    stack.setAmount(stack.getAmount() + moved);
                    left -= moved;
                }
            }
            for (int slot = 0; slot < contents.length && left > 0; slot++) {
                if (contents[slot] == null) {
                    ItemStack stack = item.clone();
                    stack.setAmount(Math.min(left, MAX_STACK));
                    contents[slot] = stack;
                    left -= stack.getAmount();
                }
            }
            if (left > 0) {
                ItemStack rest = item.clone();
                rest.setAmount(left);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }
}
