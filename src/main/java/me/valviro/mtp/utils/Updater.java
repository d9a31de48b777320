package me.valviro.mtp.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks SpigotMC's legacy update API for the latest published version of a resource. The address
 * can be pointed elsewhere with the system property telepads.update-url (the resource id is put
 * after it).
 */
public class Updater {

    private final JavaPlugin plugin;
    private final int resourceId;
    private String latestVersion;

    public Updater(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    /**
     * True when the published version is not this plug-in's own.
     */
    public boolean checkForUpdates() throws IOException {
        URLConnection con = new URL(System.getProperty("telepads.update-url",
                "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId).openConnection();
        // Short timeouts, as the access check has, so an unreachable site can't hold the start.
        con.setConnectTimeout(1000);
        con.setReadTimeout(1000);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
            latestVersion = in.readLine();
        }
        return latestVersion != null && !latestVersion.trim().equals(plugin.getDescription().getVersion());
    }

    public String getLatestVersion() {
        return latestVersion;
    }
}
