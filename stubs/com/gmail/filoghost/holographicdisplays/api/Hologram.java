// Stand-in for the HolographicDisplays plug-in's API, for building and testing TelePads; not part of the plug-in.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

/** A hologram of text lines at a fixed location; made by HologramsAPI.createHologram. */
public class Hologram {

    private final Plugin plugin;
    private final Location location;
    private final List<String> lines = new ArrayList<>();
    private boolean deleted;

    Hologram(Plugin plugin, Location location) {
        this.plugin = plugin;
        this.location = location.clone();
    }

    public void appendTextLine(String text) {
        checkNotDeleted();
        lines.add(text);
    }

    public void insertTextLine(int index, String text) {
        checkNotDeleted();
        lines.add(index, text);
    }

    public void clearLines() {
        checkNotDeleted();
        lines.clear();
    }

    public void delete() {
        deleted = true;
        HologramsAPI.remove(this);
    }

    public Location getLocation() {
        return location.clone();
    }

    /** Host: the plug-in that made it. */
    public Plugin getPlugin() {
        return plugin;
    }

    /** Host: the text lines, top to bottom. */
    public List<String> getLines() {
        return Collections.unmodifiableList(new ArrayList<>(lines));
    }

    /** Host. */
    public boolean isDeleted() {
        return deleted;
    }

    private void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("The hologram was deleted");
        }
    }
}
