// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit;

public enum Sound {
    ENTITY_ENDER_DRAGON_FLAP,
    BLOCK_ANVIL_USE,
    BLOCK_NOTE_BLOCK_HAT,
    ENTITY_BAT_TAKEOFF,
    ENTITY_ITEM_PICKUP,
    BLOCK_NOTE_BLOCK_PLING,
    BLOCK_ANVIL_LAND
}
