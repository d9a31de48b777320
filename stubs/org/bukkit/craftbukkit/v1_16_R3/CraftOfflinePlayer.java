// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit.craftbukkit.v1_16_R3;

import java.util.UUID;

import org.bukkit.OfflinePlayer;

/** A player who is not online: a name (null when unknown) and a UUID. */
public class CraftOfflinePlayer implements OfflinePlayer {

    private final String name;
    private final UUID uuid;

    public CraftOfflinePlayer(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public String toString() {
        return "CraftOfflinePlayer{name=" + name + "}";
    }
}
