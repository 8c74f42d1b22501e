// Stand-in for Minecraft 1.8.9's EntityAnimal, not the real one (a horse is one).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;

public class EntityAnimal extends EntityLivingBase {
}
