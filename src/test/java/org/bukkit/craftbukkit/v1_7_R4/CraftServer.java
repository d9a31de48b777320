package org.bukkit.craftbukkit.v1_7_R4;

import java.io.File;

/** The stand-in server, as a 1.7.10 server (revision V1_7_R4) would present itself by its package. */
public class CraftServer extends org.bukkit.craftbukkit.v1_16_R3.CraftServer {

    public CraftServer(File pluginsFolder) {
        super(pluginsFolder);
    }
}
