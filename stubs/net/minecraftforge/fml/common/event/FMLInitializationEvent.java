// Stand-in for Forge's FMLInitializationEvent (Minecraft 1.8.9), not the real one.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
