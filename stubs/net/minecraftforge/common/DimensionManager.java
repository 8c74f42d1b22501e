// Stand-in for Forge's DimensionManager (Minecraft 1.8.9), not the real one.
package net.minecraftforge.common;

import java.io.File;

public class DimensionManager {
    /** The folder of the single player world being played, e.g. saves/New World. */
    public static File saveRootDirectory;

    public static File getCurrentSaveRootDirectory() {
        return saveRootDirectory;
    }
}
