// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;
import org.bspfsystems.yamlconfiguration.configuration.InvalidConfigurationException;
import org.bspfsystems.yamlconfiguration.file.FileConfiguration;

/**
 * A configuration kept as YAML. The sections, paths and defaults come from bsp's
 * FileConfiguration; the YAML text itself is read and written by a bsp YamlConfiguration that the
 * values are copied into or out of. No header is written or kept.
 */
public class YamlConfiguration extends FileConfiguration {

    public YamlConfiguration() {
    }

    @Override
    public String saveToString() {
        org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml = new org.bspfsystems.yamlconfiguration.file.YamlConfiguration();
        copy(getValues(true), yaml);
        return yaml.saveToString();
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml = new org.bspfsystems.yamlconfiguration.file.YamlConfiguration();
        yaml.loadFromString(contents);
        for (String key : new ArrayList<>(map.keySet())) {
            set(key, null);
        }
        copy(yaml.getValues(true), this);
    }

    /** Copies values path by path; a section makes an (empty) section unless one is there. */
    private static void copy(Map<String, Object> values, FileConfiguration to) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (entry.getValue() instanceof ConfigurationSection) {
                if (!to.isConfigurationSection(entry.getKey())) {
                    to.createSection(entry.getKey());
                }
            } else {
                to.set(entry.getKey(), entry.getValue());
            }
        }
    }

    /** The file's configuration; an empty one when the file is missing or can't be read. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (Exception e) {
            // a missing or broken file leaves it empty
        }
        return config;
    }
}
