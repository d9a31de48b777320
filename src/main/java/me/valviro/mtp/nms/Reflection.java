package me.valviro.mtp.nms;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Reaches the server's classes by name: CraftBukkit's (org.bukkit.craftbukkit.<version>) and the
 * server's own (net.minecraft.server.<version>), the version taken from the server's package.
 */
public class Reflection {

    private static final String SERVER_PACKAGE = Bukkit.getServer().getClass().getPackage().getName();
    private static final String VERSION = SERVER_PACKAGE.substring(SERVER_PACKAGE.lastIndexOf('.') + 1);

    /**
     * Returns null when the server has no such class.
     */
    public static Class<?> getOBCClass(String name) {
        return forName("org.bukkit.craftbukkit." + VERSION + "." + name);
    }

    /**
     * Returns null when the server has no such class.
     */
    public static Class<?> getNMSClass(String name) {
        return forName("net.minecraft.server." + VERSION + "." + name);
    }

    private static Class<?> forName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * The server's object behind a CraftBukkit one, such as the EntityPlayer of a player.
     */
    public static Object getHandle(Object obj) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return obj.getClass().getMethod("getHandle").invoke(obj);
    }

    /**
     * Sends a packet over the player's connection. A failure is printed, not thrown.
     */
    public static void sendPacket(Player player, Object packet) {
        try {
            Object handle = getHandle(player);
            Object connection = handle.getClass().getField("playerConnection").get(handle);
            connection.getClass().getMethod("sendPacket", getNMSClass("Packet")).invoke(connection, packet);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    /**
     * The server's chat component type, and a text component made from a plain string.
     */
    public static class IChatBaseComponent {

        public static final Class<?> IChatBaseComponent = getNMSClass("IChatBaseComponent");

        private static final Constructor<?> TEXT = textConstructor();

        private static Constructor<?> textConstructor() {
            Class<?> text = getNMSClass("ChatComponentText");
            try {
                return text == null ? null : text.getConstructor(String.class);
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        public static Object of(String text) throws InstantiationException, IllegalAccessException, InvocationTargetException {
            return TEXT.newInstance(text);
        }
    }
}
