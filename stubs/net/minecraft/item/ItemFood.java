// Stand-in for Minecraft 1.8.9's ItemFood, not the real one.
package net.minecraft.item;

public class ItemFood extends Item {
}
