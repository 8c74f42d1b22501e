// Stand-in for Minecraft 1.8.9's ItemSeeds, not the real one.
package net.minecraft.item;

public class ItemSeeds extends Item {
}
