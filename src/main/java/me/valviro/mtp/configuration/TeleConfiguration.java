package me.valviro.mtp.configuration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.valviro.mtp.configuration.utils.IConfiguration;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML file with a header and comments above its keys. Header and comments live only in this
 * object: they are written on every save, and loading the file reads its values alone, so saving
 * again never repeats them.
 */
public class TeleConfiguration extends YamlConfiguration implements IConfiguration {

    // A "key:" line of the saved YAML, with its indentation. List items ("- ...") never match.
    private static final Pattern KEY = Pattern.compile("^( *)([^ #'\"\\-][^:]*):( .*)?$");

    private final File file;
    private final EConfig eConfig = new EConfig();
    private final List<String> header = new ArrayList<>();
    private final Map<String, List<String>> comments = new HashMap<>();

    public TeleConfiguration(File file) {
        this.file = file;
        if (file.exists()) {
            try {
                load(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public File getFile() {
        return file;
    }

    public EConfig getEConfig() {
        return eConfig;
    }

    @Override
    public void save() {
        try {
            save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addDefault(String path, Object value, String... comments) {
        addDefault(path, value);
        setComments(path, comments);
    }

    @Override
    public void createSection(String path, String... comments) {
        createSection(path);
        setComments(path, comments);
    }

    @Override
    public void setHeader(String... header) {
        this.header.clear();
        this.header.addAll(Arrays.asList(header));
    }

    @Override
    public void set(String path, Object value, String... comments) {
        set(path, value);
        setComments(path, comments);
    }

    private void setComments(String path, String... lines) {
        if (lines.length > 0) comments.put(path, Arrays.asList(lines));
    }

    /**
     * The YAML of the values, with the header on top and each key's comments above it.
     */
    @Override
    public String saveToString() {
        StringBuilder out = new StringBuilder();
        for (String line : header) out.append(commentLine("", line));
        if (!header.isEmpty()) out.append('\n');

        List<String> path = new ArrayList<>();
        boolean first = true;
        for (String line : super.saveToString().split("\n")) {
            Matcher key = KEY.matcher(line);
            if (key.matches()) {
                String indent = key.group(1);
                int depth = indent.length() / 2;
                while (path.size() > depth) path.remove(path.size() - 1);
                path.add(key.group(2));
                if (depth == 0 && eConfig.newLinePerKey && !first) out.append('\n');
                first = false;
                for (String comment : comments.getOrDefault(String.join(".", path), Collections.emptyList()))
                    out.append(commentLine(indent, comment));
            }
            if (!line.isEmpty()) out.append(line).append('\n');
        }
        return out.toString();
    }

    private static String commentLine(String indent, String text) {
        return indent + (text.isEmpty() ? "#" : "# " + text) + '\n';
    }

    /**
     * Options of the writer.
     */
    public static class EConfig {

        private boolean newLinePerKey;

        /**
         * With this on, a blank line goes before every top-level key.
         */
        public void setNewLinePerKey(boolean newLinePerKey) {
            this.newLinePerKey = newLinePerKey;
        }
    }
}
