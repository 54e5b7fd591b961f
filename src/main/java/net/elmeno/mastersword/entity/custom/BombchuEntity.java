/*
 * A GeckoLib-animated tamable entity that drives itself forward or toward the nearest eligible
 * living entity, and blows up when it comes close to that entity or when an 80-call countdown runs
 * out. Each m_8119_ call plays a loop sound, updates the climbing bit and vertical speed, moves
 * using the target picked on the previous call, then picks a new target, spawns particles, and
 * checks the proximity and timer triggers. The climbing bit lives in synced entity data and is
 * read by both m_8119_ and the animation predicate. Explosion and removal happen only where
 * f_46443_ is false.
 */
package net.elmeno.mastersword.entity.custom;

import java.util.Comparator;
import java.util.List;

import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.util.FriendlyFireHelper;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WallClimberNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BombchuEntity extends TamableAnimal implements GeoEntity {

    /**
     * Synced byte of flags; only bit 0 is used, as the climbing flag, through isClimbing and
     * setClimbing.
     */
    private static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(BombchuEntity.class, EntityDataSerializers.f_135027_);
    private static final float explosionRadius = 1.5f;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Used only as the upward velocity while climbing; moveForward and navigateToTarget use their
     * own 0.35 literals, so changing this field leaves horizontal speed unchanged.
     */
    private final double bombchuSpeed = 0.35D;
    /**
     * Counts consecutive m_8119_ calls spent climbing and resets to 0 otherwise; the predicate
     * waits for 5 before switching to the climb animation, so short climbs keep the travel
     * animation.
     */
    private int climbingAnimationTicks = 0;
    /**
     * Reassigned on every m_8119_ call after movement, so each call steers toward the target
     * chosen on the call before.
     */
    private LivingEntity target;
    /**
     * Decremented once per m_8119_ call, so with no target in reach the explosion comes on the
     * 80th call.
     */
    private int explosionTimer = 80;
    private int soundTimer = 0;

    public BombchuEntity(EntityType<? extends TamableAnimal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.m_6858_(true);
    }

    public static AttributeSupplier setAttributes() {
        return TamableAnimal.m_21552_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22279_, 0.1F)
                .m_22265_();
    }

    @Override
    public boolean m_20068_() {
        // Mirrors m_20069_() instead of returning a fixed value.
        return m_20069_();
    }


    @Override
    protected AABB m_142242_() {
        float size = 0.5F;
        // Builds a box 1.0 across in the AABB's x and z extents and 0.5 tall, with its bottom at
        // m_20186_().
        return new AABB(this.m_20185_() - size, this.m_20186_(), this.m_20189_() - size,
                this.m_20185_() + size, this.m_20186_() + size, this.m_20189_() + size);
    }



    @Override
    protected PathNavigation m_6037_(Level pLevel) {
        return new WallClimberNavigation(this, pLevel);
    }

    @Override
    public boolean m_203441_(FluidState pFluidState) {
        return true;
    }

    @Override
    protected boolean m_6129_() {
        return false;
    }

    @Override
    protected float m_6431_(Pose pPose, EntityDimensions pSize) {
        // Subtracts a fixed 1.35 from f_20378_; for an f_20378_ of 2.0 this gives 0.65.
        return pSize.f_20378_ - 1.35f;
    }

    public boolean m_6072_() {
        return false;
    }

    @Nullable
    public AgeableMob m_142606_(ServerLevel pLevel, AgeableMob pOtherParent) {
        return null;
    }

    public boolean m_20147_() {
        return true;
    }

    public boolean m_142066_() {
        return false;
    }

    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // Returns false for every source and amount, without calling super.
        return false;
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
            // Plays the start sound once, at volume 0.7 and pitch 1.0, when the entity is added to
            // the world.
            this.f_19853_.m_5594_(null, m_20097_(), ModSounds.BOMBCHU_START.get(), SoundSource.PLAYERS, 0.7f, 1.0F);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        soundTimer++;
        // soundTimer is incremented before the test, so the first loop sound plays on the fifth
        // call.
        if (soundTimer % 5 == 0) { // Play sound every 5 ticks
            this.f_19853_.m_5594_(null, m_20097_(), ModSounds.BOMBCHU_LOOP.get(), SoundSource.PLAYERS, 0.7f, 1.0F);

        }

        // The climbing bit and the upward push are written only when f_46443_ is false; the other
        // side reads the bit through synced data.
        if (!this.m_9236_().f_46443_) {
            this.setClimbing(this.f_19862_);
            if (this.isClimbing()) {
                this.m_20334_(this.m_20184_().f_82479_, bombchuSpeed, this.m_20184_().f_82481_);
            }
        }

        // Runs on both sides, so m_20242_ and the animation counter follow the synced bit wherever
        // it is read.
        if (this.isClimbing()) {
            this.m_20242_(true);
            climbingAnimationTicks++;
        } else {
            this.m_20242_(false);
            climbingAnimationTicks = 0;
        }

        if (this.target == null) {
            this.moveForward();
        } else {
            this.navigateToTarget();
        }

        this.updateRotation();
        // Candidates come from m_20191_() grown by m_82400_(20.0D), leaving out every other
        // BombchuEntity, so bombchus never target each other.
        List<LivingEntity> livingEntities = this.f_19853_.m_6443_(LivingEntity.class, this.m_20191_().m_82400_(20.0D), entity -> !(entity instanceof BombchuEntity));
        // Keeps only entities that pass FriendlyFireHelper.checkFriendlyFire against the owner,
        // then takes the one with the smallest m_20280_; an empty list gives null.
        this.target = livingEntities.stream().filter(entity -> FriendlyFireHelper.checkFriendlyFire(entity,(Player) this.m_269323_())).min(Comparator.comparingDouble(this::m_20280_)).orElse(null);

        if (this.m_20069_()) {
            Vec3 pos = this.m_20182_();
            Vec3 deltaMovement = this.m_20184_();

            // The particle starts a quarter of the velocity behind the current position and moves
            // with that velocity.
            this.f_19853_.m_7106_(
                    ParticleTypes.f_123795_,
                    pos.f_82479_ - deltaMovement.f_82479_ * 0.25D,
                    pos.f_82480_ - deltaMovement.f_82480_ * 0.25D,
                    pos.f_82481_ - deltaMovement.f_82481_ * 0.25D,
                    deltaMovement.f_82479_,
                    deltaMovement.f_82480_,
                    deltaMovement.f_82481_
            );
            // Scales velocity to a fifth on every such call, so a speed of 0.35 drops to 0.07.
            this.m_20256_(deltaMovement.m_82490_(0.2));
        }

        // When m_20069_() is false, about 30 in 100 calls spawn a dust particle, jittered by 0.1
        // times m_188583_() on each axis and raised 0.1.
        if (!this.m_20069_() && this.f_19796_.m_188503_(100) < 30) {
            double x = this.m_20185_() + (this.f_19796_.m_188583_() * 0.1D);
            double y = this.m_20186_()+0.1 + (this.f_19796_.m_188583_() * 0.1D);
            double z = this.m_20189_() + (this.f_19796_.m_188583_() * 0.1D);

            ParticleHelper.spawnParticle(f_19853_,DustParticleOptions.f_123656_, x, y, z, 0D, 0D, 0D);
        }

        // Returning here skips the timer decrement on the call that triggers the proximity
        // explosion.
        if(target != null && this.m_20280_(target) < 1.0){
            explode();
            return;
        }

        explosionTimer--;

        // Where explode returns early, the timer keeps going negative and explode is tried again
        // on every later call.
        if(explosionTimer <=0)
            explode();

    }

    private void moveForward() {
        // Horizontal velocity follows m_20156_() scaled by 0.35 while the vertical component keeps
        // its current value.
        Vec3 forwardMovement = this.m_20156_().m_82490_(0.35D);
        this.m_20334_(forwardMovement.f_82479_, this.m_20184_().f_82480_, forwardMovement.f_82481_);
    }

    private void navigateToTarget() {
        if (target != null) {
            Vec3 targetDirection = new Vec3(
                    target.m_20185_() - this.m_20185_(),
                    target.m_20186_() - this.m_20186_(),
                    target.m_20189_() - this.m_20189_()
            );
            // Normalizes the horizontal offset and scales it to 0.35. For dx 3 and dz 4 the length
            // is 5, giving (0.6, 0, 0.8) times 0.35, or (0.21, 0, 0.28). Vertical velocity is left
            // unchanged.
            double horizontalDistance = Math.sqrt(targetDirection.f_82479_ * targetDirection.f_82479_ + targetDirection.f_82481_ * targetDirection.f_82481_);
            Vec3 horizontalMovement = new Vec3(
                    targetDirection.f_82479_ / horizontalDistance,
                    0.0D,
                    targetDirection.f_82481_ / horizontalDistance
            ).m_82490_(0.35D);

            this.m_20334_(horizontalMovement.f_82479_, this.m_20184_().f_82480_, horizontalMovement.f_82481_);
        }
    }

    private void explode() {
        if (this.m_9236_().f_46443_) {
            return;
        }
        // Explodes at the entity's position with radius 1.5, passing false and
        // ExplosionInteraction.MOB, then discards the entity.
        this.f_19853_.m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), explosionRadius, false, Level.ExplosionInteraction.MOB);
        this.m_142687_(Entity.RemovalReason.DISCARDED);
    }

    private void updateRotation() {
        Vec3 movement = this.m_20184_();
        if (movement.m_82556_() > 0) {
            // Yaw is atan2(x, z) in degrees, then negated; a velocity of (0.35, 0, 0) gives 90, so
            // m_146922_ receives -90. A zero velocity leaves the rotation as it is.
            float yaw = (float) (Math.atan2(movement.f_82479_, movement.f_82481_) * 180.0 / Math.PI);
            this.m_146922_(-yaw);
        }
    }

    @Override
    public void m_146922_(float pYRot) {
        super.m_146922_(pYRot);
        // Copies the same yaw into f_20885_ so both values move together.
        this.f_20885_ = pYRot;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The flags byte starts at 0, so a new entity is not climbing.
        this.f_19804_.m_135372_(DATA_FLAGS_ID, (byte)0);
    }

    public boolean isClimbing() {
        return ((Byte)this.f_19804_.m_135370_(DATA_FLAGS_ID) & 1) != 0;
    }

    public void setClimbing(boolean pClimbing) {
        byte b0 = (Byte)this.f_19804_.m_135370_(DATA_FLAGS_ID);
        if (pClimbing) {
            b0 = (byte)(b0 | 1);
        } else {
            // Masking with -2 clears bit 0 and keeps every other bit.
            b0 = (byte)(b0 & -2);
        }
        this.f_19804_.m_135381_(DATA_FLAGS_ID, b0);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // One controller named "controller" with a transition length of 0, driven by predicate.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        // Both branches loop their animation, and the predicate always returns CONTINUE, so an
        // animation is always playing.
        if (isClimbing() && climbingAnimationTicks >= 5) {
            tAnimationState.getController().setAnimation(RawAnimation.begin().then("climb_up", Animation.LoopType.LOOP));
        } else {
            tAnimationState.getController().setAnimation(RawAnimation.begin().then("travel", Animation.LoopType.LOOP));
        }
        return PlayState.CONTINUE;
    }


    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the cache created once in the field initializer.
        return cache;
    }
}
