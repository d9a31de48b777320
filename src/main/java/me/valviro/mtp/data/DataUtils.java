/*
 * Restores saved telepad blocks into the world, answers lookups about pad keys, locations and
 * names, and teleports a player who uses a pad. Pads are kept per owner in YAML data files named
 * by UUID. Each restored block gets "mtelepad" metadata of the form id;ownerUuid;key. The three
 * getXOfMetadata helpers read that metadata back, and the teleport and selection checks use it to
 * find the Pad in the plugin's PadManager. Pad keys count only when they also appear under
 * "colors" in the colors configuration. A pad's mode decides who may use it, from private and
 * friends up to island-role checks in several skyblock plugins.
 */
package me.valviro.mtp.data;

import com.bgsoftware.superiorskyblock.api.SuperiorSkyblockAPI;
import com.cryptomorin.xseries.XMaterial;
import com.cryptomorin.xseries.XSound;
import com.songoda.skyblock.api.SkyBlockAPI;
import com.songoda.skyblock.api.island.Island;
import com.songoda.skyblock.api.island.IslandRole;
import com.wasteofplastic.askyblock.ASkyBlockAPI;

import java.io.File;
import java.util.UUID;

import me.valviro.mtp.TelePads;
import me.valviro.mtp.configuration.TeleConfiguration;
import me.valviro.mtp.objects.Pad;
import me.valviro.mtp.utils.ParseUtils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

import world.bentobox.bentobox.BentoBox;

/**
 * Holds only static helpers and keeps no state of its own. Each call reads fresh from the plugin's
 * config manager, data configuration and pad manager.
 */
public class DataUtils {

    /**
     * Scans the telepads section in key order. It returns the first key that is both a known color
     * key and has no stored location, meaning a slot that has not been placed yet. Returns null
     * when every valid slot already has a location.
     */
    public static String getEmptyTelepad(TeleConfiguration dataConfig, Location loc) {
        for (String id :dataConfig.getConfigurationSection("telepads").getKeys(false)) {
            if (existThisKey(id)) {
                // A null location string is what marks the slot as free. Keys that are not in
                // colors are skipped even when they have no location.
                if (dataConfig.getString("telepads."+id+".location") == null) return id;
            }
        }
        return null;
    }

    /**
     * Bukkit block metadata is held only in memory. This is therefore true only for blocks tagged
     * since the server started, for example by loadAllTelepad.
     */
    public static boolean isTelepad(Block b) {
        return b.hasMetadata("mtelepad");
    }

    /**
     * Returns true if any telepad entry, whether or not its key is in colors, stores exactly the
     * text that ParseUtils.getStringByBlockLocation produces for loc. The match is a plain string
     * comparison, so the stored text must use the same format.
     */
    public static boolean existThisLocation(TeleConfiguration dataConfig, Location loc) {
        for (String id : dataConfig.getConfigurationSection("telepads").getKeys(false)) {
            if (dataConfig.getString("telepads."+id+".location") != null) {
                if (dataConfig.getString("telepads."+id+".location").equals(ParseUtils.getStringByBlockLocation(loc))) return true;
            }
        }
        return false;
    }

    /**
     * Called to rebuild the in-world pads from disk. For each owner file and each saved pad, it
     * either wipes an entry whose block is now air, or restores the block, registers a Pad, adds a
     * hologram and tags the block with metadata. Saved pads whose key is no longer in colors get
     * their block cleared to air instead.
     */
    public static void loadAllTelepad() {
        // Owner files live in the "data" subfolder of the plugin's data folder.
        File folder = new File(TelePads.getPlugin().getDataFolder()+"/data");
        File[] files = folder.listFiles();
        for (int i = 0; i < files.length; i++) {
            // Only regular files ending in ".yml" are read. The name minus ".yml" is parsed as the
            // owner's UUID further down, and UUID.fromString throws IllegalArgumentException if
            // the name is not a UUID.
            if (files[i].isFile() && files[i].getName().endsWith(".yml")) {
                // This direct read of the file supplies the key list and the locations. The mode
                // and the Pad state below come instead from the data manager's copy for the same
                // UUID.
                YamlConfiguration config = YamlConfiguration.loadConfiguration(files[i]);
                for (String key : config.getConfigurationSection("telepads").getKeys(false)) {
                    if (key != null) {
                        // Only keys still defined in the colors config are restored. Other keys go
                        // to the else branch below, which clears their block.
                        if (existThisKey(key)) {
                            if (config.getString("telepads." + key + ".location") != null) {
                                Location loc = ParseUtils.getBlockLocationByString(config.getString("telepads." + key + ".location"));
                                // Pads whose location cannot be parsed, or whose world is not
                                // loaded, are skipped and left untouched in the data.
                                if (loc != null && loc.getWorld() != null) {
                                    Block block = loc.getWorld().getBlockAt(loc);
                                    if (block != null) {
                                        UUID uuid = UUID.fromString(files[i].getName().replace(".yml", ""));
                                        TeleConfiguration dataConfig = TelePads.getPlugin().getDataConfiguration().getPlayerData(uuid);
                                        // Air at the saved spot means the pad block is gone. The
                                        // whole entry for the key, including location and mode, is
                                        // replaced by an empty string and saved, and the manager
                                        // is asked to update that owner. No Pad, hologram or
                                        // metadata is created for it.
                                        if (block.getType() == null || block.getType() == XMaterial.AIR.parseMaterial()) {
                                            dataConfig.set("telepads." + key, "");
                                            dataConfig.save();
                                            TelePads.getPlugin().getDataConfiguration().update(uuid);
                                        } else {
                                            // Restores the pad block's material and data value
                                            // from telepad.material and telepad.data. The material
                                            // name must be an XMaterial constant.
                                            TelePads.getPlugin().getBlockChange().changeBlock(block, XMaterial.valueOf(TelePads.getPlugin().getConfigManager().getConfig().getString("telepad.material")).parseMaterial(),TelePads.getPlugin().getConfigManager().getConfig().getInt("telepad.data"));
                                            // A skyblock-specific mode falls back to "all" when
                                            // the plugin's matching isFSB/isASB/isBB/isSSB check
                                            // is false. contains("fsb") catches every fsb-* mode,
                                            // such as fsb-visitor or fsb-operator, while the other
                                            // three need an exact, case-insensitive match.
                                            if (dataConfig.getString("telepads."+key+".mode").contains("fsb")) {
                                                if (!TelePads.getPlugin().isFSB()) {
                                                    dataConfig.set("telepads."+key+".mode","all");
                                                    dataConfig.save();
                                                    TelePads.getPlugin().getDataConfiguration().update(uuid);
                                                    // After the save and update, dataConfig is fetched
                                                    // again so that the Pad below is built from the
                                                    // refreshed copy rather than the one just edited.
                                                    dataConfig = TelePads.getPlugin().getDataConfiguration().getPlayerData(uuid);
                                                }
                                            } else if (dataConfig.getString("telepads."+key+".mode").equalsIgnoreCase("asb-member")) {
                                                if (!TelePads.getPlugin().isASB()) {
                                                    dataConfig.set("telepads."+key+".mode","all");
                                                    dataConfig.save();
                                                    TelePads.getPlugin().getDataConfiguration().update(uuid);
                                                    dataConfig = TelePads.getPlugin().getDataConfiguration().getPlayerData(uuid);
                                                }
                                            } else if (dataConfig.getString("telepads."+key+".mode").equalsIgnoreCase("bb-member")) {
                                                if (!TelePads.getPlugin().isBB()) {
                                                    dataConfig.set("telepads."+key+".mode","all");
                                                    dataConfig.save();
                                                    TelePads.getPlugin().getDataConfiguration().update(uuid);
                                                    dataConfig = TelePads.getPlugin().getDataConfiguration().getPlayerData(uuid);
                                                }
                                            } else if (dataConfig.getString("telepads."+key+".mode").equalsIgnoreCase("ssb-member")) {
                                                if (!TelePads.getPlugin().isSSB()) {
                                                    dataConfig.set("telepads."+key+".mode","all");
                                                    dataConfig.save();
                                                    TelePads.getPlugin().getDataConfiguration().update(uuid);
                                                    dataConfig = TelePads.getPlugin().getDataConfiguration().getPlayerData(uuid);
                                                }
                                            }
                                            // The Pad gets the owner UUID, the block, the key, the
                                            // owner's config and the numeric id ParseUtils derives
                                            // from the key. loadData then fills its state from
                                            // that same config before the Pad is registered under
                                            // the owner.
                                            Pad pad = new Pad(uuid, block, key, dataConfig, ParseUtils.keyToId(key));
                                            pad.loadData(dataConfig);
                                            TelePads.getPlugin().getPadManager().addPad(uuid, pad);
                                            // A pad with a destination shows the warp-setted text
                                            // and one without shows warp-unavailable. The hologram
                                            // id is "<owner uuid>;<pad id>". It is placed at the
                                            // block origin plus 0.5 on x and z, so a block at (10,
                                            // 64, -3) gets its hologram at (10.5, 64, -2.5),
                                            // centred over the block.
                                            if (TelePads.getPlugin().haveHolograms()) {
                                                if (pad.getTo() != null) {
                                                    // <color-code> becomes keyToColor(key, true) and
                                                    // <to> becomes the pad's formatted destination.
                                                    // replaceAll takes a regex, but "<color-code>" has
                                                    // no special characters, so it matches literally.
                                                    String warpSetted = ParseUtils.colored(TelePads.getPlugin().getConfigManager().getLang().getString("format.holograms.warp-setted").replaceAll("<color-code>",ParseUtils.keyToColor(key,true)).replace("<to>",pad.getFormatTo(true)));
                                                    TelePads.getPlugin().getHoloInstance().create(uuid.toString()+";"+pad.getId(), block.getLocation().add(0.5,0,0.5), warpSetted);
                                                } else {
                                                    String warpUnavailable = ParseUtils.colored(TelePads.getPlugin().getConfigManager().getLang().getString("format.holograms.warp-unavailable").replaceAll("<color-code>",ParseUtils.keyToColor(key,true)));
                                                    TelePads.getPlugin().getHoloInstance().create(uuid.toString()+";"+pad.getId(), block.getLocation().add(0.5,0,0.5), warpUnavailable);
                                                }
                                            }
                                            // Tags the block so it can be traced back to its Pad.
                                            // Pad id 3 with key "a" gives "3;<owner uuid>;a".
                                            // getIdOfMetadata, getUuidOfMetadata and
                                            // getKeyOfMetadata split this on ";" and read fields
                                            // 0, 1 and 2.
                                            block.setMetadata("mtelepad", new FixedMetadataValue(TelePads.getPlugin(), pad.getId()+";"+files[i].getName().replace(".yml","")+";"+key));
                                        }
                                    }
                                }
                            }
                        } else {
                            // For a key no longer in colors, only the block at its saved location
                            // is set to air with data value 0. The entry itself stays in the
                            // owner's file.
                            if (config.getString("telepads." + key + ".location") != null) {
                                Location loc = ParseUtils.getBlockLocationByString(config.getString("telepads." + key + ".location"));
                                if (loc != null && loc.getWorld() != null) {
                                    Block block = loc.getWorld().getBlockAt(loc);
                                    if (block != null) TelePads.getPlugin().getBlockChange().changeBlock(block, XMaterial.AIR.parseMaterial(),0);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks membership among the top-level keys of the colors section. This is an exact,
     * case-sensitive string match, so "A" and "a" are different keys.
     */
    protected static boolean existThisKey(String key) {
        return TelePads.getPlugin().getConfigManager().getColors().getConfigurationSection("colors").getKeys(false).contains(key);
    }

    /*
    This method returns whether the telepad "to" has a location in the player's data
     */
    public static boolean existThisTelePad(String to, Player p) {
        // Only the presence of a location string is checked, in p's own data. A key missing from
        // colors still returns true if a location is stored for it.
        TeleConfiguration dataConfig = TelePads.getPlugin().getDataConfiguration().getPlayerData(p.getUniqueId());
        if (dataConfig.getString("telepads."+to+".location") != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only when p's own data holds a location for key and that string equals b's
     * serialized block location. Returns false when no location is stored.
     */
    public static boolean isSameTelePad(String key, Block b, Player p) {
        TeleConfiguration dataConfig = TelePads.getPlugin().getDataConfiguration().getPlayerData(p.getUniqueId());
        String locationData = dataConfig.getString("telepads."+key+".location");
        if (locationData != null) {
            if (locationData.equals(ParseUtils.getStringByBlockLocation(b.getLocation()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The pad is looked up by p's UUID and the id in b's metadata, so it is found only when p owns
     * a pad with that id. A block without metadata yields id 0. The result is true when that pad's
     * current destination key equals key.
     */
    public static boolean isSelectedPad(String key, Block b, Player p) {
        Pad pad = TelePads.getPlugin().getPadManager().getPad(p.getUniqueId(), getIdOfMetadata(b));
        if (pad != null) {
            if (pad.getTo() != null) {
                if (pad.getTo().equals(key)) return true;
            }
        }
        return false;
    }

    /**
     * Returns true when name exactly and case-sensitively equals the color-format string of some
     * entry under colors. Returns false when the colors section is missing or nothing matches.
     */
    public static boolean isDefaultName(String name) {
        TeleConfiguration colorConfig = TelePads.getPlugin().getConfigManager().getColors();
        if (colorConfig.getConfigurationSection("colors") != null) {
            for (String key : colorConfig.getConfigurationSection("colors").getKeys(false)) {
                if (colorConfig.getString("colors."+key+".color-format").equals(name)) return true;
            }
        }
        return false;
    }

    /**
     * The placeholders are replaced after ParseUtils.colored runs. keyFrom and keyTo are therefore
     * inserted as given and not passed through it, which is why callers pre-colour them with
     * keyToColor.
     */
    private static String colored(String text, String keyFrom, String keyTo) {
        return ParseUtils.colored(text).replace("<nameFrom>",keyFrom).replace("<nameTo>",keyTo);
    }

    /**
     * Handles a player using senderPad. The owner and pad id come from the block's metadata, and
     * the destination is the pad's "to" key, resolved in the owner's data. If any of these steps
     * finds nothing, the method returns without a message. On access it schedules the teleport,
     * then sends a success message and plays a sound. On denial it plays a mode-specific sound and
     * sends an error message.
     */
    public static void teleportLocationToOfPad(Player p, Block senderPad) {
        // The block must carry mtelepad metadata. Without it getUuidOfMetadata returns null and
        // UUID.fromString throws.
        UUID uuid = UUID.fromString(getUuidOfMetadata(senderPad));
        // The owner must already have an entry in the PadManager's player-pad map, as
        // loadAllTelepad adds.
        if (TelePads.getPlugin().getPadManager().getPlayerPads().get(uuid) != null) {
            TeleConfiguration dataConfig = TelePads.getPlugin().getDataConfiguration().getPlayerData(uuid);
            if (dataConfig != null) {
                Pad pad = TelePads.getPlugin().getPadManager().getPad(uuid,getIdOfMetadata(senderPad));
                if (pad != null) {
                    String to = pad.getTo();
                    String key = pad.getKey();
                    // The destination key is looked up in the owner's data, not the user's. A pad
                    // therefore leads to another pad saved by the same owner.
                    String locationData = dataConfig.getString("telepads."+to+".location");
                    // If the destination has no saved location, nothing happens and the player
                    // gets no feedback.
                    if (locationData != null) {
                        String mode = pad.getMode();
                        // Private pads admit only their owner, comparing the UUIDs as strings.
                        if (mode.equalsIgnoreCase("private")) {
                            if (p.getUniqueId().toString().equals(uuid.toString())) {
                                // The target is the destination block origin plus (0.5, 1.5, 0.5).
                                // A pad at (10, 64, -3) sends the player to (10.5, 65.5, -2.5),
                                // centred on the block and above it. Yaw comes from the
                                // destination's stored view, and pitch 0 faces level.
                                Location loc = ParseUtils.getBlockLocationByString(locationData).add(0.5,1.5,0.5);
                                loc.setYaw(ParseUtils.viewToYaw(dataConfig.getString("telepads."+to+".view")));
                                loc.setPitch(0.0F);
                                // The teleport is deferred to the next server tick via runTask, so
                                // the message and sound below run first. The sound is played at
                                // the player's location before the move. setNoDamageTicks(20)
                                // gives 20 ticks of damage immunity after arrival.
                                new BukkitRunnable() {
                                    @Override
                                    public void run() {
                                        p.teleport(loc, PlayerTeleportEvent.TeleportCause.PLUGIN);
                                        p.setNoDamageTicks(20);
                                    }
                                }.runTask(TelePads.getPlugin());
                                // <nameFrom> becomes the source key's colour plus the source pad's
                                // name, and <nameTo> the same for the destination, both from the
                                // owner's data.
                                p.sendMessage(colored(TelePads.getPlugin().getConfigManager().getLang().getString("messages.teleport-successfully"),ParseUtils.keyToColor(key,false)+dataConfig.getString("telepads."+key+".name"),ParseUtils.keyToColor(to,false)+dataConfig.getString("telepads."+to+".name")));
                                String sound = TelePads.getPlugin().getConfigManager().getConfig().getString("sounds.on-telepad-use");
                                // The sound setting must name an XSound constant; an empty or
                                // missing value plays nothing.
                                if (sound != null && !sound.isEmpty()) p.playSound(p.getLocation(),XSound.valueOf(sound).parseSound(),1,1);
                            } else {
                                // A non-owner using a private pad hears sounds.on-private-telepad
                                // and gets the private-telepad error, and is not moved.
                                String sound = TelePads.getPlugin().getConfigManager().getConfig().getString("sounds.on-private-telepad");
                                if (sound != null && !sound.isEmpty()) p.playSound(p.getLocation(),XSound.valueOf(sound).parseSound(),1,1);
                                p.sendMessage(ParseUtils.colored(TelePads.getPlugin().getConfigManager().getLang().getString("error-messages.private-telepad")));
                            }
                        } else if (mode.equalsIgnoreCase("friends")) {
                            // Admits the owner, or anyone whose UUID string is in the owner's
                            // "friends" list. The list is read from a fresh getPlayerData call for
                            // the same owner UUID.
                            if (p.getUniqueId().toString().equals(uuid.toString()) || TelePads.getPlugin().getDataConfiguration().getPlayerData(uuid).getStringList("friends").contains(p.getUniqueId().toString())) {
                                Location loc = ParseUtils.getBlockLocationByString(locationData).add(0.5,1.5,0.5);
                                loc.setYaw(ParseUtils.viewToYaw(dataConfig.getString("telepads."+to+".view")));
                                loc.setPitch(0.0F);
                                new BukkitRunnable() {
                                    @Override
                                    public void run() {
                                        p.teleport(loc, PlayerTeleportEvent.TeleportCause.PLUGIN);
                                        p.setNoDamageTicks(20);
                                    }
                                }.runTask(TelePads.getPlugin());
                                p.sendMessage(colored(TelePads.getPlugin().getConfigManager().getLang().getString("messages.teleport-successfully"),ParseUtils.keyToColor(key,false)+dataConfig.getString("telepads."+key+".name"),ParseUtils.keyToColor(to,false)+dataConfig.getString("telepads."+to+".name")));
                                String sound = TelePads.getPlugin().getConfigManager().getConfig().getString("sounds.on-telepad-use");
                                if (sound != null && !sound.isEmpty()) p.playSound(p.getLocation(),XSound.valueOf(sound).parseSound(),1,1);
                            } else {
                                String sound = TelePads.getPlugin().getConfigManager().getConfig().getString("sounds.on-friend-telepad");
                                if (sound != null && !sound.isEmpty()) p.playSound(p.getLocation(),XSound.valueOf(sound).parseSound(),1,1);
                                p.sendMessage(ParseUtils.colored(TelePads.getPlugin().getConfigManager().getLang().getString("error-messages.friends-telepad")));
                            }
                        } else if (mode.equalsIgnoreCase("all")) {
                            Location loc = ParseUtils.getBlockLocationByString(locationData).add(0.5,1.5,0.5);
                            loc.setYaw(ParseUtils.viewToYaw(dataConfig.getString("telepads."+to+".view")));
                            loc.setPitch(0.0F);
                            new BukkitRunnable() {
                                @Override
                                public void run() {
                                    p.teleport(loc, PlayerTeleportEvent.TeleportCause.PLUGIN);
                                    p.setNoDamageTicks(20);
                                }
                            }.runTask(TelePads.getPlugin());
                            p.sendMessage(colored(TelePads.getPlugin().getConfigManager().getLang().getString("messages.teleport-successfully"),ParseUtils.keyToColor(key,false)+dataConfig.getString("telepads."+key+".name"),ParseUtils.keyToColor(to,false)+dataConfig.getString("telepads."+to+".name")));
                            String sound = TelePads.getPlugin().getConfigManager().getConfig().getString("sounds.on-telepad-use");
                            if (sound != null && !sound.isEmpty()) p.playSound(p.getLocation(),XSound.valueOf(sound).parseSound(),1,1);
                        }
                        // This is a separate if chain from the one above. Every mode string
                        // differs, so at most one branch across both chains runs, and a mode
                        // matching none of them does nothing.
                        if (mode.equalsIgnoreCase("fsb-visitor")) {
                            // Forge-style role tiers: visitor mode accepts VISITOR, COOP, MEMBER
                            // and OPERATOR, and each stricter mode below drops the lowest role.
                            // Since && binds tighter than ||, the owner passes even when no island
                            // is found.
                            Island island = SkyBlockAPI.getIslandManager().getIsland(Bukkit.getOfflinePlayer(uuid));
                            if (p.getUniqueId().toString().equals(uuid.toString()) || island != null && (island.hasRole(p.getUniqueId(), IslandRole.VISITOR) || island.hasRole(p.getUniqueId(), IslandRole.COOP) || island.hasRole(p.getUniqueId(), IslandRole.MEMBER) || island.hasRole(p.getUniqueId(), IslandRole.OPERATOR))) {
                                Location loc = ParseUtils.getBlockLocationByString(locationData).add(0.5,1.5,0.5);
                                loc.setYaw(ParseUtils.viewToYaw(dataConfig.getString("telepads."+to+".view")));
                                loc.setPitch(0.0F);
                                new BukkitRunnable() {
                                    @Override
                                    public void run() {
                                        p.teleport(loc, PlayerTeleportEvent.TeleportCause.PLUGIN);
                                        p.setNoDamageTicks(20);
                                    }
                                }.runTask(TelePads.getPlugin());
                                p.sendMessage(colored(TelePads.getPlugin().getConfigManager().getLang().getString("messages.teleport-successfully"),ParseUtils.keyToColor(key,false)+dataConfig.getString("telepads."+key+".name"),ParseUtils.keyToColor(to,false)+dataConfig.getString("telepads."+to+".name")));
                                String sound = TelePads.getPlugin().getConfigManager().getConfig().getString("sounds.on-telepad-use");
                                if (sound != null && !sound.isEmpty()) p.playSound(p.getLocation(),XSound.valueOf(sound).parseSound(),1,1);
                            } else {
                                String sound = TelePads.getPlugin().getConfigManager().getConfig().getString("sounds.on-island-member-telepad");
                                if (sound != null && !sound.isEmpty()) p.playSound(p.getLocation(),XSound.valueOf(sound).parseSound(),1,1);
                                p.sendMessage(ParseUtils.colored(TelePads.getPlugin().getConfigManager().getLang().getString("error-messages.fsb-visitor-telepad")));
                            }
                        } else if (mode.equalsIgnoreCase("fsb-coop")) {
                            // fsb-coop admits COOP, MEMBER or OPERATOR on the owner's island, plus
                            // the owner.
                            Island island = SkyBlockAPI.getIslandManager().getIsland(Bukkit.getOfflinePlayer(uuid));
                            if (p.getUniqueId().toString().equals(uuid.toString()) || island != null && (island.hasRole(p.getUniqueId(), IslandRole.COOP) || island.hasRole(p.getUniqueId(), IslandRole.MEMBER) || island.hasRole(p.getUniqueId(), IslandRole.OPERATOR))) {
                                Location loc = ParseUtils.getBlockLocationByString(locationData).add(0.5,1.5,0.5);
                                loc.setYaw(ParseUtils.viewToYaw(dataConfig.getString("telepads."+to+".view")));
                                loc.setPitch(0.0F);
                                new BukkitRunnable() {
                                    @Override
                                    public void run() {
                                        p.teleport(loc, PlayerTeleportEvent.TeleportCause.PLUGIN);
                                        p.setNoDamageTicks(20);
                                    }
                                }.runTask(TelePads.getPlugin());
                                p.sendMessage(colored(TelePads.getPlugin().getConfigManager().getLang().getString("messages.teleport-successfully"),ParseUtils.keyToColor(key,false)+dataConfig.getString("telepads."+key+".name"),ParseUtils.keyToColor(to,false)+dataConfig.getString("telepads."+to+".name")));
                                String sound = TelePads.getPlugin().getConfigManager().getConfig().getString("sounds.on-telepad-use");
                                if (sound != null && !sound.isEmpty()) p.playSound(p.getLocation(),XSound.valueOf(sound).parseSound(),1,1);
                            } else {
                                String sound = TelePads.getPlugin().getConfigManager().getConfig().getString("sounds.on-island-member-telepad");
                                if (sound != null && !sound.isEmpty()) p.playSound(p.getLocation(),XSound.valueOf(sound).parseSound(),1,1);
                                p.sendMessage(ParseUtils.colored(TelePads.getPlugin().getConfigManager().getLang().getString("error-messages.fsb-coop-telepad")));
                            }
                        } else if (mode.equalsIgnoreCase("fsb-member")) {
                            // fsb-member admits MEMBER or OPERATOR on the owner's island, plus the
                            // owner.
                            Island island = SkyBlockAPI.getIslandManager().getIsland(Bukkit.getOfflinePlayer(uuid));
                            if (p.getUniqueId().toString().equals(uuid.toString()) || island != null && (island.hasRole(p.getUniqueId(), IslandRole.MEMBER) || island.hasRole(p.getUniqueId(), IslandRole.OPERATOR))) {
                                Location loc = ParseUtils.getBlockLocationByString(locationData).add(0.5,1.5,0.5);
                                loc.setYaw(ParseUtils.viewToYaw(dataConfig.getString("telepads."+to+".view")));
                                loc.setPitch(0.0F);
                                new BukkitRunnable() {
                                    @Override
                                    public void run() {
                                        p.teleport(loc, PlayerTeleportEvent.TeleportCause.PLUGIN);
                                        p.setNoDamageTicks(20);
                                    }
                                }.runTask(TelePads.getPlugin());
                                p.sendMessage(colored(TelePads.getPlugin().getConfigManager().getLang().getString("messages.teleport-successfully"),ParseUtils.keyToColor(key,false)+dataConfig.getString("telepads."+key+".name"),ParseUtils.keyToColor(to,false)+dataConfig.getString("telepads."+to+".name")));
                                String sound = TelePads.getPlugin().getConfigManager().getConfig().getString("sounds.on-telepad-use");
                                if (sound != null && !sound.isEmpty()) p.playSound(p.getLocation(),XSound.valueOf(sound).parseSound(),1,1);
                            } else {
                                String sound = TelePads.getPlugin().getConfigManager().getConfig().getString("sounds.on-island-member-telepad");
                                if (sound != null && !sound.isEmpty()) p.playSound(p.getLocation(),XSound.valueOf(sound).parseSound(),1,1);
                                p.sendMessage(ParseUtils.colored(TelePads.getPlugin().getConfigManager().getLang().getString("error-messages.fsb-members-telepad")));
                            }
                        } else if (mode.equalsIgnoreCase("fsb-operator")) {
                            // fsb-operator admits only OPERATOR on the owner's island, plus the
                            // owner.
                            Island island = SkyBlockAPI.getIslandManager().getIsland(Bukkit.getOfflinePlayer(uuid));
                            if (p.getUniqueId().toString().equals(uuid.toString()) || island != null && island.hasRole(p.getUniqueId(), IslandRole.OPERATOR)) {
                                Location loc = ParseUtils.getBlockLocationByString(locationData).add(0.5,1.5,0.5);
                                loc.setYaw(ParseUtils.viewToYaw(dataConfig.getString("telepads."+to+".view")));
                                loc.setPitch(0.0F);
                                new BukkitRunnable() {
                                    @Override
                                    public void run() {
                                        p.teleport(loc, PlayerTeleportEvent.TeleportCause.PLUGIN);
                                        p.setNoDamageTicks(20);
                                    }
                                }.runTask(TelePads.getPlugin());
                                p.sendMessage(colored(TelePads.getPlugin().getConfigManager().getLang().getString("messages.teleport-successfully"),ParseUtils.keyToColor(key,false)+dataConfig.getString("telepads."+key+".name"),ParseUtils.keyToColor(to,false)+dataConfig.getString("telepads."+to+".name")));
                                String sound = TelePads.getPlugin().getConfigManager().getConfig().getString("sounds.on-telepad-use");
                                if (sound != null && !sound.isEmpty()) p.playSound(p.getLocation(),XSound.valueOf(sound).parseSound(),1,1);
                            } else {
                                // Every island-based denial shares the
                                // sounds.on-island-member-telepad sound. Only the error message
                                // differs per mode.
                                String sound = TelePads.getPlugin().getConfigManager().getConfig().getString("sounds.on-island-member-telepad");
                                if (sound != null && !sound.isEmpty()) p.playSound(p.getLocation(),XSound.valueOf(sound).parseSound(),1,1);
                                p.sendMessage(ParseUtils.colored(TelePads.getPlugin().getConfigManager().getLang().getString("error-messages.fsb-operator-telepad")));
                            }
                        } else if (mode.equalsIgnoreCase("asb-member")) {
                            // ASkyBlock check: the island owned by the pad's owner must list p's
                            // UUID among its members. Otherwise only the owner passes.
                            com.wasteofplastic.askyblock.Island asb_island = ASkyBlockAPI.getInstance().getIslandOwnedBy(uuid);
                            if (p.getUniqueId().toString().equals(uuid.toString()) || asb_island != null && asb_island.getMembers().contains(p.getUniqueId())) {
                                Location loc = ParseUtils.getBlockLocationByString(locationData).add(0.5,1.5,0.5);
                                loc.setYaw(ParseUtils.viewToYaw(dataConfig.getString("telepads."+to+".view")));
                                loc.setPitch(0.0F);
                                new BukkitRunnable() {
                                    @Override
                                    public void run() {
                                        p.teleport(loc, PlayerTeleportEvent.TeleportCause.PLUGIN);
                                        p.setNoDamageTicks(20);
                                    }
                                }.runTask(TelePads.getPlugin());
                                p.sendMessage(colored(TelePads.getPlugin().getConfigManager().getLang().getString("messages.teleport-successfully"),ParseUtils.keyToColor(key,false)+dataConfig.getString("telepads."+key+".name"),ParseUtils.keyToColor(to,false)+dataConfig.getString("telepads."+to+".name")));
                                String sound = TelePads.getPlugin().getConfigManager().getConfig().getString("sounds.on-telepad-use");
                                if (sound != null && !sound.isEmpty()) p.playSound(p.getLocation(),XSound.valueOf(sound).parseSound(),1,1);
                            } else {
                                String sound = TelePads.getPlugin().getConfigManager().getConfig().getString("sounds.on-island-member-telepad");
                                if (sound != null && !sound.isEmpty()) p.playSound(p.getLocation(),XSound.valueOf(sound).parseSound(),1,1);
                                p.sendMessage(ParseUtils.colored(TelePads.getPlugin().getConfigManager().getLang().getString("error-messages.asb-members-telepad")));
                            }
                        } else if (mode.equalsIgnoreCase("bb-member")) {
                            // Looks up the owner's island in the world named by
                            // settings.compatibility.bentobox-world, then checks its member set
                            // for p's UUID.
                            world.bentobox.bentobox.database.objects.Island bb_island = BentoBox.getInstance().getIslands().getIsland(Bukkit.getWorld(TelePads.getPlugin().getConfigManager().getConfig().getString("settings.compatibility.bentobox-world")),uuid);
                            if (p.getUniqueId().toString().equals(uuid.toString()) || bb_island != null && bb_island.getMemberSet().contains(p.getUniqueId())) {
                                Location loc = ParseUtils.getBlockLocationByString(locationData).add(0.5,1.5,0.5);
                                loc.setYaw(ParseUtils.viewToYaw(dataConfig.getString("telepads."+to+".view")));
                                loc.setPitch(0.0F);
                                new BukkitRunnable() {
                                    @Override
                                    public void run() {
                                        p.teleport(loc, PlayerTeleportEvent.TeleportCause.PLUGIN);
                                        p.setNoDamageTicks(20);
                                    }
                                }.runTask(TelePads.getPlugin());
                                p.sendMessage(colored(TelePads.getPlugin().getConfigManager().getLang().getString("messages.teleport-successfully"),ParseUtils.keyToColor(key,false)+dataConfig.getString("telepads."+key+".name"),ParseUtils.keyToColor(to,false)+dataConfig.getString("telepads."+to+".name")));
                                String sound = TelePads.getPlugin().getConfigManager().getConfig().getString("sounds.on-telepad-use");
                                if (sound != null && !sound.isEmpty()) p.playSound(p.getLocation(),XSound.valueOf(sound).parseSound(),1,1);
                            } else {
                                String sound = TelePads.getPlugin().getConfigManager().getConfig().getString("sounds.on-island-member-telepad");
                                if (sound != null && !sound.isEmpty()) p.playSound(p.getLocation(),XSound.valueOf(sound).parseSound(),1,1);
                                p.sendMessage(ParseUtils.colored(TelePads.getPlugin().getConfigManager().getLang().getString("error-messages.bb-members-telepad")));
                            }
                        } else if (mode.equalsIgnoreCase("ssb-member")) {
                            // The owner's island comes from their SuperiorSkyblock player. p must
                            // also resolve to a SuperiorSkyblock player, and that player must be
                            // in getIslandMembers(false).
                            com.bgsoftware.superiorskyblock.api.island.Island ssb_island = SuperiorSkyblockAPI.getPlayer(uuid).getIsland();
                            if (p.getUniqueId().toString().equals(uuid.toString()) || ssb_island != null && SuperiorSkyblockAPI.getPlayer(p) != null && ssb_island.getIslandMembers(false).contains(SuperiorSkyblockAPI.getPlayer(p))) {
                                Location loc = ParseUtils.getBlockLocationByString(locationData).add(0.5,1.5,0.5);
                                loc.setYaw(ParseUtils.viewToYaw(dataConfig.getString("telepads."+to+".view")));
                                loc.setPitch(0.0F);
                                new BukkitRunnable() {
                                    @Override
                                    public void run() {
                                        p.teleport(loc, PlayerTeleportEvent.TeleportCause.PLUGIN);
                                        p.setNoDamageTicks(20);
                                    }
                                }.runTask(TelePads.getPlugin());
                                p.sendMessage(colored(TelePads.getPlugin().getConfigManager().getLang().getString("messages.teleport-successfully"),ParseUtils.keyToColor(key,false)+dataConfig.getString("telepads."+key+".name"),ParseUtils.keyToColor(to,false)+dataConfig.getString("telepads."+to+".name")));
                                String sound = TelePads.getPlugin().getConfigManager().getConfig().getString("sounds.on-telepad-use");
                                if (sound != null && !sound.isEmpty()) p.playSound(p.getLocation(),XSound.valueOf(sound).parseSound(),1,1);
                            } else {
                                String sound = TelePads.getPlugin().getConfigManager().getConfig().getString("sounds.on-island-member-telepad");
                                if (sound != null && !sound.isEmpty()) p.playSound(p.getLocation(),XSound.valueOf(sound).parseSound(),1,1);
                                p.sendMessage(ParseUtils.colored(TelePads.getPlugin().getConfigManager().getLang().getString("error-messages.ssb-members-telepad")));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first metadata value is used, because the loop returns on its first pass. Field 0
     * is parsed as an int, so "3;<uuid>;a" gives 3. Returns 0 when the block has no mtelepad
     * metadata, and a non-numeric field makes Integer.valueOf throw NumberFormatException.
     */
    public static int getIdOfMetadata(Block b) {
        for (org.bukkit.metadata.MetadataValue meta : b.getMetadata("mtelepad")) {
            return Integer.valueOf(meta.asString().split(";")[0]);
        }
        return 0;
    }
    /**
     * Returns field 1, the owner's UUID string, from the first metadata value, or null when the
     * block has none.
     */
    public static String getUuidOfMetadata(Block b) {
        for (org.bukkit.metadata.MetadataValue meta : b.getMetadata("mtelepad")) {
            return meta.asString().split(";")[1];
        }
        return null;
    }


    /**
     * Returns field 2, the pad key, from the first metadata value, so "3;<uuid>;a" gives "a".
     * Returns null when the block has no mtelepad metadata.
     */
    public static String getKeyOfMetadata(Block b) {
        for (org.bukkit.metadata.MetadataValue meta : b.getMetadata("mtelepad")) {
            return meta.asString().split(";")[2];
        }
        return null;
    }

}
