// Stand-in for the Minecraft 1.16.5 server's internals, for building and testing TelePads; not part of the plug-in.
package net.minecraft.server.v1_16_R3;

public abstract class EntityLiving extends Entity {

    protected EntityLiving(World world) {
        super(world);
    }
}
