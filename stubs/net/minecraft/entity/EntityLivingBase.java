// Stand-in for Minecraft 1.8.9's EntityLivingBase, not the real one: an entity with health.
package net.minecraft.entity;

public class EntityLivingBase extends Entity {
    public float health = 20;

    /** getHealth */
    public float func_110143_aJ() {
        return health;
    }
}
