// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/**
 * A world of blocks. Each location has one Block object, kept here with its type and metadata, so
 * every lookup of that location sees the same state.
 */
public class World {

    private final String name;
    protected final Map<String, Block> blocks = new HashMap<>();
    private final List<Item> items = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        String key = x + "," + y + "," + z;
        Block block = blocks.get(key);
        if (block == null) {
            block = new Block(this, x, y, z);
            blocks.put(key, block);
        }
        return block;
    }

    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    /** A copy of the item comes to lie in this world. */
    public Item dropItemNaturally(Location location, ItemStack item) {
        ItemStack lying = item.clone();
        Item dropped = () -> lying;
        items.add(dropped);
        return dropped;
    }

    /** Host: the items lying in this world, in the order they were dropped. */
    public List<Item> getItems() {
        return Collections.unmodifiableList(items);
    }

    @Override
    public String toString() {
        return "World{name=" + name + "}";
    }
}
