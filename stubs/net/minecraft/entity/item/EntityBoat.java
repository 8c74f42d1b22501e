// Stand-in for Minecraft 1.8.9's EntityBoat, not the real one.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;

public class EntityBoat extends Entity {
}
