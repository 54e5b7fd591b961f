/*
 * A flying tamable companion mob, animated through GeckoLib, whose main job runs in m_8119_:
 * gathering experience orbs for its owner. Each tick, while the shouldCollectXpOrbs flag is set
 * and the owner is present and passes m_6084_, it paths toward the nearest orb in a search box 20
 * around it. Once close, it mounts the orb as a passenger, paths back to the owner, and passes
 * each riding orb to m_6123_ with the owner. The flag drops to false after that hand-over or when
 * the search finds nothing, and only setShouldCollectXpOrbs turns it back on. A dye used while a
 * HylianShieldItem is in the off hand writes the dye's color id onto that shield instead.
 */
package net.elmeno.mastersword.entity.custom;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nonnull;

import net.elmeno.mastersword.item.custom.HylianShieldItem;
import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.util.CollectXpOrbsGoal;
import net.elmeno.mastersword.util.CustomOwnerHurtByTargetGoal;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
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

/**
 * Extending TamableAnimal supplies the owner that m_269323_ returns, which the orb hand-over and
 * m_6123_ both rely on; GeoEntity makes GeckoLib read the cache and the controller registered
 * below.
 */
public class NaviEntity extends TamableAnimal implements GeoEntity {
    /**
     * One cache per entity, built in the field initializer so it exists before
     * getAnimatableInstanceCache can be called.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Starts true, so a new instance begins seeking orbs at once; m_8119_ clears it and only the
     * setter below sets it again.
     */
    private boolean shouldCollectXpOrbs = true;

    public NaviEntity(EntityType<? extends TamableAnimal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Swaps the inherited controller in f_21342_ for a FlyingMoveControl, which carries out
        // the paths of the flying navigation made in m_6037_.
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
        this.m_7105_(true);
    }

    /**
     * Starts from Animal's default attribute builder, overrides five attributes with 10, 1, 3, 0.1
     * and 0.1, and m_22265_ finishes the builder.
     */
    public static AttributeSupplier setAttributes() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 10D)
                .m_22268_(Attributes.f_22281_, 1D)
                .m_22268_(Attributes.f_22283_, 3D)
                .m_22268_(Attributes.f_22279_, 0.1f)
                .m_22268_(Attributes.f_22280_, 0.1f).m_22265_();
    }

    @Override
    protected float m_6431_(Pose pPose, EntityDimensions pSize) {
        // Returns pSize.f_20378_ less 1.35; a value of 1.5 gives 0.15, and anything under 1.35
        // gives a negative result.
        return pSize.f_20378_ - 1.35F;
    }

    /**
     * This and the next three overrides answer false every time, ignoring any position or block
     * state passed in.
     */
    @Override
    public boolean m_6072_() {
        return false;
    }

    @Override
    public boolean m_5829_() {
        return false;
    }

    @Override
    public boolean m_271807_() {
        return false;
    }

    @Override
    public boolean m_20039_(BlockPos pPos, BlockState pState) {
        return false;
    }

    /**
     * A 0.5 by 0.5 box centred on m_20185_ and m_20189_ that spans only from m_20186_ + 0.2 to
     * m_20186_ + 0.5; at m_20186_ = 64 that is 64.2 to 64.5, just 0.3 tall.
     */
    @Override
    protected AABB m_142242_() {
        float size = 0.5F;
        return new AABB(this.m_20185_() - size / 2, this.m_20186_() + 0.2, this.m_20189_() - size / 2,
                this.m_20185_() + size / 2, this.m_20186_() + size, this.m_20189_() + size / 2);
    }

    @Override
    protected PathNavigation m_6037_(Level pLevel) {
        // Flying navigation with m_26440_ set false and m_7008_ and m_26443_ set true.
        FlyingPathNavigation flyingpathnavigation = new FlyingPathNavigation(this, pLevel);
        flyingpathnavigation.m_26440_(false);
        flyingpathnavigation.m_7008_(true);
        flyingpathnavigation.m_26443_(true);
        return flyingpathnavigation;
    }

    /**
     * Only when m_6109_ holds, movement takes one of three branches: under m_20069_ or m_20077_
     * the input is a fixed 0.02 and the velocity keeps 80% or 50% per call; otherwise the input
     * scales by m_6113_ and the velocity keeps 91%. For example, a velocity of 1.0 in the last
     * branch falls to 0.91 after one call and about 0.83 after two. No downward pull is added
     * here, so the entity sinks only if its velocity already points down.
     */
    @Override
    public void m_7023_(Vec3 pTravelVector) {
        if (this.m_6109_()) {
            if (this.m_20069_()) {
                this.m_19920_(0.02F, pTravelVector);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_20256_(this.m_20184_().m_82490_(0.800000011920929D));
            } else if (this.m_20077_()) {
                this.m_19920_(0.02F, pTravelVector);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_20256_(this.m_20184_().m_82490_(0.5D));
            } else {
                this.m_19920_(this.m_6113_(), pTravelVector);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_20256_(this.m_20184_().m_82490_(0.9100000262260437D));
            }
        }
        this.m_267651_(false);
    }

    /**
     * Empty body, so the superclass code for this call never runs.
     */
    @Override
    protected void m_7840_(double pY, boolean pOnGround, BlockState pState, BlockPos pPos) {
    }

    @Override
    public boolean m_142066_() {
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // Only sources where m_19390_ is true, or the one source m_287172_ from m_269291_, reach
        // the superclass; every other source returns false at once.
        if (!pSource.m_19390_() && pSource != m_269291_().m_287172_()) {
            return false;
        } else {
            return super.m_6469_(pSource, pAmount);
        }
    }

    @Override
    public int m_213860_() {
        return 0;
    }

    /**
     * Lower priority numbers win when goals compete. PanicGoal and FloatGoal share 0,
     * LookAtPlayerGoal and MeleeAttackGoal share 1, so orb collection at 2 outranks following the
     * owner at 3 and random flight at 4. The orb routine in m_8119_ runs each tick outside this
     * goal system.
     */
    @Override
    public void m_8099_() {
        this.f_21345_.m_25352_(0, new PanicGoal(this, 1.25D));
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8F));
        this.f_21345_.m_25352_(3, new FollowOwnerGoal(this, 1.1D, 5.0F, 1.0F, true));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1D, false));
        this.f_21345_.m_25352_(2, new CollectXpOrbsGoal(this));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomFlyingGoal(this, 0.8D));
        this.f_21346_.m_25352_(1, new CustomOwnerHurtByTargetGoal(this));
    }

    /**
     * Re-arms the orb routine in m_8119_, which otherwise stays off once it has cleared the flag.
     */
    public void setShouldCollectXpOrbs(boolean shouldCollect) {
        this.shouldCollectXpOrbs = shouldCollect;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    /**
     * Empty body, so the superclass response to the given entity is skipped.
     */
    @Override
    protected void m_7324_(Entity pEntity) {
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel pLevel, AgeableMob pOtherParent) {
        // Always null, so no offspring is created.
        return null;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A single controller with a transition length of 0, which calls predicate to choose its
        // animation.
        controllerRegistrar.add(new AnimationController<>(this, "controller",
                0, this::predicate));
    }

    /**
     * Sets the same looping idle clip on every call and always returns CONTINUE, so the animation
     * never changes or stops.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        tAnimationState.getController()
                .setAnimation(RawAnimation.begin()
                        .then("animation.navi.idle",
                                Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    /**
     * Draws a fresh random choice on each call, so repeated calls can switch between the two fairy
     * sounds.
     */
    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        int sound = (this.f_19796_.m_188503_(2) + 1);
        // Any value other than 1 picks FAIRY2.
        if (sound == 1)
            return ModSounds.FAIRY1.get();
        else
            return ModSounds.FAIRY2.get();
    }

    @Override
    public int m_8100_() {
        // Adds 300 to whatever the superclass returns; for example, 80 becomes 380.
        return super.m_8100_() + 300;
    }

    @Override
    protected float m_6121_() {
        // A fixed 0.5, whatever the entity's state.
        return 0.5F;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void m_8107_() {
        // Particle spawning logic
        if (this.f_19796_.m_188503_(10) == 0) {  // Spawn a particle on roughly one call in ten
            // Each axis gets its own random offset scaled by 0.5, so particles scatter in a cloud
            // around the entity rather than along a line.
            double x = this.m_20185_() + this.f_19796_.m_188583_() * 0.5;
            double y = this.m_20186_() + this.f_19796_.m_188583_() * 0.5;
            double z = this.m_20189_() + this.f_19796_.m_188583_() * 0.5;

            // The velocity is 0.2 on the vertical axis only, so each particle drifts straight up.
            this.f_19853_.m_7106_(ParticleTypes.f_123776_, x, y, z, 0.0D, 0.2D, 0.0D);
        }

        // The superclass call comes after the particle step, so particles are spawned whether or
        // not the rest of the update changes anything.
        super.m_8107_();
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The dye branch needs both a DyeItem in the used hand and the player's m_20148_ equal to
        // this entity's m_21805_; a null m_21805_ simply fails equals.
        ItemStack heldItem = player.m_21120_(hand);

        // Check if the player is holding a dye item and the owner matches
        if (heldItem.m_41720_() instanceof DyeItem && player.m_20148_().equals(this.m_21805_())) {
            // Without a HylianShieldItem from m_21206_, the dye is left alone and the call falls
            // through to the superclass.
            if (player.m_21206_().m_41720_() instanceof HylianShieldItem) {
                // Get the numeric id of the dye's color
                int colorId = ((DyeItem)heldItem.m_41720_()).m_41089_().m_41060_();

                // No side check guards this block, so the shrink and the tag write below run
                // wherever m_6071_ is called.
                heldItem.m_41774_(1);  // Consume the dye item

                // Retrieve the shield from the player's offhand and set the color
                ItemStack shieldStack = player.m_21206_();
                // Overwrites any earlier NaviColor value, so the last dye applied wins.
                shieldStack.m_41784_().m_128405_("NaviColor", colorId);
                return InteractionResult.SUCCESS;
            }
        }

        // Otherwise, proceed with the default interaction logic
        return super.m_6071_(player, hand);
    }

    @Override
    public void m_8119_() {
        // The superclass tick runs first, and the orb routine below is added on top of it.
        super.m_8119_();

        LivingEntity ownerObj = m_269323_();
        // m_269323_ may return null; the cast passes null through, and the null check below guards
        // it.
        Player owner = (Player) ownerObj;

        // If the owner is present and alive and shouldCollectXpOrbs is still true
        if (shouldCollectXpOrbs && owner != null && owner.m_6084_()) {
            // Code to find and approach experience orbs...
            List<ExperienceOrb> xpOrbs = this.f_19853_.m_6443_(ExperienceOrb.class, this.m_20191_().m_82400_(20.0D), entity -> true);
            // An empty search clears the flag at once, so with no orb in the box the routine stays
            // off until setShouldCollectXpOrbs re-arms it.
            if (!xpOrbs.isEmpty()) {
                // Picks the orb with the smallest m_20280_ value, found through the comparator.
                ExperienceOrb closestOrb = xpOrbs.stream().min(Comparator.comparingDouble(this::m_20280_)).orElse(null);

                if (closestOrb != null) {
                    // The path to the orb is reissued every tick while orbs remain, replacing
                    // whatever path the goals set.
                    this.m_21573_().m_5624_(closestOrb, 1D);
                    // If the Navi is close enough to the XP orb
                    if (this.m_20280_(closestOrb) < 2D) {
                        // Mounting the orb works only because m_7310_ below accepts ExperienceOrb
                        // passengers; in this same tick the path then switches to the owner.
                        closestOrb.m_20329_(this);
                        this.m_21573_().m_5624_(this.m_269323_(), 1D);
                        // If it is close enough to the owner, hand the XP orbs riding on it over to the owner
                        if (this.m_20280_(this.m_269323_()) < 2D && !this.m_9236_().f_46443_) {

                            // Runs only where f_46443_ is false, and only once the owner's
                            // m_20280_ is under 2; each ExperienceOrb passenger that passes
                            // m_6084_ is handed to m_6123_ with the owner.
                            for (Entity riding : this.m_20197_()) {
                                if (riding.m_6084_() && riding instanceof ExperienceOrb) {
                                    riding.m_6123_(owner);
                                }
                            }

                            // Cleared only after a hand-over next to the owner; until then the
                            // flag stays true and the approach repeats every tick.
                            shouldCollectXpOrbs = false;  // Stop trying to collect XP orbs
                        }
                    }
                } else {
                    shouldCollectXpOrbs = false;
                }
            } else {
                shouldCollectXpOrbs = false;
            }
        }
    }

    @Override
    public void m_6123_(@NotNull Player pEntity) {
        // Forwards to the superclass only for the owner, or for any player when there is no owner;
        // every other player gets nothing.
        if (this.m_269323_() == pEntity || m_269323_() == null) {
            super.m_6123_(pEntity);
        }
    }

    @Override
    protected boolean m_7310_(@Nonnull Entity passenger) {
        // Widens the superclass rule so an ExperienceOrb is always accepted as a passenger, which
        // the orb pickup in m_8119_ depends on.
        return super.m_7310_(passenger) || passenger instanceof ExperienceOrb;
    }

    @Override
    public Vec3 m_292590_(Entity pEntity) {
        // Returns m_20318_(1F) for every entity passed in, ignoring the argument.
        return m_20318_(1F);
    }
}
