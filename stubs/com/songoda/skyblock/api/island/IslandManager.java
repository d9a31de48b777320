// Stand-in for the FabledSkyBlock plug-in's API, for building and testing TelePads; not part of the plug-in.
package com.songoda.skyblock.api.island;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.OfflinePlayer;

public class IslandManager {

    private final Map<UUID, Island> islandsByOwner = new HashMap<>();

    /** The island owned by the player, or null. */
    public Island getIsland(OfflinePlayer player) {
        return islandsByOwner.get(player.getUniqueId());
    }

    /** Host: makes (or replaces) the island of an owner, who gets the OWNER role on it. */
    public Island createIsland(UUID owner) {
        Island island = new Island(owner);
        islandsByOwner.put(owner, island);
        return island;
    }
}
