// Stand-in for the Minecraft 1.16.5 server's internals, for building and testing TelePads; not part of the plug-in.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutEntityDestroy implements Packet {

    private final int[] entityIds;

    public PacketPlayOutEntityDestroy(int... entityIds) {
        this.entityIds = entityIds.clone();
    }

    public int[] getEntityIds() {
        return entityIds.clone();
    }
}
