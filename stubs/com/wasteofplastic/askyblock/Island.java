// Stand-in for the ASkyBlock plug-in's API, for building and testing TelePads; not part of the plug-in.
package com.wasteofplastic.askyblock;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Island {

    private final UUID owner;
    private final List<UUID> members = new ArrayList<>();

    Island(UUID owner) {
        this.owner = owner;
        members.add(owner);
    }

    public UUID getOwner() {
        return owner;
    }

    /** The team, owner first. */
    public List<UUID> getMembers() {
        return new ArrayList<>(members);
    }

    /** Host: adds a player to the team. */
    public void addMember(UUID player) {
        if (!members.contains(player)) {
            members.add(player);
        }
    }
}
