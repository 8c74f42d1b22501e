// Stand-in for Minecraft 1.8.9's EntityMinecart, not the real one.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;

public class EntityMinecart extends Entity {
}
