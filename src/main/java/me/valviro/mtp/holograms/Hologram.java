/*
 * Shows a line of floating text to nearby players by building a server-side armor stand through
 * reflection and sending its spawn, metadata, teleport and destroy packets to chosen players. The
 * static block looks up every constructor and method once when the class loads. The constructor
 * configures the stand, stores its entity id and the spawn and destroy packets, then calls check
 * for each online player. The viewers set records who has been sent the spawn packet, so show and
 * hide send packets only when membership changes. setText and setLocation push their updates only
 * to current viewers.
 */
package me.valviro.mtp.holograms;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import me.valviro.mtp.TelePads;
import me.valviro.mtp.nms.Reflection;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Hologram {


    /**
     * Server classes are looked up by simple name through Reflection, which ties this class to the
     * server's internal class layout.
     */
    private static final Class<?> craftWorld = Reflection.getOBCClass("CraftWorld");
    private static final Class<?> world = Reflection.getNMSClass("World");
    private static final Class<?> entityArmorStand = Reflection.getNMSClass("EntityArmorStand");
    private static final Class<?> packetPlayOutSpawnEntityLiving = Reflection.getNMSClass("PacketPlayOutSpawnEntityLiving");
    private static final Class<?> packetPlayOutEntityDestroy = Reflection.getNMSClass("PacketPlayOutEntityDestroy");
    private static final Class<?> packetPlayOutEntityMetadata = Reflection.getNMSClass("PacketPlayOutEntityMetadata");
    private static final Class<?> packetPlayOutEntityTeleport = Reflection.getNMSClass("PacketPlayOutEntityTeleport");
    private static final Class<?> entity = Reflection.getNMSClass("Entity");
    private static final Class<?> dataWatcher = Reflection.getNMSClass("DataWatcher");
    private static final Class<?> entityLiving = Reflection.getNMSClass("EntityLiving");

    /**
     * These are filled once by the static block and are then shared by every Hologram instance.
     */
    private static Constructor<?> entityArmorStandConstructor = null;
    private static Constructor<?> packetPlayOutSpawnEntityLivingConstructor = null;
    private static Constructor<?> packetPlayOutEntityDestroyConstructor = null;
    private static Constructor<?> packetPlayOutEntityMetadataConstructor = null;
    private static Constructor<?> packetPlayOutEntityTeleportConstructor = null;

    private static Method setInvisible = null;
    private static Method setCustomNameVisible = null;
    private static Method setCustomName = null;
    private static Method getId = null;
    private static Method getDataWatcher = null;
    private static Method setLocation = null;
    private static Method setMarker = null;

    /**
     * setLocation replaces this, and check measures player distance against it.
     */
    private Location location;

    private String text;
    private String name;

    /**
     * Every packet is built from this server-side entity; its id and the spawn and destroy packets
     * are fixed at construction.
     */
    private final Object armorStand;
    private final int id;
    /**
     * Both packets are built once and reused for every show and hide call.
     */
    private final Object objPacketPlayOutSpawnEntityLiving;
    private final Object objPacketPlayOutEntityDestroy;

    /**
     * Holds the players that currently have the stand spawned, from a show until the next hide, so
     * a repeated show or hide for the same player does nothing.
     */
    private final Set<Player> viewers;

    static {
        try {
            // The armor stand is built from a world handle and an x, y, z position.
            entityArmorStandConstructor = entityArmorStand.getConstructor(world, double.class, double.class, double.class);
            packetPlayOutSpawnEntityLivingConstructor = packetPlayOutSpawnEntityLiving.getConstructor(entityLiving);
            packetPlayOutEntityDestroyConstructor = packetPlayOutEntityDestroy.getConstructor(int[].class);
            packetPlayOutEntityMetadataConstructor = packetPlayOutEntityMetadata.getConstructor(int.class, dataWatcher, boolean.class);
            packetPlayOutEntityTeleportConstructor = packetPlayOutEntityTeleport.getConstructor(entity);
            setInvisible = entityArmorStand.getMethod("setInvisible", boolean.class);
            setCustomNameVisible = entityArmorStand.getMethod("setCustomNameVisible", boolean.class);
            setLocation = entity.getMethod("setLocation", double.class, double.class, double.class, float.class, float.class);
            // Some servers take a plain String name and others a chat component; the parameter
            // type found here decides which argument the constructor and setText pass.
            try {
                setCustomName = entityArmorStand.getMethod("setCustomName", String.class);
            } catch (NoSuchMethodException ignored) {
                setCustomName = entityArmorStand.getMethod("setCustomName", Reflection.IChatBaseComponent.IChatBaseComponent);
            }
            getId = entityArmorStand.getMethod("getId");
            getDataWatcher = entity.getMethod("getDataWatcher");

            // On versions whose name starts with V1_8, the marker setter is looked up under the
            // name n instead of setMarker.
            if (TelePads.getPlugin().getVersionManager().getVersion().startsWith("V1_8")) {
                setMarker = entityArmorStand.getMethod("n", boolean.class);
            } else {
                setMarker = entityArmorStand.getMethod("setMarker", boolean.class);
            }
        } catch (NoSuchMethodException e) {
            // Any missing member makes class loading fail, so no Hologram can be created on a
            // server without these members.
            throw new ExceptionInInitializerError(e);
        }
    }

    public Hologram(String name, Location location, String text) {
        this.viewers = new HashSet<>();
        this.name = name;
        this.location = location;
        this.text = text;
        try {
            // The Bukkit world is cast to the CraftWorld class and unwrapped to its handle,
            // because the armor stand constructor takes the server world rather than the Bukkit
            // one.
            armorStand = entityArmorStandConstructor.newInstance(Reflection.getHandle(craftWorld.cast(location.getWorld())), location.getX(), location.getY(), location.getZ());
            // The stand is made invisible with its custom name visible, so only the text shows.
            setInvisible.invoke(armorStand, true);
            setCustomNameVisible.invoke(armorStand, true);
            if (setCustomName.getParameterTypes()[0].equals(String.class)) {
                setCustomName.invoke(armorStand, text);
            } else {
                setCustomName.invoke(armorStand, Reflection.IChatBaseComponent.of(text));
            }
            setMarker.invoke(armorStand, true);
            // The id is read once the entity exists; the destroy and metadata packets address the
            // stand by this id.
            id = (int) getId.invoke(armorStand);
            objPacketPlayOutSpawnEntityLiving = packetPlayOutSpawnEntityLivingConstructor.newInstance(armorStand);
            // The int array is cast to Object so that newInstance receives it as one argument
            // instead of spreading it as varargs.
            objPacketPlayOutEntityDestroy = packetPlayOutEntityDestroyConstructor.newInstance((Object) new int[]{id});
            // Players already online are shown or hidden at once; players who join later see it
            // only after check or show is called for them.
            for (Player player : Bukkit.getOnlinePlayers()) {
                check(player);
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException | InstantiationException e) {
            throw new RuntimeException("An error occurred while creating the hologram.", e);
        }
    }

    /**
     * Show the hologram to a player.
     *
     * @param players The players to show the hologram to.
     */
    public void show(Player... players) {
        // After the spawn packet, a metadata packet sends the stand's flags and name. Players
        // already in viewers are skipped. A reflection failure ends the loop quietly, and the
        // remaining players in the array are not processed.
        try {
            for (Player player : players) {
                if (viewers.add(player)) {
                    Reflection.sendPacket(player, objPacketPlayOutSpawnEntityLiving);
                    updateMetadata(player);
                }
            }
        } catch (InvocationTargetException | IllegalAccessException | InstantiationException ignored) {
        }
    }

    /**
     * Hide the hologram to a player.
     *
     * @param players The players to hide the hologram to.
     */
    public void hide(Player... players) {
        for (Player player : players) {
            // The destroy packet goes only to players who were viewers, so hiding a player who
            // never saw the hologram sends nothing.
            if (viewers.remove(player)) {
                Reflection.sendPacket(player, objPacketPlayOutEntityDestroy);
            }
        }
    }

    /**
     * Set the location of an hologram.
     *
     * @param location The new location.
     *                 This location cannot be null.
     */
    public void setLocation(Location location) {
        try {
            // The server-side entity is moved first so that the teleport packets built in
            // updateLocation carry the new position and rotation. The location field is replaced
            // only if this call succeeds.
            setLocation.invoke(armorStand, location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
            this.location = location;
            updateLocation();
        } catch (InvocationTargetException | IllegalAccessException | InstantiationException ignored) {
        }
    }

    /**
     * Set the text of an hologram.
     *
     * @param text The new text.
     *             This text cannot be null.
     */
    public void setText(String text) {
        try {
            // This makes the same String versus chat component choice as the constructor.
            if (setCustomName.getParameterTypes()[0].equals(String.class)) {
                setCustomName.invoke(armorStand, text);
            } else {
                setCustomName.invoke(armorStand, Reflection.IChatBaseComponent.of(text));
            }
            this.text = text;
            // Only current viewers get the new name now; anyone shown later receives it because
            // show always sends metadata after the spawn packet.
            updateMetadata();
        } catch (InvocationTargetException | IllegalAccessException | InstantiationException ignored) {
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get the location of the hologram.
     *
     * @return location
     */
    public Location getLocation() {
        return location;
    }

    /**
     * Get the text of the hologram.
     *
     * @return text
     */
    public String getText() {
        return text;
    }

    /**
     * Get the name (of the hologram).
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Update the metadata of the hologram for every viewer of the viewers set.
     *
     * @throws IllegalAccessException    Normally not thrown
     * @throws InstantiationException    Normally not thrown
     * @throws InvocationTargetException Normally not thrown
     */
    private void updateMetadata() throws IllegalAccessException, InstantiationException, InvocationTargetException {
        // One packet, built from the stand's current data watcher, is shared by all viewers.
        Object packet = packetPlayOutEntityMetadataConstructor.newInstance(id, getDataWatcher.invoke(armorStand), true);
        for (Player player : viewers) {
            Reflection.sendPacket(player, packet);
        }
    }

    /**
     * Update the metadata of the hologram for a single player.
     *
     * @param player The player to update the metadata of the hologram for.
     * @throws IllegalAccessException    Normally not thrown
     * @throws InstantiationException    Normally not thrown
     * @throws InvocationTargetException Normally not thrown
     */
    private void updateMetadata(Player player) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        Reflection.sendPacket(player, packetPlayOutEntityMetadataConstructor.newInstance(id, getDataWatcher.invoke(armorStand), true));
    }

    /**
     * Update the location of the hologram for every viewer in the viewers set.
     */
    private void updateLocation() throws IllegalAccessException, InstantiationException, InvocationTargetException {
        for (Player player : viewers) {
            // A new teleport packet is built for each viewer from the stand's current position.
            Reflection.sendPacket(player, packetPlayOutEntityTeleportConstructor.newInstance(armorStand));
        }
    }

    /**
     * Shows the hologram to players in the same world who are less than 60 blocks away and hides
     * it otherwise. The world is checked first because Bukkit's Location.distance throws for
     * locations in different worlds. For example, a player 59.9 blocks away is shown, and one
     * exactly 60 blocks away is hidden.
     */
    public void check(Player player) {
        if (location.getWorld() == player.getLocation().getWorld()) {
            if (location.distance(player.getLocation()) < 60) {
                show(player);
            } else {
                hide(player);
            }
        } else {
            hide(player);
        }
    }
}
