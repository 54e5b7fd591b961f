/*
 * A short-lived throwable projectile that damages and slows the living entities it hits and spawns
 * particles. m_8119_ does not call the parent: it runs its own hit test, moves by the undamped
 * velocity, damps it by 0.99, and discards itself when m_20069_ holds or once f_19797_ reaches 5.
 * Server-side entity hits skip the shooter, need a Player owner and FriendlyFireHelper approval,
 * deal ICE_ROD_DAMAGE, halve horizontal motion and remove the projectile. Block hits spawn
 * particles and remove it.
 */
package net.elmeno.mastersword.entity.custom;

import javax.annotation.Nullable;

import net.elmeno.mastersword.config.MasterSwordCommonConfigs;
import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.util.FriendlyFireHelper;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public class IceRodProjectileEntity extends ThrowableProjectile {
    
    public IceRodProjectileEntity(EntityType<? extends ThrowableProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public IceRodProjectileEntity(LivingEntity pShooter, Level pLevel) {
        super(ModEntities.ICE_ROD_PROJECTILE.get(), pShooter, pLevel);
    }

    protected float m_7139_() {
        return 0.0F;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected AABB m_142242_() {
        // Box 1 wide and 0.7 tall, hanging from 0.7 below y up to y; e.g. y=64 gives 63.3 to 64.0.
        final float size = 1.0F;
        final float height = 0.7F;
        final float yOffset = -0.7F;

        final double minX = this.m_20185_() - (size / 2);
        final double minY = this.m_20186_() + yOffset;
        final double minZ = this.m_20189_() - (size / 2);
        final double maxX = this.m_20185_() + (size / 2);
        final double maxY = this.m_20186_() + height + yOffset;
        final double maxZ = this.m_20189_() + (size / 2);

        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    @Override
    protected float m_6380_(Pose pPose, EntityDimensions pDimensions) {
        // Height minus 2.2; e.g. 2.5 gives 0.3, and heights below 2.2 give negative values.
        return pDimensions.f_20378_ - 2.2F;
    }

    @Override 
    public void m_8119_() {
        // The hit test runs at the current position before moving. MISS, or an impact that
        // onProjectileImpact reports as cancelled, skips m_6532_.
        HitResult hitResult = ProjectileUtil.m_278158_(this, (entity) -> this.m_5603_(entity));
        if (hitResult.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hitResult)) {
            this.m_6532_(hitResult);
        }

        this.m_20101_();
        Vec3 vec3 = this.m_20184_();
        // The next position uses the velocity from before damping, so the 0.99 factor first
        // affects the following call.
        double d2 = this.m_20185_() + vec3.f_82479_;
        double d0 = this.m_20186_() + vec3.f_82480_;
        double d1 = this.m_20189_() + vec3.f_82481_;

        this.m_37283_();

        if (this.m_20069_()) {
            this.m_146870_();
        } else {
            float f = 0.99F;

            this.m_20256_(vec3.m_82490_((double)f));

            this.m_6034_(d2, d0, d1);

            // Using >= means removal still happens if the exact value 5 is skipped.
            if (this.f_19797_ >= 5) {
                this.m_146870_();
            }
        }
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    @Nullable
    private Player getShooter() {
        Entity entity = this.m_19749_();
        return entity instanceof Player ? (Player)entity : null;
    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {
        super.m_5790_(pResult);

        if (this.f_19853_.m_5776_()) {
            return;
        }
        Entity targetEntity = pResult.m_82443_();

        if (targetEntity instanceof LivingEntity livingEntity) {
            Player player = this.getShooter();

            // Without a Player owner nothing happens and the projectile is not removed.
            if (player == null) { return; }

            // Hitting the shooter, or a target that FriendlyFireHelper rejects, also leaves the
            // projectile in flight.
            if (pResult.m_82443_() != this.getShooter() && FriendlyFireHelper.checkFriendlyFire(livingEntity, player)) {
                livingEntity.m_252836_();
                livingEntity.m_6469_(
                    this.f_19853_.m_269111_().m_269104_(this, player), // Damage source w/ player owner
                    ((Double)MasterSwordCommonConfigs.ICE_ROD_DAMAGE.get()).floatValue()
                );

                this.spawnSnowflakeParticles(livingEntity.m_20191_().m_82399_());

                // Only horizontal motion is halved; e.g. (0.4, -0.1, 0.2) becomes (0.2, -0.1,
                // 0.1).
                Vec3 currentMovement = livingEntity.m_20184_();
                double newX = currentMovement.f_82479_ * 0.5D;
                double newZ = currentMovement.f_82481_ * 0.5D;

                // Set the new motion for the livingEntity to achieve a slower speed
                livingEntity.m_20256_(new Vec3(newX, currentMovement.f_82480_, newZ));

                this.m_146870_();
            }
        }
    }

    @Override
    protected void m_8060_(BlockHitResult blockHitResult) {
        super.m_8060_(blockHitResult);

        if (this.f_19853_.m_5776_()) {
            return;
        }

        spawnSnowflakeParticles(blockHitResult.m_82450_());
        
        this.m_146870_();
    }

    private void spawnSnowflakeParticles(Vec3 location) {
        // Makes 20 ParticleHelper calls, all at the same point with zero for the last three
        // arguments.
        final int count = 20;
        for (int i = 0; i < count; ++i) 
            ParticleHelper.spawnParticle(this.f_19853_, ParticleTypes.f_175821_, location.f_82479_, location.f_82480_, location.f_82481_, 0, 0, 0);
    }
}
