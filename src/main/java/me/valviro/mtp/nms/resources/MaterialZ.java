package me.valviro.mtp.nms.resources;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * The materials the plug-in and its default files name, by their 1.13+ names, with the name the
 * older API gives them where it differs.
 */
public enum MaterialZ {

    AIR,
    ARROW,
    BARRIER,
    BEDROCK,
    BLACK_STAINED_GLASS_PANE("STAINED_GLASS_PANE"),
    COMPASS,
    END_PORTAL_FRAME("ENDER_PORTAL_FRAME"),
    ENDER_PEARL,
    IRON_DOOR,
    NAME_TAG,
    PLAYER_HEAD("SKULL_ITEM"),
    RED_STAINED_GLASS("STAINED_GLASS"),
    WHITE_TERRACOTTA("STAINED_CLAY"),
    WHITE_WOOL("WOOL");

    private final String legacy;

    MaterialZ() {
        this.legacy = null;
    }

    MaterialZ(String legacy) {
        this.legacy = legacy;
    }

    /**
     * The server's material: this name, or the older name on a server that lacks it.
     */
    public Material parseMaterial() {
        try {
            return Material.valueOf(name());
        } catch (IllegalArgumentException e) {
            if (legacy == null) throw e;
            return Material.valueOf(legacy);
        }
    }

    /**
     * True when the item is of this material, whatever its data value.
     */
    public boolean isSimilar(ItemStack item) {
        return item != null && item.getType() == parseMaterial();
    }
}
