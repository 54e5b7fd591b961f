// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.LightningBolt: a strike that hurts and burns what stands near it, unless visual only.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import org.jetbrains.annotations.Nullable;

/**
 * Over two ticks burns and hurts each living entity nearby once, then discards itself.
 */
public class LightningBolt extends Entity {
    private int life = 2;
    private boolean visualOnly;
    @Nullable
    private ServerPlayer cause;
    private final Set<Entity> hitEntities = new HashSet<>();

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void m_20874_(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    public void setVisualOnly(boolean visualOnly) {
        m_20874_(visualOnly);
    }

    public boolean isVisualOnly() {
        return visualOnly;
    }

    public void setCause(@Nullable ServerPlayer cause) {
        this.cause = cause;
    }

    @Nullable
    public ServerPlayer getCause() {
        return cause;
    }

    public Set<Entity> getHitEntities() {
        return hitEntities;
    }

    @Override
    public void tick() {
        super.tick();
        --life;
        if (life < 0) {
            this.m_146870_();
            return;
        }
        if (!this.f_19853_.f_46443_ && !visualOnly) {
            AABB area = new AABB(this.m_20185_() - 3.0, this.m_20186_() - 3.0, this.m_20189_() - 3.0,
                    this.m_20185_() + 3.0, this.m_20186_() + 9.0, this.m_20189_() + 3.0);
            for (Entity entity : this.f_19853_.m_45933_(this, area)) {
                // Unlike Minecraft, thunderHit and Forge's lightning event are skipped, so nothing
                // converts or charges; no fire spawns.
                if (entity.m_6084_() && hitEntities.add(entity)) {
                    entity.m_20254_(8);
                    entity.m_6469_(this.m_269291_().lightningBolt(), 5.0F);
                }
            }
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
    }
}
