// Stand-in for Minecraft 1.8.9's InventoryPlayer, not the real one: empty slots are null.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    public ItemStack[] field_70462_a = new ItemStack[36]; // mainInventory
    public ItemStack[] field_70460_b = new ItemStack[4]; // armorInventory
    /** The selected slot of the hot bar. */
    public int currentItem;
}
