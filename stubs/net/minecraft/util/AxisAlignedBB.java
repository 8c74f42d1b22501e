// Stand-in for Minecraft 1.8.9's AxisAlignedBB, not the real one: only the bottom of the box.
package net.minecraft.util;

public class AxisAlignedBB {
    public final double field_72338_b; // minY

    public AxisAlignedBB(double minY) {
        field_72338_b = minY;
    }
}
