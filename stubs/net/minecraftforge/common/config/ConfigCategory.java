// Stand-in for Forge's ConfigCategory (Minecraft 1.8.9), not the real one: its properties by name.
package net.minecraftforge.common.config;

import java.util.LinkedHashMap;

public class ConfigCategory extends LinkedHashMap<String, Property> {
}
