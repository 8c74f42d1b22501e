// Stand-in for Forge's UseHoeEvent (Minecraft 1.8.9), not the real one: a hoe used on the block at pos.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.BlockPos;
import net.minecraft.world.World;

public class UseHoeEvent extends PlayerEvent {
    public final World world;
    public final BlockPos pos;

    public UseHoeEvent(EntityPlayer player, World world, BlockPos pos) {
        super(player);
        this.world = world;
        this.pos = pos;
    }
}
