// Stand-in for the FabledSkyBlock plug-in's API, for building and testing TelePads; not part of the plug-in.
package com.songoda.skyblock.api.island;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Island {

    private final UUID owner;
    private final Map<UUID, IslandRole> roles = new HashMap<>();

    Island(UUID owner) {
        this.owner = owner;
        roles.put(owner, IslandRole.OWNER);
    }

    public UUID getOwnerUUID() {
        return owner;
    }

    public boolean hasRole(UUID player, IslandRole role) {
        return roles.get(player) == role;
    }

    /** Host: gives a player a role on this island; null takes it away. */
    public void setRole(UUID player, IslandRole role) {
        if (role == null) {
            roles.remove(player);
        } else {
            roles.put(player, role);
        }
    }
}
