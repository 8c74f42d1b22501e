// Stand-in for Minecraft 1.8.9's EntityPlayer, not the real one.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer field_71071_by = new InventoryPlayer(); // inventory

    /** getCurrentEquippedItem: the stack in the selected slot, null when empty */
    public ItemStack func_71045_bC() {
        return field_71071_by.field_70462_a[field_71071_by.currentItem];
    }
}
