package me.valviro.mtp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.valviro.mtp.configuration.TeleConfiguration;
import me.valviro.mtp.utils.ParseUtils;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R3.command.CraftConsoleCommandSender;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in in the stand-in server, as a server would: a world "world", the plug-in
 * loaded from plugin.yml and enabled, players joined and driven through the server's events.
 */
public abstract class Harness {

    @TempDir
    protected File dir;
    protected CraftServer server;
    protected CraftWorld world;
    protected TelePads plugin;

    @BeforeEach
    void startServer() {
        server = new CraftServer(new File(dir, "plugins"));
        world = server.createWorld("world");
        enable();
    }

    @AfterEach
    void noErrors() {
        assertEquals(new ArrayList<Throwable>(), server.getErrors());
    }

    protected void enable() {
        plugin = (TelePads) server.loadPlugin();
        server.getPluginManager().enablePlugin(plugin);
    }

    /** Disables the plug-in and loads and enables it again; the world keeps its blocks. */
    protected void restart() {
        server.getPluginManager().disablePlugin(plugin);
        enable();
    }

    /** Sets a value in config.yml; it takes effect at the next restart or /mtp reload. */
    protected void setConfig(String path, Object value) {
        TeleConfiguration config = plugin.getConfigManager().getConfig();
        config.set(path, value);
        config.save();
    }

    protected File file(String name) {
        return new File(dir, "plugins/TelePads/" + name);
    }

    protected CraftPlayer join(String name) {
        return server.join(name, false);
    }

    protected CraftPlayer op(String name) {
        return server.join(name, true);
    }

    protected CraftConsoleCommandSender console() {
        return server.getConsoleSender();
    }

    /** The TelePad item, as /mtp get gives it. */
    protected ItemStack padItem() {
        TeleConfiguration config = plugin.getConfigManager().getConfig();
        return ParseUtils.getItemFormated(config.getString("telepad.material"), 1, config.getInt("telepad.data"),
                config.getString("telepad.name"), config.getStringList("telepad.lore"),
                config.getStringList("telepad.enchantments"), config.getBoolean("telepad.hide-enchantments"));
    }

    /** The ground block at x, z (players stand at y 64 on it). */
    protected Block ground(int x, int z) {
        return world.getBlockAt(x, 63, z);
    }

    /** The player places a TelePad item at x, z. */
    protected Block place(CraftPlayer player, int x, int z) {
        Block block = ground(x, z);
        player.placeBlock(block, padItem());
        return block;
    }

    protected void standOn(CraftPlayer player, Block block) {
        player.moveTo(new Location(block.getWorld(), block.getX() + 0.5, block.getY() + 1, block.getZ() + 0.5));
        server.tick();
    }

    protected static String plain(String text) {
        return CraftConsoleCommandSender.stripColor(text);
    }

    /** What the player was sent, without colour codes. */
    protected static List<String> said(CraftPlayer player) {
        List<String> plain = new ArrayList<>();
        for (String message : player.getMessages()) plain.add(plain(message));
        return plain;
    }

    protected static String last(CraftPlayer player) {
        List<String> all = said(player);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }
}
