// Stand-in for Minecraft 1.8.9's Blocks, not the real one: the blocks the mod and its example name.
package net.minecraft.init;

import net.minecraft.block.Block;

public class Blocks {
    public static final Block field_150350_a = new Block(); // air
    public static final Block field_150346_d = new Block(); // dirt
    public static final Block field_150349_c = new Block(); // grass
    public static final Block field_150458_ak = new Block(); // farmland
}
