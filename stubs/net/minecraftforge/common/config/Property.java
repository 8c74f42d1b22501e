// Stand-in for Forge's Property (Minecraft 1.8.9), not the real one: a named value kept as text.
package net.minecraftforge.common.config;

public class Property {
    private final String name;
    private String value;
    public String comment;

    public Property(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getString() {
        return value;
    }

    public void set(String value) {
        this.value = value;
    }
}
