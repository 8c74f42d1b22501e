// Stand-in for Minecraft 1.8.9's Item, not the real one.
package net.minecraft.item;

public class Item {
}
