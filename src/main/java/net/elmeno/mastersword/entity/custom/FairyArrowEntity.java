/*
 * An arrow that always discards itself after hitting an entity, and whose extra behavior depends
 * on the persistent-data flag "used_magic". While that flag is set, m_8119_ runs the parent logic
 * and then, on a delay, retargets. It picks the living entity with the smallest m_20280_ value
 * among those returned by m_45976_ that pass FriendlyFireHelper.checkFriendlyFire for the owner.
 * It then points its velocity at that entity and emits small pink-and-white trail particles. The
 * same flag makes m_5790_ emit a 60-particle burst before removal. homingDelay carries state from
 * one m_8119_ call to the next.
 */
package net.elmeno.mastersword.entity.custom;

import java.util.Comparator;
import java.util.List;

import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.particle.custom.ColoredParticleType;
import net.elmeno.mastersword.util.FriendlyFireHelper;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class FairyArrowEntity extends AbstractArrow {
    /**
     * Reassigned on every scan, including to null, so it holds only the latest choice.
     */
    private LivingEntity target;
    /**
     * Counts m_8119_ calls between scans, and is reset to 0 each time a target is found.
     */
    private int homingDelay = 0;

    public FairyArrowEntity(EntityType<? extends AbstractArrow> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public FairyArrowEntity(LivingEntity pShooter, Level pLevel) {
        super(ModEntities.FAIRY_ARROW.get(), pShooter, pLevel);
        this.m_5602_(pShooter);

        // Only Player shooters get Pickup.ALLOWED and the 3.0D value; other shooters keep the
        // parent's defaults.
        if (pShooter instanceof Player) {
            this.f_36705_ = AbstractArrow.Pickup.ALLOWED;
            this.m_36781_(3.0D);
        }
    }

    /**
     * Returns false unconditionally.
     */
    @Override
    public boolean m_36792_() {
        return false;
    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {
        super.m_5790_(pResult);

        double radiusHit = 0.6D;
        int particlesHitCount = 60;

        // The burst is only for flagged arrows, but the discard below runs for every arrow.
        if (this.getPersistentData().m_128471_("used_magic")) {
            spawnParticles(radiusHit, particlesHitCount);
        }

        this.m_142687_(Entity.RemovalReason.DISCARDED);
    }

    @Override
    public void m_8119_(){
        super.m_8119_();

        if (this.getPersistentData().m_128471_("used_magic")) {
            // Trace: the counter goes 0, 1, 2, 3, and the scan first runs on the third call. If
            // nothing is found the counter moves to 4 and then stops rising, so the scan repeats
            // on every call until a target appears.
            if (this.homingDelay <= 3) {
                this.homingDelay++;
            }

            if (this.homingDelay >= 3) {

                List<LivingEntity> livingEntities = this.f_19853_.m_45976_(
                        LivingEntity.class,
                        this.m_20191_().m_82400_(8.0D)
                );

                // Candidates must pass the friendly-fire check against the owner, and the one with
                // the lowest m_20280_ result wins; an empty list gives null.
                this.target = livingEntities.stream()
                        .filter(entity -> FriendlyFireHelper.checkFriendlyFire(entity, (Player) this.m_19749_()))
                        .min(Comparator.comparingDouble(this::m_20280_))
                        .orElse(null);

                if (this.target != null) {
                    Vec3 targetPosition = this.target.m_20182_();
                    Vec3 currentPosition = this.m_20182_();
                    Vec3 direction = targetPosition.m_82546_(currentPosition).m_82541_();

                    double speed = 1.0D;
                    // The velocity is replaced outright with speed 1.0D, so the arrow's earlier
                    // speed is discarded rather than blended.
                    this.m_20256_(direction.m_82490_(speed));

                    this.m_20242_(true);

                    this.homingDelay = 0;
                } else if (this.m_20068_()){
                    this.m_20242_(false);
                }
            }

            if (!this.m_20069_()) {
                if (this.f_36703_) {
                    // One particle every fifth f_36704_ value when f_36703_ is set; otherwise
                    // three particles when m_188503_(100) returns below 50.
                    if (this.f_36704_ % 5 == 0) {
                        spawnParticles(0.1D, 1);
                    }
                } else {
                    if (this.f_19796_.m_188503_(100) < 50) {
                        spawnParticles(0.1D, 3);
                    }
                }
            }
        }
    }

    private void spawnParticles(double radius, int particleCount) {
        // Four RGB triples. One is picked per particle by index, so every particle in a burst can
        // differ.
        float[][] COLORS = {
                {1.0F, 0.549F, 0.953F},
                {1.0F, 0.808F, 1.0F},
                {0.98F, 0.745F, 0.98F},
                {1.0F, 1.0F, 1.0F}
        };

        for (int i = 0; i < particleCount; i++) {
            double offsetX = this.f_19796_.m_188583_() * radius;
            double offsetY = this.f_19796_.m_188583_() * radius;
            double offsetZ = this.f_19796_.m_188583_() * radius;

            int colorIndex = this.f_19796_.m_188503_(COLORS.length);
            float[] selectedColor = COLORS[colorIndex];

            double x = this.m_20185_() + offsetX;
            // Offsets on each axis are m_188583_ draws scaled by radius, and y also gets a fixed
            // 0.1 lift; the particles get zero velocity.
            double y = this.m_20186_() + 0.1D + offsetY;
            double z = this.m_20189_() + offsetZ;

            ColoredParticleType.ColoredParticleData particleData = new ColoredParticleType.ColoredParticleData(
                    selectedColor[0], selectedColor[1], selectedColor[2]
            );

            ParticleHelper.spawnParticle(this.f_19853_, particleData, x, y, z, 0.0D, 0.0D, 0.0D);
        }
    }

    @Override
    protected ItemStack m_7941_() {
        return ModItems.FAIRY_ARROW.get().m_7968_();
    }
}
