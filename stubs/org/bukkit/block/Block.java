// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

/** One block of a world; World.getBlockAt hands out one object per location, holding its state. */
public class Block {

    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    private final Map<String, List<MetadataValue>> metadata = new HashMap<>();

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    /** Replaces the value of the same owning plug-in, if any. */
    public void setMetadata(String key, MetadataValue value) {
        List<MetadataValue> values = metadata.get(key);
        if (values == null) {
            values = new ArrayList<>();
            metadata.put(key, values);
        }
        for (Iterator<MetadataValue> it = values.iterator(); it.hasNext(); ) {
            // A null owning plug-in is accepted and matched here; Bukkit's metadata store rejects
            // a null owner with an IllegalArgumentException.
            if (it.next().getOwningPlugin() == value.getOwningPlugin()) {
                it.remove();
            }
        }
        values.add(value);
    }

    public List<MetadataValue> getMetadata(String key) {
        List<MetadataValue> values = metadata.get(key);
        // The copy returned here may be changed by the caller, whereas Bukkit returns an
        // unmodifiable list.
        return values == null ? Collections.<MetadataValue>emptyList() : new ArrayList<>(values);
    }

    public boolean hasMetadata(String key) {
        List<MetadataValue> values = metadata.get(key);
        return values != null && !values.isEmpty();
    }

    public void removeMetadata(String key, Plugin owner) {
        List<MetadataValue> values = metadata.get(key);
        if (values == null) {
            return;
        }
        for (Iterator<MetadataValue> it = values.iterator(); it.hasNext(); ) {
            // A null owner is not refused here, where Bukkit's store refuses it.
            if (it.next().getOwningPlugin() == owner) {
                it.remove();
            }
        }
        if (values.isEmpty()) {
            metadata.remove(key);
        }
    }

    /** Server side: drops every value the plug-in owns (when it is disabled). */
    public void removeMetadata(Plugin owner) {
        for (String key : new ArrayList<>(metadata.keySet())) {
            removeMetadata(key, owner);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Block)) {
            return false;
        }
        Block o = (Block) obj;
        return world == o.world && x == o.x && y == o.y && z == o.z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world, x, y, z);
    }

    @Override
    public String toString() {
        return "Block{world=" + world.getName() + ",x=" + x + ",y=" + y + ",z=" + z + ",type=" + type + "}";
    }
}
