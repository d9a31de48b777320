// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit.entity;

/** Any entity in a world; named in XSound's method signatures, which reflection resolves. */
public interface Entity {
}
