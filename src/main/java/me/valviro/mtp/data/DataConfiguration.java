/*
 * Keeps each player's data file in a memory cache keyed by UUID. getPlayerData loads or creates
 * the file under the plugin data folder's "data" directory, seeds one empty "telepads" entry per
 * colors key, saves it and caches it. update rebuilds the file of an already cached player the
 * same way and also adds an empty "friends" list. addNewTelepad registers a pad with the pad
 * manager and, when holograms are available, puts a hologram over the pad block.
 */
package me.valviro.mtp.data;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.valviro.mtp.TelePads;
import me.valviro.mtp.configuration.TeleConfiguration;
import me.valviro.mtp.objects.Pad;
import me.valviro.mtp.utils.ParseUtils;

import org.bukkit.block.Block;

public class DataConfiguration {
    /**
     * Cache of loaded player files; getPlayerData adds entries and update replaces them.
     */
    public HashMap<UUID, TeleConfiguration> playerData;
    /**
     * Nothing in this class adds entries; callers reach the map through getBlockTelepads.
     */
    private HashMap<UUID, Block> blockTelepads;

    public DataConfiguration() {
        this.playerData = new HashMap<>();
        this.blockTelepads = new HashMap<>();
    }

    /**
     * Returns false only when key is null, and then nothing is registered. The pad is added
     * before the hologram check, so it exists even without holograms.
     */
    public boolean addNewTelepad(UUID owner, Block b, String key, Pad pad) {
        if (key == null) return false;
        TelePads.getPlugin().getPadManager().addPad(owner, pad);
        if (TelePads.getPlugin().haveHolograms()) {
            // A pad with a destination gets the "warp-setted" text with <to> filled in; one
            // without gets "warp-unavailable".
            if (pad.getTo() != null) {
                String apply = ParseUtils.colored(TelePads.getPlugin().getConfigManager().getLang()
                        .getString("format.holograms.warp-setted")
                        .replaceAll("<color-code>", ParseUtils.keyToColor(key, true))
                        .replace("<to>", pad.getFormatTo(true)));
                // The hologram id joins owner UUID and pad id with ";", and the 0.5 offsets on x
                // and z centre it over the block.
                TelePads.getPlugin().getHoloInstance()
                        .create(owner.toString() + ";" + pad.getId(), b.getLocation().add(0.5, 0, 0.5), apply);
            } else {
                String apply = ParseUtils.colored(TelePads.getPlugin().getConfigManager().getLang()
                        .getString("format.holograms.warp-unavailable")
                        .replaceAll("<color-code>", ParseUtils.keyToColor(key, true)));
                TelePads.getPlugin().getHoloInstance()
                        .create(owner.toString() + ";" + pad.getId(), b.getLocation().add(0.5, 0, 0.5), apply);
            }
        }
        return true;
    }

    public TeleConfiguration getPlayerData(UUID uuid) {
        // A cache hit returns at once, without touching the file.
        if (this.playerData.containsKey(uuid))
            return this.playerData.get(uuid);
        File f = new File(TelePads.getPlugin().getDataFolder() + "/data", uuid.toString() + ".yml");
        TeleConfiguration cfg = new TeleConfiguration(f);
        cfg.setHeader("-------------------------------- #", "", " DONT EDIT THIS! ", "", "-------------------------------- #");
        TeleConfiguration colorsFile = TelePads.getPlugin().getConfigManager().getColors();
        // Without a colors section the file gets no telepads defaults.
        if (colorsFile.getConfigurationSection("colors") != null) {
            // For colors keys "red" and "blue", this adds defaults "telepads.red" and
            // "telepads.blue", both "".
            for (String s : colorsFile.getConfigurationSection("colors").getKeys(false))
                cfg.addDefault("telepads." + s, "");
        }
        // copyDefaults(true) lets save write the added defaults into the file.
        cfg.options().copyDefaults(true);
        cfg.getEConfig().setNewLinePerKey(true);
        cfg.save();
        // Caching after save makes later calls for this UUID return this same instance.
        this.playerData.put(uuid, cfg);
        return cfg;
    }

    public void update(UUID uuid) {
        // A UUID that is not cached is left alone, so update never creates a file for a new
        // player.
        if (this.playerData.containsKey(uuid)) {
            File f = new File(TelePads.getPlugin().getDataFolder() + "/data", uuid.toString() + ".yml");
            TeleConfiguration cfg = new TeleConfiguration(f);
            cfg.setHeader("-------------------------------- #", "", " DONT EDIT THIS! ", "", "-------------------------------- #");
            TeleConfiguration colorsFile = TelePads.getPlugin().getConfigManager().getColors();
            if (colorsFile.getConfigurationSection("colors") != null) {
                for (String s : colorsFile.getConfigurationSection("colors").getKeys(false))
                    cfg.addDefault("telepads." + s, "");
            }
            // Only this path adds the friends list; getPlayerData does not.
            cfg.addDefault("friends", new ArrayList<>());
            cfg.options().copyDefaults(true);
            cfg.getEConfig().setNewLinePerKey(true);
            cfg.save();
            // The new instance replaces the cached one, so references to the old object held
            // elsewhere no longer match the cache.
            this.playerData.put(uuid, cfg);
        }
    }

    public HashMap<UUID, Block> getBlockTelepads() {
        return blockTelepads;
    }
}
