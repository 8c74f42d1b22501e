// Stand-in for Forge's LivingAttackEvent (Minecraft 1.8.9), not the real one: entityLiving is attacked.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;

public class LivingAttackEvent extends LivingEvent {
    public final DamageSource source;

    public LivingAttackEvent(EntityLivingBase entity, DamageSource source) {
        super(entity);
        this.source = source;
    }
}
