/*
 * A thrown fire projectile that runs its own movement in m_8119_ instead of calling the parent.
 * Each call it hit-tests, moves by its velocity, scales that velocity by 0.99 and leaves a trail.
 * It is removed on m_20069_ or once f_19797_ reaches 45. On hitting a living non-shooter that
 * passes the friendly-fire check, or a block, it acts only when its level's m_5776_ is false. It
 * then spawns explosion particles and damages qualifying living entities in a box around the hit.
 * Next it calls m_255391_ with the configured power and fire setting, and removes itself. Damage,
 * explosion power and fire all come from MasterSwordCommonConfigs, and a non-Player shooter makes
 * both hit handlers return without effect.
 */
package net.elmeno.mastersword.entity.custom;

import javax.annotation.Nullable;

import net.elmeno.mastersword.config.MasterSwordCommonConfigs;
import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.util.AbilityCapability;
import net.elmeno.mastersword.util.AbilityCapabilityProvider;
import net.elmeno.mastersword.util.FriendlyFireHelper;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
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

public class FireRodProjectileEntity extends ThrowableProjectile {
    public FireRodProjectileEntity(EntityType<? extends ThrowableProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public FireRodProjectileEntity(LivingEntity pShooter, Level pLevel) {
        super(ModEntities.FIRE_ROD_PROJECTILE.get(), pShooter, pLevel);
    }

    // Entity
    public static void onEntityHitAOEDamage(Player player, Level level, Entity hitEntity, FireRodProjectileEntity projectile) {
        // Returns with nothing done when level or hitEntity is null or when f_46443_ is set.
        if (level == null || hitEntity == null || level.f_46443_) {
            return;
        }

        BlockPos entityPos = hitEntity.m_20183_();
        // The box is grown by 2.0 from the hit entity's block position, so the struck entity
        // itself is normally inside it and also takes damage here.
        AABB boundingBox = new AABB(entityPos).m_82400_(2.0D);

        // A single damage source, tied to this projectile and the shooter, is shared by every
        // victim.
        DamageSource damageSource = level.m_269111_().m_269036_(projectile, player);

        for (Entity entity : level.m_45933_(null, boundingBox)) {
            if (entity instanceof LivingEntity livingEntity) {
                if (FriendlyFireHelper.checkFriendlyFire(livingEntity, player)) {
                    float damage = MasterSwordCommonConfigs.FIRE_ROD_DAMAGE.get().floatValue();
                    livingEntity.m_6469_(damageSource, damage);

                    // Entities for which m_6084_ is false after the damage get neither the
                    // m_20254_(3) call nor knockback.
                    if (livingEntity.m_6084_()) {
                        livingEntity.m_20254_(3);

                        // Aplicar knockback
                        double knockbackStrength = 1.5;

                        // Knockback direction comes from the victim's own m_20184_ with y zeroed,
                        // not from the blast point. Its size is 1.5 × 0.6 × factor, where factor =
                        // max(0, 1 − attribute). For example, attribute 0 gives 0.9 and 0.5 gives
                        // 0.45.
                        double knockbackResistance = Math.max(0, 1.0D - livingEntity.m_21133_(Attributes.f_22278_));
                        Vec3 knockbackVec = livingEntity.m_20184_()
                                .m_82542_(1.0D, 0.0D, 1.0D)
                                .m_82541_()
                                .m_82490_(knockbackStrength * 0.6D * knockbackResistance);

                        // A factor of 0, or a victim with no horizontal motion, leaves the vector
                        // at zero and skips the push; the vertical part is always a fixed 0.1.
                        if (knockbackVec.m_82556_() > 0) {
                            livingEntity.m_5997_(knockbackVec.f_82479_, 0.1D, knockbackVec.f_82481_);
                        }
                    }
                }
            }
        }
    }

    // Block
    public static void onBlockHitAOEDamage(Player player, Level level, BlockPos hitPos, FireRodProjectileEntity projectile) {
        // The block variant is the same as the entity one except that it has no m_20254_ call and
        // no null checks; level is dereferenced immediately.
        if (level.f_46443_) {
            return;
        }

        // Centered on the struck block's position rather than on an entity.
        AABB boundingBox = new AABB(hitPos).m_82400_(2.0D);

        DamageSource damageSource = level.m_269111_().m_269036_(projectile, player);

        for (Entity entity : level.m_45933_(null, boundingBox)) {
            if (entity instanceof LivingEntity livingEntity) {
                if (FriendlyFireHelper.checkFriendlyFire(livingEntity, player)) {
                    float damage = MasterSwordCommonConfigs.FIRE_ROD_DAMAGE.get().floatValue();
                    livingEntity.m_6469_(damageSource, damage);

                    if (livingEntity.m_6084_()) {
                        double knockbackStrength = 1.5;

                        double knockbackResistance = Math.max(0, 1.0D - livingEntity.m_21133_(Attributes.f_22278_));
                        Vec3 knockbackVec = livingEntity.m_20184_()
                                .m_82542_(1.0D, 0.0D, 1.0D)
                                .m_82541_()
                                .m_82490_(knockbackStrength * 0.6D * knockbackResistance);

                        if (knockbackVec.m_82556_() > 0) {
                            livingEntity.m_5997_(knockbackVec.f_82479_, 0.1D, knockbackVec.f_82481_);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns 0.0F; the projectile's own m_8119_ never reads it.
     */
    @Override
    protected float m_7139_() {
        return 0.0F;
    }

    /**
     * Deliberately empty override.
     */
    @Override
    protected void m_8097_() {
    }

    /**
     * The box is 1 wide on x and z, centered on the position, and its top sits at the entity's y.
     * For example, at y = 64.0 it spans 63.3 to 64.0 vertically.
     */
    @Override
    protected AABB m_142242_() {
        float width = 1F;
        float height = 0.7F;
        float heightOffset = -0.7F;

        double minX = this.m_20185_() - width / 2F;
        double minY = this.m_20186_() + heightOffset;
        double minZ = this.m_20189_() - width / 2F;
        double maxX = this.m_20185_() + width / 2F;
        double maxY = this.m_20186_() + height + heightOffset;
        double maxZ = this.m_20189_() + width / 2F;
        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Returns the dimensions' f_20378_ minus 2.2F, so any value below 2.2 gives a negative result.
     */
    @Override
    protected float m_6380_(Pose pPose, EntityDimensions pDimensions) {
        return pDimensions.f_20378_ - 2.2F;
    }


    @Override
    public void m_8119_(){
        // Hit testing happens before movement, using m_5603_ as the filter. Impact handling runs
        // only for a non-MISS result that ForgeEventFactory.onProjectileImpact does not cancel (a
        // false return).
        HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hitresult.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hitresult)) {
            this.m_6532_(hitresult);
        }

        this.m_20101_();
        // The next position is computed from the velocity before the 0.99 scaling below, so the
        // scaling affects only the following call.
        Vec3 vec3 = this.m_20184_();
        double d0 = this.m_20185_() + vec3.f_82479_;
        double d1 = this.m_20186_() + vec3.f_82480_;
        double d2 = this.m_20189_() + vec3.f_82481_;

        this.m_37283_();
        // Removal here returns before moving, the age check or the trail.
        if (this.m_20069_()) {
            this.m_146870_();
            return;
        }

        // Repeated scaling shrinks speed geometrically: after 10 calls it is about 0.904 of the
        // start (0.99^10).
        float friction = 0.99F;
        this.m_20256_(vec3.m_82490_(friction));

        this.m_6034_(d0, d1, d2);
        // Checked after the move, so the projectile still travels on the call that reaches 45.
        if (this.f_19797_ >= 45) {
            this.m_146870_();
            return;
        }

        // With amount 2 and two particle types per iteration, each call emits four trail particles
        // with zero motion arguments.
        makeTrail(0.0D, 0.0D, 0.0D, 2);
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    public void makeTrail(double r, double g, double b, int amount) {
        for (int i = 0; i < amount; i++) {
            // Each offset is the difference of two m_188500_ draws, scaled by 1.0 horizontally and
            // 0.3 vertically, and the particles are then lowered by 0.2.
            double d0 = this.m_20185_() + 1.0D * (this.f_19796_.m_188500_() - f_19796_.m_188500_());
            double d1 = this.m_20186_() + 0.3D * (this.f_19796_.m_188500_() - f_19796_.m_188500_());
            double d2 = this.m_20189_() + 1.0D * (this.f_19796_.m_188500_() - f_19796_.m_188500_());

            ParticleHelper.spawnParticle(this.f_19853_, ParticleTypes.f_123744_ , d0, d1 - 0.2D, d2, r, g, b);
            ParticleHelper.spawnParticle(this.f_19853_, ParticleTypes.f_123784_ , d0, d1 - 0.2D, d2, r, g, b);
        }
    }

    private void spawnExplosionParticles(Player player, double x, double y, double z) {

        AbilityCapability cap = player.getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY).orElse(null);

        // Particles appear only when the shooter's AbilityCapability resolves; the capability
        // value is not otherwise read.
        if (cap == null) {
            return;
        }

        double radius = 1.0D;
        int particleCount = 150;

        // 150 iterations, each spawning two particle types at the same point, give 300 particles
        // scattered by m_188583_ draws times radius 1.0.
        for (int i = 0; i < particleCount; i++) {
            double offsetX = this.f_19796_.m_188583_() * radius;
            double offsetY = this.f_19796_.m_188583_() * radius;
            double offsetZ = this.f_19796_.m_188583_() * radius;

            ParticleHelper.spawnParticle(this.f_19853_, ParticleTypes.f_123756_, x + offsetX, y + offsetY, z + offsetZ, 0, 0, 0);

            ParticleHelper.spawnParticle(this.f_19853_, ParticleTypes.f_123762_, x + offsetX, y + offsetY, z + offsetZ, 0, 0, 0);
        }
    }

    /**
     * Yields the owner only when it is a Player, and null for any other owner or none.
     */
    @Nullable
    private Player getShooter() {
        Entity shooter = this.m_19749_();
        if (shooter instanceof Player) {
            return (Player) shooter;
        }
        return null;
    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {
        super.m_5790_(pResult);
        // All effects run only when m_5776_ is false; the super call above runs in every case.
        if (!this.f_19853_.m_5776_()) {

            Entity entity = pResult.m_82443_();

            if (entity instanceof LivingEntity livingEntity) {

                Player player = getShooter();

                if (player == null) {
                    return;
                }

                // A hit on the shooter itself does nothing and leaves the projectile alive.
                if (pResult.m_82443_() != this.getShooter()) {
                    // A target that fails the friendly-fire check is also ignored without removal.
                    if (FriendlyFireHelper.checkFriendlyFire(livingEntity, player)) {

                        double x = pResult.m_82450_().m_7096_();
                        double y = pResult.m_82450_().m_7098_();
                        double z = pResult.m_82450_().m_7094_();

                        // The particles use the hit location, while the explosion below uses the
                        // projectile's own coordinates.
                        spawnExplosionParticles(player, x, y, z);

                        onEntityHitAOEDamage(player, this.f_19853_, livingEntity, this);

                        this.m_9236_().m_255391_(
                                this,
                                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                MasterSwordCommonConfigs.FIRE_ROD_EXPLOSION.get().floatValue(),
                                MasterSwordCommonConfigs.FIRE_ROD_CAUSE_FIRES.get(),
                                Level.ExplosionInteraction.MOB
                        );

                        // Removal comes last, after damage and explosion, which both take this
                        // projectile as an argument.
                        this.m_146870_();
                    }
                }
            }
        }
    }

    @Override
    protected void m_8060_(BlockHitResult blockHitResult) {
        super.m_8060_(blockHitResult);
        // A block hit acts on any block when the shooter is a Player; there is no friendly-fire
        // gate on this path.
        if (!this.f_19853_.m_5776_()) {

            Player player = getShooter();

            if (player == null) {
                return;
            }

            double x = blockHitResult.m_82450_().m_7096_();
            double y = blockHitResult.m_82450_().m_7098_();
            double z = blockHitResult.m_82450_().m_7094_();

            spawnExplosionParticles(player, x, y, z);

            // The area damage is centered on the struck block from m_82425_.
            onBlockHitAOEDamage(player, this.f_19853_, blockHitResult.m_82425_(), this);

            this.m_9236_().m_255391_(
                    this,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    MasterSwordCommonConfigs.FIRE_ROD_EXPLOSION.get().floatValue(),
                    MasterSwordCommonConfigs.FIRE_ROD_CAUSE_FIRES.get(),
                    Level.ExplosionInteraction.MOB
            );

            this.m_146870_();
        }
    }
}
