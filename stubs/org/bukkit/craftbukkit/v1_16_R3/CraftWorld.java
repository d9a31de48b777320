// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit.craftbukkit.v1_16_R3;

import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.plugin.Plugin;

public class CraftWorld extends World {

    private final net.minecraft.server.v1_16_R3.World handle = new net.minecraft.server.v1_16_R3.World();

    public CraftWorld(String name) {
        super(name);
    }

    /** The server's own world object behind this one. */
    public net.minecraft.server.v1_16_R3.World getHandle() {
        return handle;
    }

    /** Drops the metadata values the plug-in owns from every block. */
    void removeMetadata(Plugin owner) {
        for (Block block : blocks.values()) {
            block.removeMetadata(owner);
        }
    }
}
