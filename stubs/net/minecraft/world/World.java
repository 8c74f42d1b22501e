// Stand-in for Minecraft 1.8.9's World, not the real one: the blocks set on it by position, air elsewhere.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.BlockPos;

public class World {
    public final Map<BlockPos, Block> blocks = new HashMap<BlockPos, Block>();

    /** getBlockState */
    public IBlockState func_180495_p(BlockPos pos) {
        final Block block = blocks.containsKey(pos) ? blocks.get(pos) : Blocks.field_150350_a;
        return () -> block;
    }
}
