// Stand-in for Minecraft 1.8.9's DamageSource, not the real one: the entity that deals the damage.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {
    private final Entity entity;

    public DamageSource(Entity entity) {
        this.entity = entity;
    }

    /** getEntity */
    public Entity func_76346_g() {
        return entity;
    }
}
