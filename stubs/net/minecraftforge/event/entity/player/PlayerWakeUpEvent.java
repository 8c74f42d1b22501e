// Stand-in for Forge's PlayerWakeUpEvent (Minecraft 1.8.9), not the real one.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;

public class PlayerWakeUpEvent extends PlayerEvent {
    public PlayerWakeUpEvent(EntityPlayer player) {
        super(player);
    }
}
