// Stand-in for the Minecraft 1.16.5 server's internals, for building and testing TelePads; not part of the plug-in.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutEntityTeleport implements Packet {

    private final int entityId;
    private final double x;
    private final double y;
    private final double z;

    public PacketPlayOutEntityTeleport(Entity entity) {
        this.entityId = entity.getId();
        this.x = entity.getX();
        this.y = entity.getY();
        this.z = entity.getZ();
    }

    public int getEntityId() {
        return entityId;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
