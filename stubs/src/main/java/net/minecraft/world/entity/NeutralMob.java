// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.NeutralMob: anger bookkeeping interface.
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public interface NeutralMob {
    int m_6784_();

    void m_7870_(int time);

    @Nullable
    UUID m_6120_();

    void m_6925_(@Nullable UUID target);

    void m_6825_();

    default void m_21678_(CompoundTag tag) { addPersistentAngerSaveData(tag); }

    default void addPersistentAngerSaveData(CompoundTag tag) {
        tag.putInt("AngerTime", m_6784_());
        if (m_6120_() != null) tag.putUUID("AngryAt", m_6120_());
    }

    default void m_147285_(Level level, CompoundTag tag) { readPersistentAngerSaveData(level, tag); }

    default void readPersistentAngerSaveData(Level level, CompoundTag tag) {
        m_7870_(tag.getInt("AngerTime"));
        m_6925_(tag.hasUUID("AngryAt") ? tag.getUUID("AngryAt") : null);
    }

    default boolean m_21660_() { return isAngry(); }

    default boolean isAngry() { return m_6784_() > 0; }

    default boolean m_21674_(LivingEntity entity) { return isAngryAt(entity); }

    /**
     * Only the UUID is compared and no canAttack check comes first, unlike Minecraft.
     */
    default boolean isAngryAt(LivingEntity entity) { return entity.getUUID().equals(m_6120_()); }

    default void m_21662_() { stopBeingAngry(); }

    default void stopBeingAngry() {
        // Minecraft also clears the last attacker and the target here.
        m_6925_(null);
        m_7870_(0);
    }
}
