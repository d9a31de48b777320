// Stand-in for the Minecraft 1.16.5 server's internals, for building and testing TelePads; not part of the plug-in.
package net.minecraft.server.v1_16_R3;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class Entity {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private final World world;
    private final DataWatcher dataWatcher = new DataWatcher(this);

    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    /**
     * In this stub, invisibility and custom-name visibility are plain fields and the DataWatcher
     * holds no values, unlike the Minecraft server, which keeps these flags in the entity's
     * DataWatcher.
     */
    private boolean invisible;
    private boolean customNameVisible;
    private IChatBaseComponent customName;

    protected Entity(World world) {
        this.world = world;
    }

    public int getId() {
        return id;
    }

    public World getWorld() {
        return world;
    }

    public DataWatcher getDataWatcher() {
        return dataWatcher;
    }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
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

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setCustomNameVisible(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    // Only the component form exists here, as on 1.16.
    public void setCustomName(IChatBaseComponent customName) {
        this.customName = customName;
    }

    public IChatBaseComponent getCustomName() {
        return customName;
    }
}
