// Stand-in for Forge's Event (Minecraft 1.8.9), not the real one: what the event bus posts.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
}
