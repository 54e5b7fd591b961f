/*
 * Defines a tamable flying pet fairy that GeckoLib animates, that ignores most damage and
 * collisions, and whose particle colour and bottle item are picked by matching
 * m_6095_().toString() against fixed "entity.mastersword.*" strings. Each tick, m_8119_ keeps the
 * fairy near the entity from m_269323_(), which it casts to Player. After more than 200 ticks it
 * also fetches nearby experience orbs, carries them as passengers and hands them to that player.
 * Right-clicking with an empty Hylian bottle (m_6071_) swaps the fairy for a matching
 * filled-bottle item and discards the entity. It also clears the player's persisted "hasPetFairy"
 * flag when the player's id equals m_21805_().
 */
package net.elmeno.mastersword.entity.custom;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import javax.annotation.Nonnull;

import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.custom.HylianBottleEmptyItem;
import net.elmeno.mastersword.particle.custom.ColoredParticleType;
import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidType;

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
 * Pet fairy base type; GeckoLib reads its animations from the cache field, and the tick,
 * interaction and orb-carrying overrides below share owner lookups through m_269323_() and
 * m_21805_().
 */
public class BasePetFairyEntity extends TamableAnimal implements GeoEntity {
    /**
     * GeckoLib per-instance animation state, handed back unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Counts ticks toward the orb search in m_8119_; it is reset only when a search finds no orbs,
     * so once past 200 the search repeats every tick while orbs stay in range.
     */
    private int collectXpTickCounter = 0;

    public BasePetFairyEntity(EntityType<? extends TamableAnimal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Replaces the default move control with a flying one, turn limit 20, set to hover in
        // place.
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
        this.m_7105_(true);
    }

    public static AttributeSupplier setAttributes() {
        // Adds five attribute values to Animal's base set; movement-style values are passed as
        // 0.1F floats.
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22283_, 3.0D)
                .m_22268_(Attributes.f_22279_, 0.1F)
                .m_22268_(Attributes.f_22280_, 0.1F)
                .m_22265_();
    }

    /**
     * Ignores level, position and spawn type; the result depends only on the roll from pRandom.
     */
    public static boolean canFairySpawn(EntityType<? extends BasePetFairyEntity> entityType, LevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, RandomSource pRandom) {
        return pRandom.m_188503_(20) == 0;
    }

    @Override
    public boolean m_6779_(LivingEntity pTarget) {
        // Rejects the entity returned by m_269323_(), the same entity the tick method treats as
        // owner; every other target is judged by the superclass.
        if (pTarget.equals(this.m_269323_())) {
            return false;
        } else {
            return super.m_6779_(pTarget);
        }
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    /**
     * Returning false for every fluid type means no fluid counts as drowning for this entity.
     */
    public boolean canDrownInFluidType(FluidType type) {
        return false;
    }

    @Override
    protected boolean m_7341_(Entity pVehicle) {
        return false;
    }

    @Override
    public boolean m_6785_(double pDistanceToClosestPlayer) {
        return false;
    }

    @Override
    protected float m_6431_(Pose pPose, EntityDimensions pSize) {
        // Derives the value from pSize's f_20378_ minus 1.35, so a size of 2.0 yields 0.65.
        return pSize.f_20378_ - 1.35F;
    }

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

    @Override
    protected AABB m_142242_() {
        // Builds a fixed 0.5-wide box that starts 0.2 above the entity's y, whatever the pose; at
        // (10, 64, 10) it spans (9.75, 64.2, 9.75) to (10.25, 64.5, 10.25).
        float size = 0.5F;
        return new AABB(this.m_20185_() - size / 2, this.m_20186_() + 0.2, this.m_20189_() - size / 2, this.m_20185_() + size / 2, this.m_20186_() + size, this.m_20189_() + size / 2);
    }

    @Override
    public boolean m_7337_(Entity pEntity) {
        return false;
    }

    @Override
    protected PathNavigation m_6037_(Level pLevel) {
        // Flying navigation configured with three boolean flags before it is returned for use by
        // the goals and m_8119_.
        FlyingPathNavigation flyingpathnavigation = new FlyingPathNavigation(this, pLevel);
        flyingpathnavigation.m_26440_(false);
        flyingpathnavigation.m_7008_(true);
        flyingpathnavigation.m_26443_(true);
        return flyingpathnavigation;
    }

    /**
     * Moves by pTravelVector, then scales velocity by a per-medium factor: 0.8 in the first fluid
     * branch, 0.5 in the second, 0.91 otherwise. A velocity of 1.0 thus falls to 0.8, 0.5 or 0.91
     * after one call.
     */
    public void m_7023_(Vec3 pTravelVector) {
        // Movement is applied only when m_6109_() is true; m_267651_(false) below still runs on
        // every call.
        if (this.m_6109_()) {
            if (this.m_20069_()) {
                // Both fluid branches use a fixed 0.02 factor, while open-air movement uses
                // m_6113_().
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
                this.m_20256_(this.m_20184_().m_82490_((double) 0.91F));
            }
        }

        this.m_267651_(false);
    }

    /**
     * Empty body discards the reported vertical movement and ground state, so nothing is
     * accumulated from them.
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
        // Only two kinds of damage reach the superclass: those where m_19390_() is true and the
        // one instance from m_269291_().m_287172_() (compared by reference). All other damage is
        // refused by returning false.
        if (pSource.m_19390_() || pSource == this.m_269291_().m_287172_()) {
            return super.m_6469_(pSource, pAmount);
        } else {
            return false;
        }
    }

    @Override
    public int m_213860_() {
        return 0;
    }

    @Override
    public void m_8099_() {
        // Panic and float share priority 0, ahead of following the owner (1), looking at players
        // within 8 blocks (2) and random flying at 0.8 speed (3); lower numbers win when goals
        // compete.
        this.f_21345_.m_25352_(0, new PanicGoal(this, 1.25D));
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // Follows at 1.5 speed, starting beyond 5 blocks and stopping within 1; the final true
        // allows flying.
        this.f_21345_.m_25352_(1, new FollowOwnerGoal(this, 1.5D, 5.0F, 1.0F, true));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomFlyingGoal(this, 0.8D));
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    /**
     * Empty, so contact with other entities produces no push.
     */
    @Override
    protected void m_7324_(Entity pEntity) {
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel pLevel, AgeableMob pOtherParent) {
        // Returning null means no offspring entity is ever created.
        return null;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // Registers a single controller with a 0-tick transition; its frames are decided by
        // predicate.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        // Sets the looping idle animation on every call and never stops, so the fairy shows no
        // other animation.
        tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.fairy.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Nullable
    protected SoundEvent m_7515_() {
        // FAIRY1 fills two of the three slots, so indexes 0 and 1 both yield it and only index 2
        // yields the vanilla sound.
        SoundEvent[] ambientSounds = {
                ModSounds.FAIRY1.get(),
                ModSounds.FAIRY1.get(),
                SoundEvents.f_271165_
        };

        int randomIndex = this.m_217043_().m_188503_(ambientSounds.length);
        return ambientSounds[randomIndex];
    }

    @Override
    public int m_8100_() {
        // Adds 300 to the superclass interval between ambient sounds.
        return super.m_8100_() + 300;
    }

    @Override
    protected float m_6121_() {
        return 0.4F;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void m_8107_() {
        // Emits a particle only when the roll from m_188503_(100) is 0 or 1; the superclass update
        // still runs afterward on every call.
        if (this.f_19796_.m_188503_(100) < 2) {
            // Each coordinate gets a random draw scaled by 0.1, and y is also raised by 0.3 so the
            // particle starts above the entity's base.
            double x = m_20185_() + f_19796_.m_188583_() * 0.1;
            double y = m_20186_() + 0.3 + f_19796_.m_188583_() * 0.1;
            double z = m_20189_() + f_19796_.m_188583_() * 0.1;

            // The colour is looked up from the entity type's string form, so a type absent from
            // getFairyColor falls back to cyan.
            float[] fairyColor = getFairyColor(this.m_6095_().toString());
            ColoredParticleType.ColoredParticleData particleData = new ColoredParticleType.ColoredParticleData(
                    fairyColor[0],
                    fairyColor[1],
                    fairyColor[2]
            );
            ParticleHelper.spawnParticle(this.f_19853_, particleData, x, y, z, 0, 0, 0);
        }
        super.m_8107_();
    }

    /**
     * Maps a type string to an RGB triple with each component between 0 and 1, read as indexes 0
     * to 2 by m_8107_; a new array is built on each call.
     */
    protected float[] getFairyColor(String fairyType) {
        switch (fairyType) {
            case "entity.mastersword.navi" -> {
                return new float[]{0.678f, 0.847f, 0.902f};
            }
            case "entity.mastersword.tatl" -> {
                return new float[]{1.0f, 1.0f, 0.0f};
            }
            case "entity.mastersword.tael" -> {
                return new float[]{0.278f, 0.082f, 0.404f};
            }
            case "entity.mastersword.ciela" -> {
                return new float[]{0.827f, 0.827f, 0.827f};
            }
            case "entity.mastersword.leaf" -> {
                return new float[]{0.949f, 0.318f, 0.424f};
            }
            case "entity.mastersword.neri" -> {
                return new float[]{0.1804f, 0.4902f, 1.0f};
            }
            case "entity.mastersword.white_fairy" -> {
                return new float[]{1.0f, 1.0f, 1.0f};
            }
            case "entity.mastersword.gray_fairy" -> {
                return new float[]{0.5f, 0.5f, 0.5f};
            }
            case "entity.mastersword.black_fairy" -> {
                return new float[]{0.165f, 0.165f, 0.165f};
            }
            case "entity.mastersword.orange_fairy" -> {
                return new float[]{0.878f, 0.490f, 0.086f};
            }
            case "entity.mastersword.lime_fairy" -> {
                return new float[]{0.380f, 0.752f, 0.0f};
            }
            case "entity.mastersword.green_fairy" -> {
                return new float[]{0.506f, 0.612f, 0.0f};
            }
            case "entity.mastersword.cyan_fairy" -> {
                return new float[]{0f, 1.0f, 1.0f};
            }
            case "entity.mastersword.purple_fairy" -> {
                return new float[]{0.627f, 0.459f, 1.0f};
            }
            case "entity.mastersword.magenta_fairy" -> {
                return new float[]{0.989f, 0.376f, 0.894f};
            }
            case "entity.mastersword.brown_fairy" -> {
                return new float[]{0.675f, 0.522f, 0.361f};
            }
            case "entity.mastersword.golden_fairy" -> {
                return new float[]{0.765f, 0.620f, 0.243f};
            }
            case "entity.mastersword.dark_fairy" -> {
                // Dark fairies pick red or black independently on each call, so their particles
                // alternate randomly between the two.
                return f_19796_.m_188499_() ? new float[]{1.0f, 0.0f, 0.0f} : new float[]{0f, 0f, 0f};
            }
            // The default triple equals the cyan_fairy colour.
            default -> {
                return new float[]{0f, 1.0f, 1.0f};
            }
        }
    }


    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Bottling runs only when the held item is a HylianBottleEmptyItem; any other item goes to
        // the superclass at the end.
        ItemStack heldItem = player.m_21120_(hand);

        if (heldItem.m_41720_() instanceof HylianBottleEmptyItem) {
            // The sheikah_fairy type is refused before the owner check, so even its owner cannot
            // bottle it.
            if(this.m_6095_().toString().equals("entity.mastersword.sheikah_fairy")) {
                player.m_5661_(Component.m_237115_("message.mastersword.supporter_fairy_cannot_be_bottled"), true);
                return InteractionResult.FAIL;
            }

            //Only self fairy
            if (this.m_21805_() != null && !player.m_20148_().equals(this.m_21805_())) {
                // Reached only when m_21805_() is set and differs from the player's m_20148_(); a
                // fairy whose m_21805_() is null can be bottled by anyone.
                player.m_5661_(Component.m_237115_("message.mastersword.not_your_fairy"), true);
                return InteractionResult.FAIL;
            }

            String fairyType = this.m_6095_().toString();
            Item fairyBottleItem = null;

            // Every case assigns an item, and unknown types take the cyan bottle, matching the
            // colour fallback in getFairyColor.
            switch (fairyType) {
                case "entity.mastersword.navi" ->
                        fairyBottleItem = ModItems.HYLIAN_BOTTLE_NAVI.get();
                case "entity.mastersword.tatl" ->
                        fairyBottleItem = ModItems.HYLIAN_BOTTLE_TATL.get();
                case "entity.mastersword.tael" ->
                        fairyBottleItem = ModItems.HYLIAN_BOTTLE_TAEL.get();
                case "entity.mastersword.ciela" ->
                        fairyBottleItem = ModItems.HYLIAN_BOTTLE_CIELA.get();
                case "entity.mastersword.leaf" ->
                        fairyBottleItem = ModItems.HYLIAN_BOTTLE_LEAF.get();
                case "entity.mastersword.neri" ->
                        fairyBottleItem = ModItems.HYLIAN_BOTTLE_NERI.get();
                case "entity.mastersword.white_fairy" ->
                        fairyBottleItem = ModItems.HYLIAN_BOTTLE_WHITE_FAIRY.get();
                case "entity.mastersword.gray_fairy" ->
                        fairyBottleItem = ModItems.HYLIAN_BOTTLE_GRAY_FAIRY.get();
                case "entity.mastersword.black_fairy" ->
                        fairyBottleItem = ModItems.HYLIAN_BOTTLE_BLACK_FAIRY.get();
                case "entity.mastersword.orange_fairy" ->
                        fairyBottleItem = ModItems.HYLIAN_BOTTLE_ORANGE_FAIRY.get();
                case "entity.mastersword.lime_fairy" ->
                        fairyBottleItem = ModItems.HYLIAN_BOTTLE_LIME_FAIRY.get();
                case "entity.mastersword.green_fairy" ->
                        fairyBottleItem = ModItems.HYLIAN_BOTTLE_GREEN_FAIRY.get();
                case "entity.mastersword.cyan_fairy" ->
                        fairyBottleItem = ModItems.HYLIAN_BOTTLE_CYAN_FAIRY.get();
                case "entity.mastersword.purple_fairy" ->
                        fairyBottleItem = ModItems.HYLIAN_BOTTLE_PURPLE_FAIRY.get();
                case "entity.mastersword.magenta_fairy" ->
                        fairyBottleItem = ModItems.HYLIAN_BOTTLE_MAGENTA_FAIRY.get();
                case "entity.mastersword.brown_fairy" ->
                        fairyBottleItem = ModItems.HYLIAN_BOTTLE_BROWN_FAIRY.get();
                case "entity.mastersword.golden_fairy" ->
                        fairyBottleItem = ModItems.HYLIAN_BOTTLE_GOLDEN_FAIRY.get();
                case "entity.mastersword.dark_fairy" ->
                        fairyBottleItem = ModItems.HYLIAN_BOTTLE_DARK_FAIRY.get();
                default ->
                        fairyBottleItem = ModItems.HYLIAN_BOTTLE_CYAN_FAIRY.get();
            }
            if (fairyBottleItem != null) {
                // nextInt(3) + 1 yields 1 to 3; value 3 falls to the default branch and plays
                // BOTTLE3.
                int soundNum = new Random().nextInt(3) + 1;
                switch (soundNum) {
                    case 1 -> {
                        this.f_19853_.m_6269_(null, player, ModSounds.BOTTLE1.get(), SoundSource.NEUTRAL, 1.0f, 1.0f);
                    }
                    case 2 -> {
                        this.f_19853_.m_6269_(null, player, ModSounds.BOTTLE2.get(), SoundSource.NEUTRAL, 1.0f, 1.0f);
                    }
                    default -> {
                        this.f_19853_.m_6269_(null, player, ModSounds.BOTTLE3.get(), SoundSource.NEUTRAL, 1.0f, 1.0f);
                    }
                }

                player.m_5810_();
                // One empty bottle is used up unless player.m_7500_() is true.
                if (!player.m_7500_()) {
                    heldItem.m_41774_(1);
                }

                CompoundTag tag = player.getPersistentData();
                // Ensures a compound exists under PERSISTED_NBT_TAG before persistTag is read from
                // it and written to.
                if (!tag.m_128441_(Player.PERSISTED_NBT_TAG)) {
                    tag.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
                }

                CompoundTag persistTag = tag.m_128469_(Player.PERSISTED_NBT_TAG);

                ItemStack fairyBottleItemStack = new ItemStack(fairyBottleItem, 1);
                // When m_36356_ returns false, the filled bottle is instead spawned as an item
                // entity at the player's position.
                if (!player.m_36356_(fairyBottleItemStack)) {
                    this.f_19853_.m_7967_(new ItemEntity(this.f_19853_, player.m_20185_(), player.m_20186_(), player.m_20189_(), fairyBottleItemStack));
                }

                // The flag is cleared only when the player's id equals m_21805_(); bottling a
                // fairy whose m_21805_() is null leaves it untouched.
                if (player.m_20148_().equals(this.m_21805_())) {
                    persistTag.m_128379_("hasPetFairy", false);
                }

                // The entity is discarded after the bottle is given, so the bottled item stands in
                // for this fairy.
                this.m_142687_(RemovalReason.DISCARDED);

                return InteractionResult.SUCCESS;
            }
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public void m_8119_() {
        // Superclass tick runs first; owner-following and orb collection follow in that order.
        super.m_8119_();

        if (this.m_20159_()) {
            this.m_8127_();
        }

        LivingEntity owner = this.m_269323_();
        // The owner from m_269323_() is cast to Player, and a null owner skips both the following
        // and the orb collection.
        Player player = (Player) owner;

        if (player != null) {
            // Values above 250 and below 350 make the fairy path to the player at 1.5 speed.
            // Because that band already covers 300 to 350, the teleport below fires only at 350 or
            // more; for example, 320 navigates and 400 teleports.
            if (this.m_20280_(player) > 250 && this.m_20280_(player) < 350) {
                this.m_21573_().m_5624_(player, 1.5d);
            } else if (this.m_20280_(player) > 300) {
                BlockPos blockpos = player.m_20183_();
                // The teleport target is the player's block position shifted by random offsets
                // from -3 to 3 on x and z and -1 to 1 on y.
                int j = this.f_19796_.m_216332_(-3, 3);
                int k = this.f_19796_.m_216332_(-1, 1);
                int l = this.f_19796_.m_216332_(-3, 3);
                this.m_6021_(blockpos.m_123341_() + j, blockpos.m_123342_() + k, blockpos.m_123343_() + l);
            }
        }

        collectXpTickCounter++;

        // The orb search needs more than 200 ticks counted and m_6084_() true for the player.
        if (collectXpTickCounter > 200 && player != null && player.m_6084_()) {
            // Gathers every experience orb in the entity's box grown by 20 in each direction; the
            // filter accepts all of them.
            List<ExperienceOrb> xpOrbs = this.f_19853_.m_6443_(ExperienceOrb.class, this.m_20191_().m_82400_(20.0D), (entity) -> {
                return true;
            });

            if (!xpOrbs.isEmpty()) {
                // Find the nearest xp orb
                Optional<ExperienceOrb> closestOrbOptional = xpOrbs.stream().min(Comparator.comparingDouble(this::m_20280_));

                closestOrbOptional.ifPresent(closestOrb -> {

                    // Paths to the closest orb at 1.4 speed; the closest is chosen by the same
                    // m_20280_ measure used for the owner thresholds.
                    this.m_21573_().m_5624_(closestOrb, 1.4d);

                    if (this.m_20280_(closestOrb) < 2.0D) {
                        // Mounting the orb relies on m_7310_ accepting ExperienceOrb passengers;
                        // the fairy then heads back to the player at 1.2 speed.
                        closestOrb.m_20329_(this);
                        this.m_21573_().m_5624_(player, 1.2d);

                        // Orbs are handed over only when within 2.0 of the player and
                        // m_9236_().f_46443_ is false.
                        if (this.m_20280_(player) < 2.0D && !this.m_9236_().f_46443_) {

                            // Each ExperienceOrb among the passengers is given m_6123_(player);
                            // passengers of other types are skipped.
                            this.m_20197_().forEach(riding -> {
                                if (riding instanceof ExperienceOrb) {
                                    riding.m_6123_(player);
                                }
                            });
                        }
                    }
                });
            } else {
                // No orbs in range restarts the count, so the next search waits another 200 ticks.
                collectXpTickCounter = 0;
            }
        }
    }

    @Override
    public void m_6123_(@NotNull Player pEntity) {
        LivingEntity owner = this.m_269323_();
        // Only the entity from m_269323_() (compared by reference), or any player when that is
        // null, reaches the superclass handling.
        if (this.m_269323_() == pEntity || owner == null) {
            super.m_6123_(pEntity);
        }
    }

    @Override
    protected boolean m_7310_(@Nonnull Entity passenger) {
        // Adds ExperienceOrb to the passengers the superclass already allows, which the orb
        // collection in m_8119_ depends on.
        return super.m_7310_(passenger) || passenger instanceof ExperienceOrb;
    }

    @Override
    public double m_6048_() {
        return 0.0D;
    }

    /**
     * Returns true for every level and spawn reason.
     */
    public boolean m_5545_(LevelAccessor pLevel, MobSpawnType pSpawnReason) {
        return true;
    }

    @Override
    public int m_5792_() {
        // Returns 1 whatever the conditions.
        return 1;
    }
}
