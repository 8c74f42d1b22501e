// Stand-in for Minecraft 1.8.9's GuiScreen, not the real one: nothing is drawn.
package net.minecraft.client.gui;

public class GuiScreen {
}
