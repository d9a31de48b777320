// Stand-in for the FabledSkyBlock plug-in's API, for building and testing TelePads; not part of the plug-in.
package com.songoda.skyblock.api;

import com.songoda.skyblock.api.island.IslandManager;

public final class SkyBlockAPI {

    private static IslandManager islandManager = new IslandManager();

    private SkyBlockAPI() {
    }

    public static IslandManager getIslandManager() {
        return islandManager;
    }

    /** Host: forgets every island (tests share one JVM). */
    public static void reset() {
        islandManager = new IslandManager();
    }
}
