// Stand-in for the Minecraft 1.8.9 client, not the real game: it only holds what the mod reads.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.entity.player.EntityPlayer;

public class Minecraft {
    /** The running client; null until the game has started. */
    public static Minecraft theMinecraft;
    /** thePlayer: the local player, null outside a world */
    public EntityPlayer field_71439_g;
    /** The server played on, null in single player. */
    public ServerData currentServerData;

    /** getMinecraft */
    public static Minecraft func_71410_x() {
        return theMinecraft;
    }

    /** getCurrentServerData */
    public ServerData func_147104_D() {
        return currentServerData;
    }
}
