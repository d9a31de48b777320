// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {

    /** Null when the server never knew a name for this player. */
    String getName();

    UUID getUniqueId();
}
