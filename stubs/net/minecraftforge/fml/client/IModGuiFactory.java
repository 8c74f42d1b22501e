// Stand-in for Forge's IModGuiFactory (Minecraft 1.8.9), not the real one: what gives a mod its config screen.
package net.minecraftforge.fml.client;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

public interface IModGuiFactory {
    void initialize(Minecraft minecraftInstance);

    /** The config screen; Forge builds it with the screen to go back to. */
    Class<? extends GuiScreen> mainConfigGuiClass();

    Set<RuntimeOptionCategoryElement> runtimeGuiCategories();

    RuntimeOptionGuiHandler getHandlerFor(RuntimeOptionCategoryElement element);

    class RuntimeOptionCategoryElement {
    }

    interface RuntimeOptionGuiHandler {
    }
}
