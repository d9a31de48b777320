package me.valviro.mtp.managers;

import java.util.HashMap;
import java.util.UUID;

import me.valviro.mtp.TelePads;
import me.valviro.mtp.configuration.TeleConfiguration;
import me.valviro.mtp.objects.Pad;
import me.valviro.mtp.utils.ParseUtils;

public class PadManager {

    HashMap<UUID, HashMap<Integer, Pad>> playerPads = new HashMap<>();

    TelePads plugin;

    public PadManager(TelePads plugin) {
        this.plugin = plugin;
    }

    public void addPad(UUID playerName, Pad pad) {
        this.playerPads.putIfAbsent(playerName, new HashMap<>());
        this.playerPads.get(playerName).put(ParseUtils.keyToId(pad.getKey()), pad);

    }

    public void removePad(UUID playerName, int id) {
        if (this.playerPads.containsKey(playerName)) {
            if (this.playerPads.get(playerName).size() > 1) {
                TeleConfiguration fData = plugin.getDataConfiguration().getPlayerData(playerName);
                fData.set("telepads." + ParseUtils.idToKey(id), null);
                fData.save();
                this.playerPads.get(playerName).remove(id);
            } else {
                TeleConfiguration fData = plugin.getDataConfiguration().getPlayerData(playerName);
                fData.set("telepads." + ParseUtils.idToKey(id), null);
                fData.save();
                this.playerPads.remove(playerName);
            }

        }
    }

    public void changePadId(UUID playerName, int setId, Pad pad) {
        if (this.playerPads.containsKey(playerName)) {
            this.playerPads.get(playerName).remove(pad.getId());
            this.playerPads.get(playerName).put(setId, pad);
        }
    }

    public Pad getPadWithKey(UUID playerName, String key) {
        if (this.playerPads.containsKey(playerName))
            return this.playerPads.get(playerName).get(ParseUtils.keyToId(key));

        return null;
    }

    public Pad getPad(UUID playerName, int id) {
        if (this.playerPads.containsKey(playerName))
            return this.playerPads.get(playerName).get(id);

        return null;
    }

    public void updatePadWithThisKeyInTo(UUID playerName, String keyTo) {
        if (!this.playerPads.containsKey(playerName))
            return;

        for (Pad pads : this.playerPads.get(playerName).values()) {
            if (pads.getTo() != null && pads.getTo().equals(keyTo)) {
                pads.setTo(null);
                if (plugin.haveHolograms()) {
                    String warpUnavailableMessage = ParseUtils.colored(TelePads.getPlugin().getConfigManager().getLang().getString("format.holograms.warp-unavailable").replaceAll("<color-code>", ParseUtils.keyToColor(pads.getKey(), true)));
                    plugin.getHoloInstance().setTextToHolo(playerName.toString() + ";" + pads.getId(), warpUnavailableMessage);
                }
            }
        }
    }

    public void updateHologramWithRename(UUID playerName, String thisKeyTo) {
        if (plugin.haveHolograms() && this.playerPads.containsKey(playerName)) {
            for (Pad pads : this.playerPads.get(playerName).values()) {
                if (pads.getTo() != null && pads.getTo().equals(thisKeyTo)) {
                    String warpSettedMessage = ParseUtils.colored(TelePads.getPlugin().getConfigManager().getLang().getString("format.holograms.warp-setted").replaceAll("<color-code>", ParseUtils.keyToColor(pads.getKey(), true)).replace("<to>", pads.getFormatTo(true)));
                    plugin.getHoloInstance().setTextToHolo(playerName.toString() + ";" + pads.getId(), warpSettedMessage);
                }
            }
        }

    }

    public HashMap<UUID, HashMap<Integer, Pad>> getPlayerPads() {
        return playerPads;
    }
}
