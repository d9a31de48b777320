// Stand-in for the ASkyBlock plug-in's API, for building and testing TelePads; not part of the plug-in.
package com.wasteofplastic.askyblock;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class ASkyBlockAPI {

    private static ASkyBlockAPI instance = new ASkyBlockAPI();

    private final Map<UUID, Island> islandsByOwner = new HashMap<>();

    private ASkyBlockAPI() {
    }

    public static ASkyBlockAPI getInstance() {
        return instance;
    }

    /** Host: forgets every island (tests share one JVM). */
    public static void reset() {
        instance = new ASkyBlockAPI();
    }

    /** The island owned by the player, or null. */
    public Island getIslandOwnedBy(UUID owner) {
        return islandsByOwner.get(owner);
    }

    /** Host: makes (or replaces) the island of an owner. */
    public Island createIsland(UUID owner) {
        Island island = new Island(owner);
        islandsByOwner.put(owner, island);
        return island;
    }
}
