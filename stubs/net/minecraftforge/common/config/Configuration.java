// Stand-in for Forge's Configuration (Minecraft 1.8.9), not the real one: its file holds plain
// "category.name=value" lines, each under its "# comment".
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration {
    private final File file;
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<String, ConfigCategory>();

    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        // A missing file only returns here, while Forge's load creates the folders and an empty
        // file first.
        if (!file.exists())
            return;
        try {
            for (String line : Files.readAllLines(file.toPath())) {
                int dot = line.indexOf('.');
                int equals = line.indexOf('=');
                if (!line.startsWith("#") && dot > 0 && equals > dot) {
                    String name = line.substring(dot + 1, equals);
                    getCategory(line.substring(0, dot)).put(name, new Property(name, line.substring(equals + 1)));
                }
            }
        } catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    public void save() {
        List<String> lines = new ArrayList<String>();
        for (Map.Entry<String, ConfigCategory> category : categories.entrySet()) {
            for (Property prop : category.getValue().values()) {
                if (prop.comment != null)
                    lines.add("# " + prop.comment);
                lines.add(category.getKey() + "." + prop.getName() + "=" + prop.getString());
            }
        }
        try {
            // Prints the message and writes nothing when the folder is missing; Forge's save
            // creates the parent folders first.
            Files.write(file.toPath(), lines);
        } catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    /** True once the category holds a property, loaded or added. */
    public boolean hasCategory(String category) {
        return categories.containsKey(category);
    }

    public ConfigCategory getCategory(String category) {
        if (!categories.containsKey(category))
            categories.put(category, new ConfigCategory());
        return categories.get(category);
    }

    /** The stored value clamped to [minValue, maxValue]; a missing one is added with defaultValue. */
    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        Property prop = getCategory(category).get(name);
        if (prop == null) {
            prop = new Property(name, String.valueOf(defaultValue));
            getCategory(category).put(name, prop);
        }
        prop.comment = comment + " [range: " + minValue + " ~ " + maxValue + ", default: " + defaultValue + "]";
        int value;
        try {
            value = Integer.parseInt(prop.getString());
        } catch (NumberFormatException e) {
            value = defaultValue;
        }
        return Math.max(minValue, Math.min(maxValue, value));
    }
}
