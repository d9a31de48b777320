// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit.plugin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;
import org.bspfsystems.yamlconfiguration.configuration.InvalidConfigurationException;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

/** What a plugin.yml says: name, version, main class, commands and permission defaults. */
public final class PluginDescriptionFile {

    private final String name;
    private final String version;
    private final String main;
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();
    private final Map<String, String> permissionDefaults = new LinkedHashMap<>();

    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
        this.name = pluginName;
        this.version = pluginVersion;
        this.main = mainClass;
    }

    /** Reads a plugin.yml. */
    public PluginDescriptionFile(InputStream stream) {
        YamlConfiguration yml = new YamlConfiguration();
        // Permission and command names hold dots, so dots must not split paths here.
        yml.getOptions().setPathSeparator('/');
        try {
            yml.loadFromString(read(stream));
        } catch (IOException | InvalidConfigurationException e) {
            throw new IllegalArgumentException("plugin.yml can't be read", e);
        }
        name = yml.getString("name");
        version = yml.getString("version");
        main = yml.getString("main");
        if (name == null || main == null) {
            throw new IllegalArgumentException("plugin.yml needs a name and a main class");
        }
        ConfigurationSection cmds = yml.getConfigurationSection("commands");
        if (cmds != null) {
            for (String cmd : cmds.getKeys(false)) {
                ConfigurationSection section = cmds.getConfigurationSection(cmd);
                commands.put(cmd, section == null ? new LinkedHashMap<String, Object>() : section.getValues(false));
            }
        }
        ConfigurationSection perms = yml.getConfigurationSection("permissions");
        if (perms != null) {
            for (String perm : perms.getKeys(false)) {
                String def = perms.getString(perm + "/default", "op");
                permissionDefaults.put(perm.toLowerCase(), def.toLowerCase());
            }
        }
    }

    private static String read(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = stream.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    /** Command name to its plugin.yml entries (usage, description, ...). */
    public Map<String, Map<String, Object>> getCommands() {
        return Collections.unmodifiableMap(commands);
    }

    /** Server side: permission name (lower case) to its default: true, false, op or not op. */
    public Map<String, String> getPermissionDefaults() {
        return Collections.unmodifiableMap(permissionDefaults);
    }
}
