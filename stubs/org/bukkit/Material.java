// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit;

public enum Material {
    AIR,
    STONE,
    END_PORTAL_FRAME,
    ENDER_PEARL,
    COMPASS,
    NAME_TAG,
    IRON_DOOR,
    BEDROCK,
    BARRIER,
    BLACK_STAINED_GLASS_PANE,
    ARROW,
    WHITE_WOOL,
    WHITE_TERRACOTTA,
    RED_STAINED_GLASS,
    PLAYER_HEAD;

    /** The material of this name, or null when there is none. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
