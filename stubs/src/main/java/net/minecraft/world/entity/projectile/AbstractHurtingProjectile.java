// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.projectile.AbstractHurtingProjectile: a powered projectile that flies straight along its power.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class AbstractHurtingProjectile extends Projectile {
    public double f_36813_;
    public double f_36814_;
    public double f_36815_;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, double x, double y, double z,
            double dx, double dy, double dz, Level level) {
        this(type, level);
        this.m_7678_(x, y, z, this.m_146908_(), this.m_146909_());
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (length != 0.0) {
            this.f_36813_ = dx / length * 0.1;
            this.f_36814_ = dy / length * 0.1;
            this.f_36815_ = dz / length * 0.1;
        }
    }

    public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter,
            double dx, double dy, double dz, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), dx, dy, dz, level);
        this.m_5602_(shooter);
        this.m_146922_(shooter.m_146908_());
        this.m_146926_(shooter.m_146909_());
    }

    @Override
    public void tick() {
        Entity owner = this.m_19749_();
        // Minecraft also discards the projectile when its chunk is not loaded.
        if (!this.f_19853_.f_46443_ && owner != null && owner.m_213877_()) {
            this.m_146870_();
            return;
        }
        super.tick();
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hit)) {
            this.m_6532_(hit);
        }
        // Minecraft also sets burning projectiles alight, turns them toward their motion and
        // spawns trail particles; none of this happens here.
        this.m_20101_();
        Vec3 motion = this.m_20184_();
        double x = this.m_20185_() + motion.f_82479_;
        double y = this.m_20186_() + motion.f_82480_;
        double z = this.m_20189_() + motion.f_82481_;
        float inertia = this.m_20069_() ? 0.8F : this.getInertia();
        this.m_20256_(motion.m_82520_(f_36813_, f_36814_, f_36815_).m_82490_(inertia));
        this.m_6034_(x, y, z);
    }

    protected float getInertia() {
        return 0.95F;
    }
}
