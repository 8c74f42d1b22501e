// Stand-in for Minecraft 1.8.9's Block, not the real one: a kind of block, compared by identity.
package net.minecraft.block;

public class Block {
}
