// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.projectile.ThrowableProjectile: moves by its delta each tick, falls, and hits what its path crosses.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        this.m_6034_(x, y, z);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
        this.m_5602_(shooter);
    }

    @Override
    public void tick() {
        super.tick();
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        // Unlike the game, a block hit on a nether portal or an end gateway gets no special
        // handling; every non-miss hit goes to the impact event.
        if (hit.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hit)) {
            this.m_6532_(hit);
        }
        this.m_20101_();
        Vec3 motion = this.m_20184_();
        double x = this.m_20185_() + motion.f_82479_;
        double y = this.m_20186_() + motion.f_82480_;
        double z = this.m_20189_() + motion.f_82481_;
        this.m_37283_();
        // The game also spawns bubble particles in water here.
        float inertia = this.m_20069_() ? 0.8F : 0.99F;
        this.m_20256_(motion.m_82490_(inertia));
        if (!this.m_20068_()) {
            Vec3 slowed = this.m_20184_();
            this.m_20334_(slowed.f_82479_, slowed.f_82480_ - this.m_7139_(), slowed.f_82481_);
        }
        this.m_6034_(x, y, z);
    }

    protected float m_7139_() {
        return getGravity();
    }

    // Later versions name the gravity getDefaultGravity; an override under either name is used.
    protected float getGravity() {
        return (float) getDefaultGravity();
    }

    @Override
    protected double getDefaultGravity() {
        return 0.03F;
    }
}
