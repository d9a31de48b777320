// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {

    @Override
    String getName();

    /** A copy of where the player is. */
    Location getLocation();

    World getWorld();

    boolean teleport(Location location, PlayerTeleportEvent.TeleportCause cause);

    void setNoDamageTicks(int ticks);

    int getNoDamageTicks();

    void playSound(Location location, Sound sound, float volume, float pitch);

    void updateInventory();
}
