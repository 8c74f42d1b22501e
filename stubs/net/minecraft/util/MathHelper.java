// Stand-in for Minecraft 1.8.9's MathHelper, not the real one.
package net.minecraft.util;

public class MathHelper {
    /** floor_double */
    public static int func_76128_c(double value) {
        return (int) Math.floor(value);
    }
}
