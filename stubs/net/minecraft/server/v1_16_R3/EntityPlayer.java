// Stand-in for the Minecraft 1.16.5 server's internals, for building and testing TelePads; not part of the plug-in.
package net.minecraft.server.v1_16_R3;

/** The server side of a player; CraftPlayer.getHandle() returns one per player. */
public class EntityPlayer {

    public final PlayerConnection playerConnection = new PlayerConnection();

    public EntityPlayer() {
    }
}
