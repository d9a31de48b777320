// Stand-in for the Minecraft 1.16.5 server's internals, for building and testing TelePads; not part of the plug-in.
package net.minecraft.server.v1_16_R3;

/** Carries the entity's name and flags as they were when the packet was built. */
public class PacketPlayOutEntityMetadata implements Packet {

    private final int entityId;
    private final String customName;
    private final boolean customNameVisible;
    private final boolean invisible;
    private final boolean marker;

    public PacketPlayOutEntityMetadata(int entityId, DataWatcher dataWatcher, boolean all) {
        Entity entity = dataWatcher.getEntity();
        this.entityId = entityId;
        this.customName = entity.getCustomName() == null ? null : entity.getCustomName().getText();
        this.customNameVisible = entity.isCustomNameVisible();
        this.invisible = entity.isInvisible();
        this.marker = entity instanceof EntityArmorStand && ((EntityArmorStand) entity).isMarker();
    }

    public int getEntityId() {
        return entityId;
    }

    /** The custom name's text, or null when the entity had none. */
    public String getCustomName() {
        return customName;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public boolean isMarker() {
        return marker;
    }
}
