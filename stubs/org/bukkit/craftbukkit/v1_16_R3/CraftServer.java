// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_16_R3.command.CraftConsoleCommandSender;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The server, run by the calling thread: worlds, players, plug-ins, commands and a task queue that
 * tick() works off. Making one makes it Bukkit's server.
 */
public class CraftServer implements Server {

    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager(this);
    private final CraftConsoleCommandSender console = new CraftConsoleCommandSender();
    private final List<CraftWorld> worlds = new ArrayList<>();
    private final List<CraftPlayer> online = new ArrayList<>();
    private final Map<String, UUID> uuidsByName = new HashMap<>(); // lower-case name
    private final Map<UUID, String> namesByUuid = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();

    public CraftServer(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    // ---- host side ----

    public CraftWorld createWorld(String name) {
        if (getWorld(name) != null) {
            throw new IllegalArgumentException("World " + name + " exists already");
        }
        CraftWorld world = new CraftWorld(name);
        worlds.add(world);
        return world;
    }

    /**
     * Loads the plug-in whose plugin.yml is on the class path: makes its main class, with the data
     * folder pluginsFolder/<name> (created), and registers its commands. It is not enabled yet.
     */
    public JavaPlugin loadPlugin() {
        PluginDescriptionFile description;
        try (InputStream in = CraftServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalStateException("No plugin.yml on the class path");
            }
            description = new PluginDescriptionFile(in);
        } catch (IOException e) {
            throw new IllegalStateException("plugin.yml can't be read", e);
        }
        JavaPlugin plugin;
        try {
            plugin = Class.forName(description.getMain()).asSubclass(JavaPlugin.class).getConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Can't make the main class " + description.getMain(), e);
        }
        File dataFolder = new File(pluginsFolder, description.getName());
        // bsp's FileConfiguration.save, unlike Bukkit's, makes no parent folders: have the folder ready.
        dataFolder.mkdirs();
        plugin.init(this, description, dataFolder);
        pluginManager.addPlugin(plugin);
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            Object usage = entry.getValue().get("usage");
            PluginCommand command = new PluginCommand(entry.getKey(), usage == null ? "" : usage.toString(), plugin);
            commands.put(entry.getKey().toLowerCase(), command);
        }
        return plugin;
    }

    /** Another plug-in, present and enabled, with no code of its own. */
    public Plugin addPlugin(String name) {
        JavaPlugin plugin = new JavaPlugin() {
        };
        plugin.init(this, new PluginDescriptionFile(name, "1.0", "none"), new File(pluginsFolder, name));
        pluginManager.addPlugin(plugin);
        pluginManager.enablePlugin(plugin);
        return plugin;
    }

    /**
     * A player joins at (0.5, 64, 0.5) of the first world; their UUID is the offline-mode one for
     * the name, the same object every time. Fires PlayerJoinEvent.
     */
    public CraftPlayer join(String name, boolean op, String... grantedPermissions) {
        if (getPlayerExact(name) != null) {
            throw new IllegalStateException(name + " is online already");
        }
        if (worlds.isEmpty()) {
            throw new IllegalStateException("The server has no world");
        }
        CraftPlayer player = new CraftPlayer(this, name, uuidOf(name), op,
                new Location(worlds.get(0), 0.5, 64, 0.5), grantedPermissions);
        online.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player, "§e" + name + " joined the game"));
        return player;
    }

    /** The player leaves (PlayerQuitEvent). */
    public void quit(CraftPlayer player) {
        if (!online.contains(player)) {
            return;
        }
        player.closeInventory();
        pluginManager.callEvent(new PlayerQuitEvent(player, "§e" + player.getName() + " left the game"));
        online.remove(player);
    }

    /** The player is kicked (PlayerKickEvent); unless cancelled they leave, which fires PlayerQuitEvent too. */
    public void kick(CraftPlayer player, String reason) {
        if (!online.contains(player)) {
            return;
        }
        PlayerKickEvent event = new PlayerKickEvent(player, reason, "§e" + player.getName() + " left the game");
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            quit(player);
        }
    }

    /**
     * Runs a command line such as "mtp give Alex 2" for the sender. When the executor returns
     * false the sender gets the command's usage, with <command> replaced by the label typed.
     * Returns false for an unknown command.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.trim().split(" +");
        String label = parts[0];
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        PluginCommand command = commands.get(label.toLowerCase());
        if (command == null || !command.getPlugin().isEnabled()) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        CommandExecutor executor = command.getExecutor();
        boolean ok;
        try {
            ok = executor != null && executor.onCommand(sender, command, label, args);
        } catch (RuntimeException | LinkageError e) {
            reportError("Unhandled exception executing '" + commandLine + "' in " + command.getPlugin().getName(), e);
            sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
            return true;
        }
        if (!ok && !command.getUsage().isEmpty()) {
            for (String line : command.getUsage().replace("<command>", label).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return true;
    }

    /** Runs the tasks scheduled so far; tasks they schedule wait for the next tick. */
    public void tick() {
        List<Task> due = new ArrayList<>(tasks);
        tasks.clear();
        for (Task task : due) {
            try {
                task.runnable.run();
            } catch (RuntimeException | LinkageError e) {
                reportError("Task of " + task.plugin.getName() + " threw an exception", e);
            }
        }
    }

    /** Every exception a handler, command, task or onEnable/onDisable threw (the server reports them and goes on). */
    public List<Throwable> getErrors() {
        return Collections.unmodifiableList(errors);
    }

    // ---- server side ----

    public void reportError(String message, Throwable error) {
        errors.add(error);
        System.err.println(message);
        error.printStackTrace();
    }

    /** Queues a task for the next tick (BukkitRunnable.runTask). */
    public void scheduleTask(Plugin plugin, Runnable runnable) {
        if (!plugin.isEnabled()) {
            throw new IllegalStateException("Plugin attempted to register task while disabled");
        }
        tasks.add(new Task(plugin, runnable));
    }

    /** A plug-in was disabled: its tasks and metadata values go. */
    public void forgetPlugin(Plugin plugin) {
        for (Iterator<Task> it = tasks.iterator(); it.hasNext(); ) {
            if (it.next().plugin == plugin) {
                it.remove();
            }
        }
        for (CraftWorld world : worlds) {
            world.removeMetadata(plugin);
        }
    }

    /** The default an enabled plug-in's plugin.yml gives the permission, or null. */
    public String getPermissionDefault(String permission) {
        for (Plugin plugin : pluginManager.getPlugins()) {
            if (plugin.isEnabled()) {
                String def = plugin.getDescription().getPermissionDefaults().get(permission.toLowerCase());
                if (def != null) {
                    return def;
                }
            }
        }
        return null;
    }

    private UUID uuidOf(String name) {
        UUID uuid = uuidsByName.get(name.toLowerCase());
        if (uuid == null) {
            uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
            uuidsByName.put(name.toLowerCase(), uuid);
            namesByUuid.put(uuid, name);
        }
        return uuid;
    }

    private CraftPlayer getPlayerExact(String name) {
        for (CraftPlayer player : online) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    // ---- Server ----

    @Override
    public String getVersion() {
        return "stand-in (MC: 1.16.5)";
    }

    @Override
    public CraftConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public Player getPlayer(String name) {
        CraftPlayer exact = getPlayerExact(name);
        if (exact != null) {
            return exact;
        }
        String prefix = name.toLowerCase();
        CraftPlayer found = null;
        for (CraftPlayer player : online) {
            if (player.getName().toLowerCase().startsWith(prefix)
                    && (found == null || player.getName().length() < found.getName().length())) {
                found = player;
            }
        }
        return found;
    }

    @Override
    public Player getPlayer(UUID id) {
        for (CraftPlayer player : online) {
            if (player.getUniqueId().equals(id)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(new ArrayList<>(online));
    }

    @Override
    public World getWorld(String name) {
        for (CraftWorld world : worlds) {
            if (world.getName().equals(name)) {
                return world;
            }
        }
        return null;
    }

    /** The online player of that name, else the offline one (its UUID as join would give it); never null. */
    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        CraftPlayer player = getPlayerExact(name);
        if (player != null) {
            return player;
        }
        UUID uuid = uuidOf(name);
        return new CraftOfflinePlayer(namesByUuid.get(uuid), uuid);
    }

    /** The online player with that UUID, else an offline one, named if the server knows the name. */
    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        Player player = getPlayer(id);
        if (player != null) {
            return player;
        }
        return new CraftOfflinePlayer(namesByUuid.get(id), id);
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size <= 0 || size % 9 != 0) {
            throw new IllegalArgumentException("Chests must have a size that is a multiple of 9, not " + size);
        }
        return new Inventory(size, title, InventoryType.CHEST);
    }

    private static final class Task {

        final Plugin plugin;
        final Runnable runnable;

        Task(Plugin plugin, Runnable runnable) {
            this.plugin = plugin;
            this.runnable = runnable;
        }
    }
}
