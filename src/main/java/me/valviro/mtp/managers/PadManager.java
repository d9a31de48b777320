/*
 * Keeps an in-memory registry of each player's pads, keyed by player UUID and then by a numeric id
 * that ParseUtils.keyToId derives from the pad's key. addPad creates a player's inner map on
 * demand. removePad also clears the pad's "telepads.<key>" entry in the player's data file and
 * saves it. Two update methods scan a player's pads whose destination equals a given key and
 * rewrite their hologram text through the plugin's hologram instance when holograms are available.
 */
package me.valviro.mtp.managers;

import java.util.HashMap;
import java.util.UUID;

import me.valviro.mtp.TelePads;
import me.valviro.mtp.configuration.TeleConfiguration;
import me.valviro.mtp.objects.Pad;
import me.valviro.mtp.utils.ParseUtils;

public class PadManager {

    /**
     * Outer key is the owner's UUID; inner key is the pad id, so each player holds at most one pad
     * per id.
     */
    HashMap<UUID, HashMap<Integer, Pad>> playerPads = new HashMap<>();

    TelePads plugin;

    public PadManager(TelePads plugin) {
        this.plugin = plugin;
    }

    public void addPad(UUID uuid, Pad pad) {
        // putIfAbsent keeps a player's existing pads; a pad whose key maps to an id already
        // present replaces the stored one.
        this.playerPads.putIfAbsent(uuid, new HashMap<>());
        this.playerPads.get(uuid).put(ParseUtils.keyToId(pad.getKey()), pad);

    }

    /**
     * The data file entry is cleared and saved in both branches, whether or not the id is in
     * memory; when the player has at most one pad, the whole player entry is dropped instead of
     * just the id.
     */
    public void removePad(UUID uuid, int id) {
        if (this.playerPads.containsKey(uuid)) {
            if (this.playerPads.get(uuid).size() > 1) {
                TeleConfiguration fData = plugin.getDataConfiguration().getPlayerData(uuid);
                fData.set("telepads." + ParseUtils.idToKey(id), null);
                fData.save();
                this.playerPads.get(uuid).remove(id);
            } else {
                TeleConfiguration fData = plugin.getDataConfiguration().getPlayerData(uuid);
                fData.set("telepads." + ParseUtils.idToKey(id), null);
                fData.save();
                this.playerPads.remove(uuid);
            }

        }
    }

    /**
     * Moves the pad from its current id to setId in memory only; neither the pad's own id nor the
     * data file is changed here.
     */
    public void changePadId(UUID uuid, int setId, Pad pad) {
        if (this.playerPads.containsKey(uuid)) {
            this.playerPads.get(uuid).remove(pad.getId());
            this.playerPads.get(uuid).put(setId, pad);
        }
    }

    /**
     * Uses the same key-to-id mapping as addPad, so a lookup by key reaches the entry stored for
     * that pad.
     */
    public Pad getPadWithKey(UUID uuid, String key) {
        if (this.playerPads.containsKey(uuid))
            return this.playerPads.get(uuid).get(ParseUtils.keyToId(key));

        return null;
    }

    public Pad getPad(UUID uuid, int id) {
        if (this.playerPads.containsKey(uuid))
            return this.playerPads.get(uuid).get(id);

        return null;
    }

    /**
     * For every pad of this player whose destination equals keyTo, the destination is cleared and,
     * with holograms present, the warp-unavailable text is shown, with "<color-code>" replaced by
     * the colour of the pad's own key.
     */
    public void updatePadWithThisKeyInTo(UUID uuid, String keyTo) {
        if (!this.playerPads.containsKey(uuid))
            return;

        for (Pad pad : this.playerPads.get(uuid).values()) {
            if (pad.getTo() != null && pad.getTo().equals(keyTo)) {
                pad.setTo(null);
                if (plugin.haveHolograms()) {
                    String warpUnavailableMessage = ParseUtils.colored(TelePads.getPlugin().getConfigManager().getLang().getString("format.holograms.warp-unavailable").replaceAll("<color-code>", ParseUtils.keyToColor(pad.getKey(), true)));
                    // Holograms are addressed as "<uuid>;<pad id>".
                    plugin.getHoloInstance().setTextToHolo(uuid.toString() + ";" + pad.getId(), warpUnavailableMessage);
                }
            }
        }
    }

    /**
     * Matches the same pads as updatePadWithThisKeyInTo but keeps their destination, refreshing
     * the text with the warp-setted message and the formatted destination; without holograms it
     * does nothing.
     */
    public void updateHologramWithRename(UUID uuid, String thisKeyTo) {
        if (plugin.haveHolograms() && this.playerPads.containsKey(uuid)) {
            for (Pad pad : this.playerPads.get(uuid).values()) {
                if (pad.getTo() != null && pad.getTo().equals(thisKeyTo)) {
                    String warpSettedMessage = ParseUtils.colored(TelePads.getPlugin().getConfigManager().getLang().getString("format.holograms.warp-setted").replaceAll("<color-code>", ParseUtils.keyToColor(pad.getKey(), true)).replace("<to>", pad.getFormatTo(true)));
                    plugin.getHoloInstance().setTextToHolo(uuid.toString() + ";" + pad.getId(), warpSettedMessage);
                }
            }
        }

    }

    /**
     * Returns the live map, so changes made by callers alter this registry.
     */
    public HashMap<UUID, HashMap<Integer, Pad>> getPlayerPads() {
        return playerPads;
    }
}
