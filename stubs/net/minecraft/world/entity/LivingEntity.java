// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Does nothing here; Minecraft's version runs the entity's per-tick movement logic.
     */
    public void m_8107_() {
    }

    public void m_21190_(InteractionHand hand) {
        m_9236_().effect("item break", m_20185_(), m_20186_(), m_20189_(), 1);
    }
}
