// Stand-in for the BentoBox plug-in's API, for building and testing TelePads; not part of the plug-in.
package world.bentobox.bentobox.database.objects;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.World;

public class Island {

    private final World world;
    private final UUID owner;
    private final Set<UUID> members = new LinkedHashSet<>();

    public Island(World world, UUID owner) {
        this.world = world;
        this.owner = owner;
        members.add(owner);
    }

    public World getWorld() {
        return world;
    }

    public UUID getOwner() {
        return owner;
    }

    /** The owner and the members. */
    public Set<UUID> getMemberSet() {
        return new LinkedHashSet<>(members);
    }

    /** Host: adds a member. */
    public void addMember(UUID player) {
        members.add(player);
    }
}
