// Stand-in for Forge's FMLPreInitializationEvent (Minecraft 1.8.9), not the real one.
package net.minecraftforge.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent {
    private final File suggestedConfigurationFile;

    /** The loader suggests config/&lt;modid&gt;.cfg. */
    public FMLPreInitializationEvent(File suggestedConfigurationFile) {
        this.suggestedConfigurationFile = suggestedConfigurationFile;
    }

    public File getSuggestedConfigurationFile() {
        return suggestedConfigurationFile;
    }
}
