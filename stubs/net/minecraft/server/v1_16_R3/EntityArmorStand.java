// Stand-in for the Minecraft 1.16.5 server's internals, for building and testing TelePads; not part of the plug-in.
package net.minecraft.server.v1_16_R3;

public class EntityArmorStand extends EntityLiving {

    private boolean marker;

    public EntityArmorStand(World world, double x, double y, double z) {
        super(world);
        setLocation(x, y, z, 0.0F, 0.0F);
    }

    public void setMarker(boolean marker) {
        this.marker = marker;
    }

    public boolean isMarker() {
        return marker;
    }
}
