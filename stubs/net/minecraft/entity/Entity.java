// Stand-in for Minecraft 1.8.9's Entity, not the real one: its state sits in public fields.
package net.minecraft.entity;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class Entity {
    public World field_70170_p; // worldObj
    public double field_70165_t; // posX
    public double field_70163_u; // posY
    public double field_70161_v; // posZ
    public Entity field_70154_o; // ridingEntity
    public int field_71093_bK; // dimension: -1 nether, 0 overworld
    public boolean inWater;
    public boolean burning;
    public boolean sprinting;
    public boolean sneaking;
    public boolean eating;

    /** getEntityBoundingBox: its bottom is at the entity's feet */
    public AxisAlignedBB func_174813_aQ() {
        return new AxisAlignedBB(field_70163_u);
    }

    /** isRiding */
    public boolean func_70115_ae() {
        return field_70154_o != null;
    }

    /** isInWater */
    public boolean func_70090_H() {
        return inWater;
    }

    /** isBurning */
    public boolean func_70027_ad() {
        return burning;
    }

    /** isSprinting */
    public boolean func_70051_ag() {
        return sprinting;
    }

    /** isSneaking */
    public boolean func_70093_af() {
        return sneaking;
    }

    /** isEating */
    public boolean func_70113_ah() {
        return eating;
    }
}
