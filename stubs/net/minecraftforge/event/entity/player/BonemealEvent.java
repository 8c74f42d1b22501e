// Stand-in for Forge's BonemealEvent (Minecraft 1.8.9), not the real one.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;

public class BonemealEvent extends PlayerEvent {
    public BonemealEvent(EntityPlayer player) {
        super(player);
    }
}
