package me.valviro.mtp.nms.resources;

import org.bukkit.Sound;

/**
 * The sounds the default config names, by their 1.13+ names, with the names 1.9–1.12 and 1.8 give
 * them.
 */
public enum SoundZ {

    BLOCK_ANVIL_LAND("ANVIL_LAND"),
    BLOCK_ANVIL_USE("ANVIL_USE"),
    BLOCK_NOTE_BLOCK_HAT("BLOCK_NOTE_HAT", "NOTE_STICKS"),
    BLOCK_NOTE_BLOCK_PLING("BLOCK_NOTE_PLING", "NOTE_PLING"),
    ENTITY_BAT_TAKEOFF("BAT_TAKEOFF"),
    ENTITY_ENDER_DRAGON_FLAP("ENTITY_ENDERDRAGON_FLAP", "ENDERDRAGON_WINGS"),
    ENTITY_ITEM_PICKUP("ITEM_PICKUP");

    private final String[] legacy;

    SoundZ(String... legacy) {
        this.legacy = legacy;
    }

    /**
     * The server's sound: this name, else the first older name the server has.
     */
    public Sound parseSound() {
        IllegalArgumentException missing;
        try {
            return Sound.valueOf(name());
        } catch (IllegalArgumentException e) {
            missing = e;
        }
        for (String name : legacy) {
            try {
                return Sound.valueOf(name);
            } catch (IllegalArgumentException ignored) {
            }
        }
        throw missing;
    }
}
