// Stand-in for Forge's WorldEvent (Minecraft 1.8.9), not the real one.
package net.minecraftforge.event.world;

import net.minecraftforge.fml.common.eventhandler.Event;

public class WorldEvent extends Event {
    public static class Load extends WorldEvent {
    }

    public static class Unload extends WorldEvent {
    }
}
