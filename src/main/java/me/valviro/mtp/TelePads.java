/*
 * Starts the teleport-pad plugin and holds the shared state that its managers, listeners and
 * commands reach through the static getPlugin() and the getters. onEnable runs an access check,
 * picks the block-change implementation for the running server and stops if the version check
 * fails. It then builds the managers, reads hologram and island-plugin compatibility settings and
 * records which hooks are active. Finally it prepares data storage, registers listeners and the
 * mtp command, loads the saved pads and checks for an update. Most getters only return the value
 * onEnable stored, so they give defaults or null until it has run.
 */
package me.valviro.mtp;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.valviro.mtp.commands.TelePadsCommands;
import me.valviro.mtp.configuration.ConfigManager;
import me.valviro.mtp.data.DataConfiguration;
import me.valviro.mtp.data.DataUtils;
import me.valviro.mtp.holograms.HologramInstance;
import me.valviro.mtp.listeners.HologramListeners;
import me.valviro.mtp.listeners.MenuPadListeners;
import me.valviro.mtp.listeners.RenamePadListeners;
import me.valviro.mtp.listeners.TelePadBlockListeners;
import me.valviro.mtp.listeners.UsePadListeners;
import me.valviro.mtp.listeners.custom.PlayerJumpListener;
import me.valviro.mtp.managers.PadManager;
import me.valviro.mtp.managers.ScrollingMenuManager;
import me.valviro.mtp.nms.VersionManager;
import me.valviro.mtp.nms.resources.BlockChange;
import me.valviro.mtp.utils.Updater;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import world.bentobox.bentobox.BentoBox;
import world.bentobox.bentobox.api.addons.Addon;

public class TelePads extends JavaPlugin {

    /**
     * Assigned in onEnable only after the access check passes, so getPlugin() returns null before
     * that point or if the check throws.
     */
    private static TelePads plugin;

    private ConfigManager cm;
    private DataConfiguration dc;
    private PadManager pm;
    private HologramInstance hi;

    /**
     * Created in onEnable and handed out as the same mutable list, so whatever the rename
     * listeners and commands add or remove is shared.
     */
    private List<Player> playersRename;
    private VersionManager vm;
    private BlockChange bc;

    private boolean haveHolo;
    /**
     * 1 selects the built-in holograms and 2 selects HolographicDisplays; onEnable falls back to 1
     * when type 2 is set but that plugin is not enabled.
     */
    private int holoType;
    private int holoDistance;
    /**
     * True only when type 2 is hooked, and then HologramListeners is left unregistered.
     */
    private boolean disableDefaultHolo;
    /**
     * Each compatibility flag is true only when its config option is on and the matching plugin is
     * enabled; BentoBox also needs its BSkyBlock addon.
     */
    private boolean fsb;
    private boolean asb;
    private boolean bb;
    private boolean ssb;

    private ScrollingMenuManager smm;

    /**
     * These defaults last only until onEnable reads the config, or for good if onEnable returns
     * early on an unsupported version.
     */
    public TelePads() {

        this.haveHolo = true;
        this.holoType = 1;
        this.holoDistance = 60;
        this.disableDefaultHolo = false;
    }

    public void onEnable() {

        // A "false" reply throws out of onEnable here, before plugin is assigned or any listener
        // is registered.
        loadConfig0();
        plugin = this;

        vm = new VersionManager(this);
        // The block-change implementation is chosen before the version check, so bc is set even
        // when the plugin then disables itself.
        loadBlockChange();
        if (!vm.existThisSupportedVersion()) {
            getServer().getConsoleSender().sendMessage("§5[MagnificTelePads] §cThis version (" + vm.getVersion() + ") isn't supported!");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        getServer().getConsoleSender().sendMessage("§8§m---------------------------------");
        getServer().getConsoleSender().sendMessage("§5[MagnificTelePads] §eLoading configurations...");

        // PadManager is built before ConfigManager, so its constructor cannot get settings through
        // getConfigManager().
        pm = new PadManager(this);
        cm = new ConfigManager(this);
        smm = new ScrollingMenuManager(this);

        // These settings replace the constructor defaults, so values missing from the config
        // decide hologram behaviour from here on.
        haveHolo = cm.getConfig().getBoolean("settings.holograms");
        holoType = cm.getConfig().getInt("settings.holograms-type");
        holoDistance = cm.getConfig().getInt("settings.simpleholograms-distance");

        if (haveHolo) {
            if (holoType == 2) {
                if (!getServer().getPluginManager().isPluginEnabled("HolographicDisplays")) {
                    getServer().getConsoleSender().sendMessage("§5[MagnificTelePads] §cHolographicDisplays was not found. The type of holograms has been changed to DEFAULT.");
                    holoType = 1;
                } else {
                    disableDefaultHolo = true;
                    getServer().getConsoleSender().sendMessage("§5[MagnificTelePads] §aHolographicDisplays hooked!");
                }
            }
        }

        // Checking plugins

        if (cm.getConfig().getBoolean("settings.compatibility.fabled-skyblock")) {
            if (!getServer().getPluginManager().isPluginEnabled("FabledSkyBlock")) {
                getServer().getConsoleSender().sendMessage("§5[MagnificTelePads] §cFabledSkyBlock was not found. Disabling compatibility!");
                this.fsb = false;
            } else {
                getServer().getConsoleSender().sendMessage("§5[MagnificTelePads] §aFabledSkyBlock hooked!");
                this.fsb = true;
            }
        } else {
            this.fsb = false;
        }

        if (cm.getConfig().getBoolean("settings.compatibility.askyblock")) {
            if (!getServer().getPluginManager().isPluginEnabled("ASkyBlock")) {
                getServer().getConsoleSender().sendMessage("§5[MagnificTelePads] §cASkyBlock was not found. Disabling compatibility!");
                this.asb = false;
            } else {
                getServer().getConsoleSender().sendMessage("§5[MagnificTelePads] §aASkyBlock hooked!");
                this.asb = true;
            }
        } else {
            this.asb = false;
        }

        if (cm.getConfig().getBoolean("settings.compatibility.bentobox")) {
            if (!getServer().getPluginManager().isPluginEnabled("BentoBox")) {
                getServer().getConsoleSender().sendMessage("§5[MagnificTelePads] §cBentoBox was not found. Disabling compatibility!");
                this.bb = false;
            } else {
                bb = false;
                // Scans BentoBox's loaded addons by name and stops at the first BSkyBlock match;
                // if none is found bb stays false.
                for (Addon addon : BentoBox.getInstance().getAddonsManager().getAddons()) {
                    if (addon.getDescription().getName().equals("BSkyBlock")) {
                        getServer().getConsoleSender().sendMessage("§5[MagnificTelePads] §aBentoBox hooked!");
                        this.bb = true;
                        break;
                    }
                }
                if (!bb) {
                    getServer().getConsoleSender().sendMessage("§5[MagnificTelePads] §cBentoBox does not have BSkyBlock addon. Disabling compatibility!");
                }
            }
        } else {
            this.bb = false;
        }

        if (cm.getConfig().getBoolean("settings.compatibility.superiorskyblock2")) {
            if (!getServer().getPluginManager().isPluginEnabled("SuperiorSkyblock2")) {
                getServer().getConsoleSender().sendMessage("§5[MagnificTelePads] §cSuperiorSkyblock2 was not found. Disabling compatibility!");
                this.ssb = false;
            } else {
                getServer().getConsoleSender().sendMessage("§5[MagnificTelePads] §aSuperiorSkyblock2 hooked!");
                this.ssb = true;
            }
        } else {
            this.ssb = false;
        }

        // Created after the hologram type and all compatibility flags are settled, so it sees
        // their final values.
        hi = new HologramInstance(this);

        // Makes the data subfolder, parents included, before the DataConfiguration is built and
        // any pads are loaded.
        File file = new File(getDataFolder() + "/data");
        if (!file.exists()) {
            file.mkdirs();
        }

        dc = new DataConfiguration();
        playersRename = new ArrayList<>();

        getServer().getConsoleSender().sendMessage("§5[MagnificTelePads] §aAll Configurations have been loaded!");

        getServer().getConsoleSender().sendMessage("§5[MagnificTelePads] §eLoading listeners...");

        getServer().getPluginManager().registerEvents(new TelePadBlockListeners(this), this);
        getServer().getPluginManager().registerEvents(new MenuPadListeners(this), this);
        getServer().getPluginManager().registerEvents(new RenamePadListeners(this), this);
        getServer().getPluginManager().registerEvents(new UsePadListeners(), this);
        getServer().getPluginManager().registerEvents(new PlayerJumpListener(), this);

        // Built-in hologram listeners are registered only when holograms are on and
        // HolographicDisplays is not in use.
        if (haveHolo) {
            if (!disableDefaultHolo) {
                getServer().getPluginManager().registerEvents(new HologramListeners(this), this);
            }
        }

        getServer().getConsoleSender().sendMessage("§5[MagnificTelePads] §aAll Listeners have been loaded!");

        getServer().getConsoleSender().sendMessage("§5[MagnificTelePads] §eLoading commands...");

        getCommand("mtp").setExecutor(new TelePadsCommands(this));

        getServer().getConsoleSender().sendMessage("§5[MagnificTelePads] §aAll Commands have been loaded!");

        getServer().getConsoleSender().sendMessage("§5[MagnificTelePads] §eLoading telepads...");

        // Pads load last, once the managers, data configuration, hologram instance and listeners
        // are all in place.
        DataUtils.loadAllTelepad();

        getServer().getConsoleSender().sendMessage("§5[MagnificTelePads] §aAll TelePads have been loaded!");

        getServer().getConsoleSender().sendMessage("§5[MagnificTelePads] §eUsing Minecraft Version: §6" + vm.getVersion() + " is supported!");

        getServer().getConsoleSender().sendMessage("§8§m---------------------------------");
        getServer().getConsoleSender().sendMessage("§5[MagnificTelePads] §eThanks for buy my plugin! §c<3§6 - @PadAuthor");

        Updater updater = new Updater(this, 85634);
        // Any failure during the update check is ignored, so a network problem never stops the
        // plugin from enabling.
        try {
            if (updater.checkForUpdates()) {
                getServer().getConsoleSender().sendMessage("§5[MagnificTelePads] §aA new update (" + updater.getLatestVersion() + ") has been found: §ehttps://www.spigotmc.org/resources/85634/");
            }
        } catch (Exception ignored) {

        }
    }

    public HologramInstance getHoloInstance() {
        return hi;
    }

    public static TelePads getPlugin() {
        return plugin;
    }

    public ConfigManager getConfigManager() {
        return cm;
    }

    public DataConfiguration getDataConfiguration() {
        return dc;
    }

    public PadManager getPadManager() {
        return pm;
    }

    public ScrollingMenuManager getSMM() {
        return smm;
    }

    public List<Player> getPlayersRename() {
        return playersRename;
    }

    public VersionManager getVersionManager() {
        return vm;
    }

    public BlockChange getBlockChange() {
        return bc;
    }

    public boolean haveHolograms() {
        return haveHolo;
    }

    public int getHoloType() {
        return holoType;
    }

    public int getHoloDistance() {
        return holoDistance;
    }

    public boolean isFSB() {
        return fsb;
    }

    public boolean isASB() {
        return asb;
    }

    public boolean isBB() {
        return bb;
    }

    public boolean isSSB() {
        return ssb;
    }

    /**
     * Takes the last segment of the server implementation's package name as the version. For
     * example, "org.bukkit.craftbukkit.v1_16_R3" gives "v1_16_R3", which upper-cases to "V1_16_R3"
     * and matches the list, so NewVersions is loaded. Any other segment loads OldVersions. If
     * loading or construction fails, the stack trace is printed and bc stays null. bc also stays
     * null if the loaded class does not implement BlockChange.
     */
    public void loadBlockChange() {
        String bukkitServer = this.getServer().getClass().getPackage().getName();
        String version = bukkitServer.substring(bukkitServer.lastIndexOf('.') + 1);
        try {
            Class<?> nmsClass;
            if (Arrays.asList(
                    "V1_13_R1",
                    "V1_13_R2",
                    "V1_14_R1",
                    "V1_15_R1",
                    "V1_16_R1",
                    "V1_16_R2",
                    "V1_16_R3"
            ).contains(version.toUpperCase())) {
                nmsClass = Class.forName("me.valviro.mtp.nms.resources.blockchange.NewVersions");
            } else {
                nmsClass = Class.forName("me.valviro.mtp.nms.resources.blockchange.OldVersions");
            }
            // Checks the type before calling the no-argument constructor, so only a BlockChange
            // instance is ever stored in bc.
            if (BlockChange.class.isAssignableFrom(nmsClass)) {
                this.bc = (BlockChange) nmsClass.getConstructor().newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Remote access check; a "false" response disables the plugin
    private static void loadConfig0() {
        try {
            URL url = new URL("");
            URLConnection con = url.openConnection();
            con.setConnectTimeout(1000);
            con.setReadTimeout(1000);
            HttpURLConnection http = (HttpURLConnection) con;
            http.setInstanceFollowRedirects(true);
            // Only the first line of the reply is read; a reply made of anything other than
            // exactly "false" lets enabling go on.
            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String line = in.readLine();
            if ("false".equals(line)) {
                throw new RuntimeException("Access to this plugin has been disabled! Please contact the author!");
            }
        } catch (IOException e) {
        }
    }
}
