// Stand-in for Forge's EntityEvent (Minecraft 1.8.9), not the real one.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.Event;

public class EntityEvent extends Event {
    public final Entity entity;

    public EntityEvent(Entity entity) {
        this.entity = entity;
    }

    /** Posted when an entity moves into another chunk. */
    public static class EnteringChunk extends EntityEvent {
        public EnteringChunk(Entity entity) {
            super(entity);
        }
    }
}
