// Stand-in for the Minecraft 1.16.5 server's internals, for building and testing TelePads; not part of the plug-in.
package net.minecraft.server.v1_16_R3;

/** The synced data of one entity; a metadata packet reads that entity's current values through it. */
public class DataWatcher {

    private final Entity entity;

    public DataWatcher(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
