// Stand-in for Forge's IConfigElement (Minecraft 1.8.9), not the real one: an entry of a config screen.
package net.minecraftforge.fml.client.config;

public interface IConfigElement {
    String getName();

    /** Sets the value, as the screen's user does. */
    void set(Object value);
}
