// Stand-in for the SuperiorSkyblock2 plug-in's API, for building and testing TelePads; not part of the plug-in.
package com.bgsoftware.superiorskyblock.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;

public final class SuperiorSkyblockAPI {

    private static final Map<UUID, SuperiorPlayer> PLAYERS = new HashMap<>();

    private SuperiorSkyblockAPI() {
    }

    /** The one SuperiorPlayer for that UUID, made on first use. */
    public static SuperiorPlayer getPlayer(UUID uuid) {
        SuperiorPlayer player = PLAYERS.get(uuid);
        if (player == null) {
            player = new SuperiorPlayer(uuid);
            PLAYERS.put(uuid, player);
        }
        return player;
    }

    public static SuperiorPlayer getPlayer(Player player) {
        return getPlayer(player.getUniqueId());
    }

    /** Host: makes an island for an owner. */
    public static Island createIsland(UUID owner) {
        return new Island(getPlayer(owner));
    }

    /** Host: forgets every player and island (tests share one JVM). */
    public static void reset() {
        PLAYERS.clear();
    }
}
