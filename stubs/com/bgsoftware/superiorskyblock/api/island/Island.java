// Stand-in for the SuperiorSkyblock2 plug-in's API, for building and testing TelePads; not part of the plug-in.
package com.bgsoftware.superiorskyblock.api.island;

import java.util.ArrayList;
import java.util.List;

import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;

public class Island {

    private final SuperiorPlayer owner;
    private final List<SuperiorPlayer> members = new ArrayList<>();

    public Island(SuperiorPlayer owner) {
        this.owner = owner;
        owner.setIsland(this);
    }

    public SuperiorPlayer getOwner() {
        return owner;
    }

    /** The members, with the owner first when includeOwner is true. */
    public List<SuperiorPlayer> getIslandMembers(boolean includeOwner) {
        List<SuperiorPlayer> result = new ArrayList<>();
        if (includeOwner) {
            result.add(owner);
        }
        result.addAll(members);
        return result;
    }

    /** Host: adds a member (not the owner). */
    public void addMember(SuperiorPlayer player) {
        if (player != owner && !members.contains(player)) {
            members.add(player);
            player.setIsland(this);
        }
    }
}
