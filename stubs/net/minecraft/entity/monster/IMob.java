// Stand-in for Minecraft 1.8.9's IMob, not the real one: marks hostile mobs.
package net.minecraft.entity.monster;

public interface IMob {
}
