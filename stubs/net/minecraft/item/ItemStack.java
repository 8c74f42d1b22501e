// Stand-in for Minecraft 1.8.9's ItemStack, not the real one: it only knows its item.
package net.minecraft.item;

public class ItemStack {
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    /** getItem */
    public Item func_77973_b() {
        return item;
    }
}
