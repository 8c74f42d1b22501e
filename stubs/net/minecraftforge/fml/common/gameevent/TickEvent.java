// Stand-in for Forge's TickEvent (Minecraft 1.8.9), not the real one.
package net.minecraftforge.fml.common.gameevent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Event;

public class TickEvent extends Event {
    public static class PlayerTickEvent extends TickEvent {
        public final EntityPlayer player;

        public PlayerTickEvent(EntityPlayer player) {
            this.player = player;
        }
    }
}
