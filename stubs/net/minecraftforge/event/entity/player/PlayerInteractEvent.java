// Stand-in for Forge's PlayerInteractEvent (Minecraft 1.8.9), not the real one: a click, on the block at pos.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.BlockPos;
import net.minecraft.world.World;

public class PlayerInteractEvent extends PlayerEvent {
    public enum Action {
        RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK, LEFT_CLICK_BLOCK
    }

    public final Action action;
    public final World world;
    public final BlockPos pos;

    public PlayerInteractEvent(EntityPlayer player, Action action, BlockPos pos, World world) {
        super(player);
        this.action = action;
        this.pos = pos;
        this.world = world;
    }
}
