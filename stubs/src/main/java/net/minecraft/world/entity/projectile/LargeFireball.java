// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.projectile.LargeFireball: a fireball that burns what it hits and explodes.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class LargeFireball extends Fireball {
    private int explosionPower = 1;

    public LargeFireball(EntityType<? extends LargeFireball> type, Level level) {
        super(type, level);
    }

    public LargeFireball(Level level, LivingEntity shooter, double dx, double dy, double dz, int explosionPower) {
        super(EntityType.FIREBALL, shooter, dx, dy, dz, level);
        this.explosionPower = explosionPower;
    }

    public int getExplosionPower() {
        return explosionPower;
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        if (!this.f_19853_.f_46443_) {
            // This explosion never starts fires, whereas Minecraft's LargeFireball starts them
            // when mob griefing is allowed for its owner.
            this.f_19853_.m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), (float) explosionPower,
                    Level.ExplosionInteraction.MOB);
            this.m_146870_();
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        if (!this.f_19853_.f_46443_) {
            Entity target = result.m_82443_();
            Entity owner = this.m_19749_();
            target.m_6469_(this.m_269291_().fireball(this, owner), 6.0F);
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.m_128344_("ExplosionPower", (byte) explosionPower);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.m_128441_("ExplosionPower")) {
            explosionPower = tag.m_128445_("ExplosionPower");
        }
    }
}
