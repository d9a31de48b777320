// Stand-in for the BentoBox plug-in's API, for building and testing TelePads; not part of the plug-in.
package world.bentobox.bentobox.managers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.World;

import world.bentobox.bentobox.database.objects.Island;

public class IslandsManager {

    private final List<Island> islands = new ArrayList<>();

    /** The island in that world the player belongs to (as owner or member), or null. */
    public Island getIsland(World world, UUID player) {
        if (world == null) {
            return null;
        }
        for (Island island : islands) {
            if (island.getWorld() == world && island.getMemberSet().contains(player)) {
                return island;
            }
        }
        return null;
    }

    /** Host: makes an island in a world for an owner. */
    public Island createIsland(World world, UUID owner) {
        Island island = new Island(world, owner);
        islands.add(island);
        return island;
    }
}
