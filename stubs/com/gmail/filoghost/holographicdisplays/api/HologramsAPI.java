// Stand-in for the HolographicDisplays plug-in's API, for building and testing TelePads; not part of the plug-in.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

public final class HologramsAPI {

    private static final List<Hologram> HOLOGRAMS = new ArrayList<>();

    private HologramsAPI() {
    }

    public static Hologram createHologram(Plugin plugin, Location location) {
        if (plugin == null || location == null) {
            throw new IllegalArgumentException("plugin and location must not be null");
        }
        Hologram hologram = new Hologram(plugin, location);
        HOLOGRAMS.add(hologram);
        return hologram;
    }

    /** Host: the plug-in's holograms that are not deleted, in creation order. */
    public static Collection<Hologram> getHolograms(Plugin plugin) {
        List<Hologram> result = new ArrayList<>();
        for (Hologram hologram : HOLOGRAMS) {
            if (hologram.getPlugin() == plugin) {
                result.add(hologram);
            }
        }
        return result;
    }

    /** Host: forgets every hologram (tests share one JVM). */
    public static void reset() {
        HOLOGRAMS.clear();
    }

    static void remove(Hologram hologram) {
        HOLOGRAMS.remove(hologram);
    }
}
