// Stand-in for the SuperiorSkyblock2 plug-in's API, for building and testing TelePads; not part of the plug-in.
package com.bgsoftware.superiorskyblock.api.wrappers;

import java.util.UUID;

import com.bgsoftware.superiorskyblock.api.island.Island;

public class SuperiorPlayer {

    private final UUID uuid;
    private Island island;

    public SuperiorPlayer(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    /** The island the player owns or is a member of, or null. */
    public Island getIsland() {
        return island;
    }

    /** Set by Island when the player joins it. */
    public void setIsland(Island island) {
        this.island = island;
    }
}
