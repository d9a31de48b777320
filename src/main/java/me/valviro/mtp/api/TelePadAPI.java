/*
 * Static entry points that let other plugins read a player's pads from the PadManager and remove a
 * pad through the same steps the plugin uses. Removal fires a TelepadRemoveEvent first, and
 * cleanup runs only when no listener cancels it.
 */
package me.valviro.mtp.api;

import com.cryptomorin.xseries.XMaterial;

import java.util.HashMap;
import java.util.UUID;

import me.valviro.mtp.TelePads;
import me.valviro.mtp.api.events.TelepadRemoveEvent;
import me.valviro.mtp.objects.Pad;

import org.bukkit.Bukkit;

public class TelePadAPI {

    public static HashMap<Integer, Pad> getPlayerPads(UUID uuid) {
        // Returns null when the owner has no pad map.
        return TelePads.getPlugin().getPadManager().getPlayerPads().get(uuid);
    }

    public static Pad getPlayerPad(UUID uuid, int padId) {
        // Expects the owner to have a pad map, because the pad id is looked up on the outer map's
        // result directly.
        return TelePads.getPlugin().getPadManager().getPlayerPads().get(uuid).get(padId);
    }

    /**
     * Removes the pad as an admin's removal does, unless a listener cancels the TelepadRemoveEvent.
     * Nothing happens when the owner has no such pad.
     */
    public static void removePlayerPad(UUID uuid, int padId) {
        TelePads plugin = TelePads.getPlugin();
        Pad pad = plugin.getPadManager().getPad(uuid, padId);
        if (pad == null) return;

        // Bukkit.getPlayer gives null for an offline owner, so listeners may receive a null
        // player; the true flag marks the removal as coming from the API.
        TelepadRemoveEvent event = new TelepadRemoveEvent(Bukkit.getPlayer(uuid), pad, pad.getBlock(), true);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;

        // Runs with the pad's key while the pad is still registered, before the hologram and the
        // pad itself are removed.
        plugin.getPadManager().updatePadWithThisKeyInTo(uuid, pad.getKey());
        // Hologram ids have the form owner UUID, a semicolon, then the pad id, for example
        // "<uuid>;3".
        if (plugin.haveHolograms()) plugin.getHoloInstance().delete(uuid.toString() + ";" + padId);
        plugin.getPadManager().removePad(uuid, padId);
        // The metadata is cleared before the block becomes air, so the block stops being
        // recognised as a pad.
        pad.getBlock().removeMetadata("mtelepad", plugin);
        pad.getBlock().setType(XMaterial.AIR.parseMaterial());
    }
}
