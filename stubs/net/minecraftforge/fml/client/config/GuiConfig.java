// Stand-in for Forge's GuiConfig (Minecraft 1.8.9), not the real one: nothing is drawn.
package net.minecraftforge.fml.client.config;

import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;

public class GuiConfig extends GuiScreen {
    public final List<IConfigElement> configElements;
    public final String modID;

    public GuiConfig(GuiScreen parentScreen, List<IConfigElement> configElements, String modID,
            boolean allRequireWorldRestart, boolean allRequireMcRestart, String title) {
        this.configElements = configElements;
        this.modID = modID;
    }

    /** The Done button: the values set stay, and the mod is told. */
    public void done() {
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(modID));
    }
}
