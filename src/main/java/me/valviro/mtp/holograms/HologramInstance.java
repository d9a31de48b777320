/*
 * Tracks pad holograms by name. When getHoloType returns 2 it uses HolographicDisplays holograms
 * kept in a map; otherwise it uses this package's Hologram objects kept in a list. Every method
 * repeats the same getHoloType check and touches only the collection for that mode.
 */
package me.valviro.mtp.holograms;

import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.valviro.mtp.TelePads;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class HologramInstance {

    public TelePads plugin;

    public List<Hologram> holograms;
    public HashMap<String, com.gmail.filoghost.holographicdisplays.api.Hologram> hdHolograms;

    public HologramInstance(TelePads plugin) {
        this.plugin = plugin;

        // Only one of the two collections is created; the other stays null.
        if(plugin.getHoloType() == 2) {
            hdHolograms = new HashMap<>();
        } else {
            holograms = new ArrayList<>();
        }

    }

    public void create(String name, Location loc, String text) {
        if(plugin.getHoloType() == 2) {
            // Bukkit's Location.add changes the caller's Location in place, lifting it 1.5 blocks
            // here and 1 block in the other branch.
            com.gmail.filoghost.holographicdisplays.api.Hologram holo = HologramsAPI.createHologram(plugin, loc.add(0, 1.5, 0));
            holo.appendTextLine(text);
            hdHolograms.put(name, holo);
        } else {
            // Names are not checked for duplicates; find returns the first match in list order.
            Hologram hologram = new Hologram(name, loc.add(0, 1, 0), text);
            holograms.add(hologram);
        }
    }

    public void delete(String pad) {
        if(plugin.getHoloType() == 2) {
            if(hdHolograms.containsKey(pad)) {
                hdHolograms.get(pad).delete();
                hdHolograms.remove(pad);
            }
        } else {
            Hologram hologram = find(pad);
            if (hologram == null) return;
            // Destroy packets are attempted for every online player, but hide sends one only to
            // players in that hologram's viewers set.
            for (Player player : Bukkit.getOnlinePlayers()) {
                hologram.hide(player);
            }
            holograms.remove(hologram);
        }
    }

    public void setTextToHolo(String pad, String text) {
        if(plugin.getHoloType() == 2) {
            if(hdHolograms.containsKey(pad)) {
                // The text is replaced by clearing all lines and then inserting the new line at
                // index 0.
                hdHolograms.get(pad).clearLines();
                hdHolograms.get(pad).insertTextLine(0, text);
            }
        } else {
            Hologram holo = find(pad);
            if (holo != null) holo.setText(text);
        }
    }

    public void setNameToHolo(String oldName, String newName) {

        if(plugin.getHoloType() == 2) {
            if(hdHolograms.containsKey(oldName)) {
                com.gmail.filoghost.holographicdisplays.api.Hologram currentHolo = hdHolograms.get(oldName);
                hdHolograms.remove(oldName);
                // The same hologram object is moved to the new key; its displayed text is not
                // changed here.
                hdHolograms.put(newName, currentHolo);
            }
        } else {
            Hologram holo = find(oldName);
            if (holo != null) holo.setName(newName);
        }
    }

    /**
     * Searches the list by exact, case-sensitive name. Returns null when the list is null
     * (HolographicDisplays mode), when it is empty, or when no name matches.
     */
    private Hologram find(String name) {
        if (holograms == null || holograms.isEmpty()) {
            return null;
        }
        for (Hologram holo : holograms) {
            if (holo.getName().equals(name)) {
                return holo;
            }
        }
        return null;
    }
}
