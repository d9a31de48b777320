// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit;

/** A note block's instrument; named in XSound's method signatures, which reflection resolves. */
public enum Instrument {
    PIANO
}
