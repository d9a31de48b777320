// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Starts a server with one world "world" and the plug-in, then runs each line of standard input
 * as a console command until "stop" or the end of input.
 */
public final class Main {

    private Main() {
    }

    public static void main(String[] args) throws IOException {
        CraftServer server = new CraftServer(new File("target/server/plugins"));
        server.createWorld("world");
        JavaPlugin plugin = server.loadPlugin();
        server.getPluginManager().enablePlugin(plugin);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.startsWith("/")) {
                line = line.substring(1);
            }
            if (line.equals("stop")) {
                break;
            }
            if (!line.isEmpty()) {
                server.dispatchCommand(server.getConsoleSender(), line);
                server.tick();
            }
        }
        server.getPluginManager().disablePlugin(plugin);
    }
}
