// Stand-in for Minecraft 1.8.9's ServerData, not the real one: the multiplayer server's address.
package net.minecraft.client.multiplayer;

public class ServerData {
    /** serverIP, as the player typed it, e.g. "host:25565" */
    public String field_78845_b;

    public ServerData(String serverIP) {
        field_78845_b = serverIP;
    }
}
