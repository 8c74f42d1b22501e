// Stand-in for Forge's ConfigElement (Minecraft 1.8.9), not the real one: a category or one of its properties.
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.client.config.IConfigElement;

public class ConfigElement implements IConfigElement {
    private ConfigCategory category;
    private Property prop;

    public ConfigElement(ConfigCategory category) {
        this.category = category;
    }

    public ConfigElement(Property prop) {
        this.prop = prop;
    }

    /** The category's properties. */
    public List<IConfigElement> getChildElements() {
        List<IConfigElement> elements = new ArrayList<IConfigElement>();
        for (Property p : category.values())
            elements.add(new ConfigElement(p));
        return elements;
    }

    @Override
    public String getName() {
        return prop.getName();
    }

    @Override
    public void set(Object value) {
        prop.set(String.valueOf(value));
    }
}
