/*
 * Defines a villager-based mob that sells a random set of rupee-priced items, fights back when
 * hurt and plays GeckoLib animations. m_7604_ builds its offers by drawing one listing from each
 * of five static tiers. m_6071_ opens the trading screen and rebuilds oversized offer lists.
 * m_8024_ runs the restock and demand bookkeeping and the post-trade timer on every call. m_8107_
 * fires random idle animations through the single controller built by animationController, and the
 * inner WanderToPositionGoal reads and clears the shared wanderTarget field.
 */
package net.elmeno.mastersword.entity.custom;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.elmeno.mastersword.config.MasterSwordCommonConfigs;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.villager.ModVillagers;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.InteractGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.LookAtTradingPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.TradeWithPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerDataHolder;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Implements NeutralMob only through the anger fields and accessors below. VillagerDataHolder is
 * backed by the synced DATA_VILLAGER_DATA entry, which m_8097_ must define before m_7141_ can read
 * it.
 */
public class GoronMerchantEntity extends AbstractVillager implements VillagerDataHolder, GeoEntity, NeutralMob {
    private static final RawAnimation ADJUST_BAG = RawAnimation.begin().thenPlay("misc.adjust_bag");
    private static final RawAnimation RUMMAGE = RawAnimation.begin().thenPlay("misc.rummage");

    private static final RawAnimation WAVE = RawAnimation.begin().thenPlay("misc.wave");

    private static final RawAnimation SCRATCH = RawAnimation.begin().thenPlay("misc.scratch");

    private static final RawAnimation RIGHT_PUNCH = RawAnimation.begin().thenPlay("attack.right_punch");
    private static final RawAnimation LEFT_PUNCH = RawAnimation.begin().thenPlay("attack.left_punch");
    /**
     * Range that m_6825_ draws the persistent anger time from, built with the bounds 20 and 39.
     */
    private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.m_145020_(20, 39);
    /**
     * Synced data key for this class's VillagerData; its default value is set in m_8097_ and
     * replaced only through m_34375_.
     */
    private static final EntityDataAccessor<VillagerData> DATA_VILLAGER_DATA = SynchedEntityData.m_135353_(GoronMerchantEntity.class, EntityDataSerializers.f_135043_);

    /**
     * Each tier holds two listings, and getRandomTrades takes one listing per tier, so a rebuilt
     * offer list has one trade from each of the five tiers. Prices are read from the config each
     * time a lambda runs, so config changes affect only offers built afterwards. The trailing
     * numbers are the use limit, the experience value and a 0.0F price multiplier.
     */
    private static final List<VillagerTrades.ItemListing> FIRST_TRADES = Arrays.asList(
            (pTrader, pRandom) -> new MerchantOffer(
                    new ItemStack(Items.f_42616_, MasterSwordCommonConfigs.TRADE_EMERALD_TO_RUPEE.get()),
                    new ItemStack(ModItems.GREEN_RUPEE.get(), 1),
                    10, 2, 0.0F),
            (pTrader, pRandom) -> new MerchantOffer(
                    new ItemStack(getRupeeItem(MasterSwordCommonConfigs.TRADE_RUPEE_TO_BOMBCHU_TYPE.get()), MasterSwordCommonConfigs.TRADE_RUPEE_TO_BOMBCHU.get()),
                    new ItemStack(ModItems.BOMBCHU.get(), 1),
                    32, 4, 0.0F)
    );

    /**
     * These listings use the two-cost MerchantOffer form: the player pays a mod item plus a stack
     * of rupees for the result.
     */
    private static final List<VillagerTrades.ItemListing> SECOND_TRADES = Arrays.asList(
            (pTrader, pRandom) -> new MerchantOffer(
                    new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1),
                    new ItemStack(getRupeeItem(MasterSwordCommonConfigs.TRADE_RUPEE_TO_GREEN_POTION_TYPE.get()), MasterSwordCommonConfigs.TRADE_RUPEE_TO_GREEN_POTION.get()),
                    new ItemStack(ModItems.GREEN_POTION.get(), 1),
                    10, 15, 0.0F),
            (pTrader, pRandom) -> new MerchantOffer(
                    new ItemStack(ModItems.LON_LON_MILK.get(), 1),
                    new ItemStack(getRupeeItem(MasterSwordCommonConfigs.TRADE_LON_LON_MILK_TO_RUPEE_TYPE.get()), MasterSwordCommonConfigs.TRADE_LON_LON_MILK_TO_RUPEE.get()),
                    4, 15, 0.0F)
    );

    private static final List<VillagerTrades.ItemListing> THIRD_TRADES = Arrays.asList(
            (pTrader, pRandom) -> new MerchantOffer(
                    new ItemStack(getRupeeItem(MasterSwordCommonConfigs.TRADE_RUPEE_TO_BOOMERANG_TYPE.get()), MasterSwordCommonConfigs.TRADE_RUPEE_TO_BOOMERANG.get()),
                    new ItemStack(ModItems.BOOMERANG.get(), 1),
                    10, 10, 0.0F),
            (pTrader, pRandom) -> new MerchantOffer(
                    new ItemStack(getRupeeItem(MasterSwordCommonConfigs.TRADE_RUPEE_TO_MAGIC_HAMMER_TYPE.get()), MasterSwordCommonConfigs.TRADE_RUPEE_TO_MAGIC_HAMMER.get()),
                    new ItemStack(ModItems.MAGIC_HAMMER.get(), 1),
                    10, 15, 0.0F)
    );

    private static final List<VillagerTrades.ItemListing> FOURTH_TRADES = Arrays.asList(
            (pTrader, pRandom) -> new MerchantOffer(
                    new ItemStack(getRupeeItem(MasterSwordCommonConfigs.TRADE_RUPEE_TO_HOOKSHOT_TYPE.get()), MasterSwordCommonConfigs.TRADE_RUPEE_TO_HOOKSHOT.get()),
                    new ItemStack(ModItems.HOOKSHOT.get(), 1),
                    10, 25, 0.0F),
            (pTrader, pRandom) -> new MerchantOffer(
                    new ItemStack(getRupeeItem(MasterSwordCommonConfigs.TRADE_RUPEE_TO_FAIRY_ARROW_TYPE.get()), MasterSwordCommonConfigs.TRADE_RUPEE_TO_FAIRY_ARROW.get()),
                    new ItemStack(ModItems.FAIRY_ARROW.get(), 15),
                    32, 8, 0.0F)
    );

    private static final List<VillagerTrades.ItemListing> FIFTH_TRADES = Arrays.asList(
            (pTrader, pRandom) -> new MerchantOffer(
                    new ItemStack(getRupeeItem(MasterSwordCommonConfigs.TRADE_RUPEE_TO_DARK_HYLIAN_SHIELD_TYPE.get()), MasterSwordCommonConfigs.TRADE_RUPEE_TO_DARK_HYLIAN_SHIELD.get()),
                    new ItemStack(ModItems.HYLIAN_SHIELD_DARK.get(), 1),
                    2, 40, 0.0F),
            (pTrader, pRandom) -> new MerchantOffer(
                    new ItemStack(getRupeeItem(MasterSwordCommonConfigs.TRADE_RUPEE_TO_TEMPLE_OF_TIME_MUSIC_DISC_TYPE.get()), MasterSwordCommonConfigs.TRADE_RUPEE_TO_TEMPLE_OF_TIME_MUSIC_DISC.get()),
                    new ItemStack(ModItems.TEMPLE_OF_TIME_MUSIC_DISC.get(), 1),
                    10, 15, 0.0F)
    );

    public GoronMerchantEntity(EntityType<? extends AbstractVillager> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Starts from the builder returned by Mob.m_21552_ and overrides six attributes with m_22268_,
     * using the values 0.5, 48, 70, 0.5, 0.5 and 10.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22279_, 0.5)
                .m_22268_(Attributes.f_22277_, 48.0)
                .m_22268_(Attributes.f_22276_, 70.0)
                .m_22268_(Attributes.f_22278_, 0.5)
                .m_22268_(Attributes.f_22282_, 0.5)
                .m_22268_(Attributes.f_22281_, 10.0);
    }

    /**
     * Maps a config string to a rupee item, ignoring letter case, so "Blue_Rupee" resolves like
     * "blue_rupee"; any unrecognised name falls back to the green rupee.
     */
    private static Item getRupeeItem(String rupeeName) {
        switch (rupeeName.toLowerCase()) {
            case "green_rupee":
                return ModItems.GREEN_RUPEE.get();
            case "blue_rupee":
                return ModItems.BLUE_RUPEE.get();
            case "red_rupee":
                return ModItems.RED_RUPEE.get();
            case "purple_rupee":
                return ModItems.PURPLE_RUPEE.get();
            case "silver_rupee":
                return ModItems.SILVER_RUPEE.get();
            case "gold_rupee":
                return ModItems.GOLD_RUPEE.get();
            default:
                return ModItems.GREEN_RUPEE.get();
        }
    }

    /**
     * The controller name "Walk/Run/Idle" and the six trigger keys registered here must match the
     * strings passed to triggerAnim elsewhere in this class, or those triggers do nothing.
     */
    public static <T extends Entity & GeoAnimatable> AnimationController<T> animationController(T entity) {
        // The predicate runs each animation frame: while moving it picks RUN when m_20142_ is true
        // and WALK otherwise, and when still it picks IDLE; triggered animations play over these.
        AnimationController<T> controller = new AnimationController<>(entity, "Walk/Run/Idle", 1, state -> {
            if (state.isMoving()) {
                return state.setAndContinue(entity.m_20142_() ? DefaultAnimations.RUN : DefaultAnimations.WALK);
            } else {
                return state.setAndContinue(DefaultAnimations.IDLE);
            }
        });
        controller.triggerableAnim("adjust_bag", ADJUST_BAG);
        controller.triggerableAnim("rummage", RUMMAGE);
        controller.triggerableAnim("wave", WAVE);
        controller.triggerableAnim("scratch", SCRATCH);
        controller.triggerableAnim("right_punch", RIGHT_PUNCH);
        controller.triggerableAnim("left_punch", LEFT_PUNCH);
        return controller;
    }

    /**
     * Before the superclass runs, the value from m_21223_ is raised to m_21233_ if it is lower,
     * and the trade list is rebuilt, so a freshly spawned merchant starts with a full set of five
     * offers.
     */
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @org.jetbrains.annotations.Nullable SpawnGroupData pSpawnData, @org.jetbrains.annotations.Nullable CompoundTag pDataTag) {
        if (this.m_21223_() < this.m_21233_()) {
            this.m_21153_(this.m_21233_());
        }
        this.m_7604_();
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    /**
     * Target position for WanderToPositionGoal; it is persisted under "WanderTarget" and cleared
     * to null when that goal stops.
     */
    private BlockPos wanderTarget;

    /**
     * Builds a fixed box 0.9 wide and 1.8 tall from the feet position, centred on x and z; at x =
     * 10 it spans x 9.55 to 10.45.
     */
    @Override
    protected AABB m_142242_() {
        double posX = this.m_20185_();
        double posY = this.m_20186_();
        double posZ = this.m_20189_();
        float width = 0.9f;
        float height = 1.8f;
        float halfWidth = width / 2.0f;
        return new AABB(posX - halfWidth, posY, posZ - halfWidth, posX + halfWidth, posY + height, posZ + halfWidth);
    }

    /**
     * Walks the merchant toward wanderTarget until it is within stopDistance. The goal claims only
     * the MOVE flag, so goals that use other flags can run alongside it.
     */
    class WanderToPositionGoal extends Goal {
        final GoronMerchantEntity merchant;
        final double stopDistance;
        final double speedModifier;

        WanderToPositionGoal(GoronMerchantEntity pMerchant, double pStopDistance, double pSpeedModifier) {
            this.merchant = pMerchant;
            this.stopDistance = pStopDistance;
            this.speedModifier = pSpeedModifier;
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        /**
         * On stop, clears the shared wanderTarget so m_8036_ will not restart the goal until
         * something sets a new target, then calls m_26573_ on the navigation.
         */
        public void m_8041_() {
            this.merchant.setWanderTarget((BlockPos) null);
            this.merchant.f_21344_.m_26573_();
        }

        /**
         * Starts only when a target exists and isTooFarAway reports it outside stopDistance (2.0
         * as registered in m_8099_).
         */
        public boolean m_8036_() {
            BlockPos blockpos = this.merchant.getWanderTarget();
            return blockpos != null && this.isTooFarAway(blockpos, this.stopDistance);
        }

        /**
         * Issues a new path only when the navigation's m_26571_ returns true, so an active path is
         * not replaced every tick.
         */
        public void m_8037_() {
            BlockPos blockpos = this.merchant.getWanderTarget();
            if (blockpos != null && this.merchant.f_21344_.m_26571_()) {
                // Beyond 4 blocks the path goes to a point 10 blocks along the normalised
                // direction: from (0,64,0) toward a target at (100,64,0), the path goal is
                // (10,64,0); closer targets are pathed to directly.
                if (this.isTooFarAway(blockpos, 4.0D)) {
                    // Far from the target: move 10 blocks in its direction
                    Vec3 vec3 = (new Vec3((double) blockpos.m_123341_() - this.merchant.m_20185_(), (double) blockpos.m_123342_() - this.merchant.m_20186_(), (double) blockpos.m_123343_() - this.merchant.m_20189_())).m_82541_().m_82490_(10.0D).m_82520_(this.merchant.m_20185_(), this.merchant.m_20186_(), this.merchant.m_20189_());
                    this.merchant.f_21344_.m_26519_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_, this.speedModifier);
                } else {
                    this.merchant.f_21344_.m_26519_((double) blockpos.m_123341_(), (double) blockpos.m_123342_(), (double) blockpos.m_123343_(), this.speedModifier);
                }
            }

        }

        /**
         * Returns the negation of m_203195_ applied to the merchant's position and the given
         * distance.
         */
        private boolean isTooFarAway(BlockPos pPos, double pDistance) {
            return !pPos.m_203195_(this.merchant.m_20182_(), pDistance);
        }
    }

    /**
     * Lower numbers run first. Trading, melee, hurt-by-target retaliation and looking at the
     * trader share priority 1; wandering to a set target (priority 2) outranks restriction
     * following and random strolling.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new TradeWithPlayerGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 0.5D, false));
        this.f_21345_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(1, new LookAtTradingPlayerGoal(this));
        // Stop distance 2.0 and speed 1.0, faster than the 0.35 used by the restriction and stroll
        // goals below.
        this.f_21345_.m_25352_(2, new GoronMerchantEntity.WanderToPositionGoal(this, 2.0D, (double) 1.0F));
        this.f_21345_.m_25352_(4, new MoveTowardsRestrictionGoal(this, 0.35D));
        this.f_21345_.m_25352_(8, new WaterAvoidingRandomStrollGoal(this, 0.35D));
        this.f_21345_.m_25352_(9, new InteractGoal(this, Player.class, 3.0F, 1.0F));
        this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Mob.class, 8.0F));
        // Registered on the second selector, f_21346_, separately from the movement and behaviour
        // goals above.
        this.f_21346_.m_25352_(4, new ResetUniversalAngerTargetGoal<>(this, false));
    }

    /**
     * Stores a fresh draw from PERSISTENT_ANGER_TIME, taken from the entity's own random source,
     * as the remaining anger time.
     */
    public void m_6825_() {
        this.m_7870_(PERSISTENT_ANGER_TIME.m_214085_(this.f_19796_));
    }

    /**
     * The anger state is held only in these fields and is read and written through the four
     * accessors that follow.
     */
    private int remainingPersistentAngerTime;
    @Nullable
    private UUID persistentAngerTarget;

    public int m_6784_() {
        return this.remainingPersistentAngerTime;
    }

    public void m_7870_(int pTime) {
        this.remainingPersistentAngerTime = pTime;
    }

    @Nullable
    public UUID m_6120_() {
        return this.persistentAngerTarget;
    }

    public void m_6925_(@Nullable UUID pTarget) {
        this.persistentAngerTarget = pTarget;
    }

    public boolean m_5825_() {
        return true;
    }

    /**
     * Reuses the ambient picker, so each call may return a different one of its five sounds.
     */
    protected SoundEvent m_6068_(boolean pIsYesSound) {
        return this.m_7515_();
    }

    public SoundEvent m_7596_() {
        return this.m_7515_();
    }

    /**
     * A new array is built on every call; the index drawn from the random source is bounded by the
     * array length and selects one of four mod sounds or the vanilla SoundEvents.f_271165_.
     */
    @org.jetbrains.annotations.Nullable
    protected SoundEvent m_7515_() {
        SoundEvent[] ambientSounds = {
                ModSounds.GORON_AMBIENT1.get(),
                ModSounds.GORON_AMBIENT2.get(),
                ModSounds.GORON_AMBIENT3.get(),
                ModSounds.GORON_AMBIENT4.get(),
                SoundEvents.f_271165_
        };

        int randomIndex = this.m_217043_().m_188503_(ambientSounds.length);
        return ambientSounds[randomIndex];
    }

    /**
     * Returns a constant 200.
     */
    public int m_8100_() {
        return 200;
    }

    @org.jetbrains.annotations.Nullable
    protected SoundEvent m_5592_() {
        return ModSounds.GORON_DEATH.get();
    }

    @org.jetbrains.annotations.Nullable
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return ModSounds.GORON_HURT.get();
    }

    /**
     * Picks right_punch or left_punch by a random index and triggers it on the shared controller
     * before the superclass handles the hand.
     */
    @Override
    public void m_6674_(InteractionHand pHand) {
        String[] animations = {"right_punch", "left_punch"};

        int randomIndex = this.m_217043_().m_188503_(animations.length);

        this.triggerAnim("Walk/Run/Idle", animations[randomIndex]);
        super.m_6674_(pHand);
    }

    /**
     * Interaction opens trading unless the held item is Items.f_42601_ or one of the m_6084_,
     * m_35306_ and m_6162_ checks fails; in those cases the superclass handles it.
     */
    @Override
    public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        ItemStack itemstack = pPlayer.m_21120_(pHand);
        if (!itemstack.m_150930_(Items.f_42601_) && this.m_6084_() && !this.m_35306_() && !this.m_6162_()) {
            // The stat and the wave animation are applied for the main hand only, but an off-hand
            // call still reaches the trading logic below.
            if (pHand == InteractionHand.MAIN_HAND) {
                pPlayer.m_36220_(Stats.f_12940_);
                this.triggerAnim("Walk/Run/Idle", "wave");
            }
            // getRandomTrades yields at most five listings, so a list of more than five offers is
            // replaced with a fresh random set before being shown.
            if (this.m_6616_().size() > 5) {
                this.m_7604_();
            }

            if (this.m_6616_().isEmpty()) {
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            } else {
                // Only when f_46443_ is false is the player set with m_7189_ and the screen opened
                // with m_45301_, passing the display name and the m_35576_ value from the villager
                // data.
                if (!this.m_9236_().f_46443_) {
                    this.m_7189_(pPlayer);
                    this.m_45301_(pPlayer, this.m_5446_(), this.m_7141_().m_35576_());
                }

                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
        } else {
            return super.m_6071_(pPlayer, pHand);
        }
    }

    public boolean m_6785_(double pDistanceToClosestPlayer) {
        return false;
    }

    public boolean m_7826_() {
        return false;
    }

    /**
     * When the completed offer reports m_45383_, an orb worth 3 plus m_188503_(4) is spawned half
     * a block above the feet and updateMerchantTimer is set to 40.
     */
    protected void m_8058_(MerchantOffer pOffer) {
        if (pOffer.m_45383_()) {
            int experience = 3 + this.f_19796_.m_188503_(4);
            this.m_9236_().m_7967_(new ExperienceOrb(this.m_9236_(), this.m_20185_(), this.m_20186_() + (double) 0.5F, this.m_20189_(), experience));
            this.updateMerchantTimer = 40;
        }
    }

    /**
     * Countdown started by a rewarded trade; m_8024_ decrements it and applies an effect when it
     * reaches zero.
     */
    private int updateMerchantTimer;

    /**
     * Runs the restock check on every call, then the post-trade countdown.
     */
    @Override
    protected void m_8024_() {
        super.m_8024_();
        if (this.shouldRestock()) {
            this.restock();
        }
        // The countdown pauses while m_35306_ is true; after 40 counted calls the effect
        // MobEffects.f_19605_ is applied for 200 ticks at amplifier 0.
        if (!this.m_35306_() && this.updateMerchantTimer > 0) {
            --this.updateMerchantTimer;
            if (this.updateMerchantTimer <= 0) {
                this.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 0));
            }
        }
    }

    /**
     * Replaces all current offers with one offer per selected listing, passing the list's size as
     * the count to m_35277_. If the selection came back empty, the existing offers are left
     * untouched.
     */
    protected void m_7604_() {
        List<VillagerTrades.ItemListing> randomTrades = getRandomTrades();

        if (!randomTrades.isEmpty()) {
            MerchantOffers merchantoffers = this.m_6616_();
            merchantoffers.clear();
            this.m_35277_(merchantoffers, randomTrades.toArray(new VillagerTrades.ItemListing[0]), randomTrades.size());
        }
    }

    /**
     * Draws one listing from each tier in order; a null or empty tier contributes nothing, so the
     * result has between zero and five entries.
     */
    private List<VillagerTrades.ItemListing> getRandomTrades() {
        List<VillagerTrades.ItemListing> selectedTrades = new ArrayList<>();
        addIfNotNull(selectedTrades, getRandomTrade(FIRST_TRADES));
        addIfNotNull(selectedTrades, getRandomTrade(SECOND_TRADES));
        addIfNotNull(selectedTrades, getRandomTrade(THIRD_TRADES));
        addIfNotNull(selectedTrades, getRandomTrade(FOURTH_TRADES));
        addIfNotNull(selectedTrades, getRandomTrade(FIFTH_TRADES));
        return selectedTrades;
    }

    /**
     * Uses Math.random rather than the entity's random source; since Math.random is below 1, the
     * cast index always lies from 0 to size − 1.
     */
    private VillagerTrades.ItemListing getRandomTrade(List<VillagerTrades.ItemListing> trades) {
        if (trades != null && !trades.isEmpty()) {
            return trades.get((int) (Math.random() * trades.size()));
        }
        return null;
    }

    private void addIfNotNull(List<VillagerTrades.ItemListing> tradeList, VillagerTrades.ItemListing trade) {
        if (trade != null) {
            tradeList.add(trade);
        }
    }

    public boolean m_7862_() {
        return true;
    }

    /**
     * Runs one demand update, then calls m_45372_ on every offer, pushes the refreshed list to any
     * current trader, records the game time and counts one more restock for the day.
     */
    public void restock() {
        this.updateDemand();

        for (MerchantOffer merchantoffer : this.m_6616_()) {
            merchantoffer.m_45372_();
        }

        this.resendOffersToTradingPlayer();
        this.lastRestockGameTime = this.m_9236_().m_46467_();
        ++this.numberOfRestocksToday;
    }

    /**
     * Only sends when m_7962_ returns a player and there are offers, using that player's open
     * container id (f_36096_.f_38840_) and the same flags as the trading screen.
     */
    private void resendOffersToTradingPlayer() {
        MerchantOffers merchantoffers = this.m_6616_();
        Player player = this.m_7962_();
        if (player != null && !merchantoffers.isEmpty()) {
            player.m_7662_(player.f_36096_.f_38840_, merchantoffers, this.m_7141_().m_35576_(), this.m_7809_(), this.m_7826_(), this.m_7862_());
        }

    }

    /**
     * True as soon as any offer reports m_45382_; with no offers it returns false, so an empty
     * merchant never restocks.
     */
    private boolean needsToRestock() {
        for (MerchantOffer merchantoffer : this.m_6616_()) {
            if (merchantoffer.m_45382_()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Since && binds tighter than ||, this means: no restocks yet, or fewer than two and more than
     * 2400 ticks since the last one. After one restock at time 1000, the next is allowed only once
     * the game time passes 3400.
     */
    private boolean allowedToRestock() {
        return this.numberOfRestocksToday == 0 || this.numberOfRestocksToday < 2 && this.m_9236_().m_46467_() > this.lastRestockGameTime + 2400L;
    }

    /**
     * Called on every m_8024_ call, and it has side effects: it records the day time and may reset
     * the daily counters before deciding.
     */
    public boolean shouldRestock() {
        long restockTime = this.lastRestockGameTime + 12000L;
        long currentTime = this.m_9236_().m_46467_();
        boolean restockDue = currentTime > restockTime;
        long currentDayTime = this.m_9236_().m_46468_();
        // The day-change rule is skipped while lastRestockCheckDayTime is still 0. Otherwise a
        // last check at day time 23990 (day 0) followed by 24010 (day 1) marks a restock as due.
        if (this.lastRestockCheckDayTime > 0L) {
            long lastDay = this.lastRestockCheckDayTime / 24000L;
            long currentDay = currentDayTime / 24000L;
            restockDue |= currentDay > lastDay;
        }

        this.lastRestockCheckDayTime = currentDayTime;
        // A due reset moves lastRestockGameTime to now, so the 12000-tick rule counts from this
        // point and the 2400-tick gap in allowedToRestock restarts.
        if (restockDue) {
            this.lastRestockGameTime = currentTime;
            this.resetNumberOfRestocks();
        }

        return this.allowedToRestock() && this.needsToRestock();
    }

    /**
     * Catch-up must run before the counter is cleared, because it reads numberOfRestocksToday to
     * size its work.
     */
    private void resetNumberOfRestocks() {
        this.catchUpDemand();
        this.numberOfRestocksToday = 0;
    }

    /**
     * Game time of the last restock or reset, the restocks done since the last reset (capped at
     * two by allowedToRestock), and the day time seen at the previous shouldRestock call.
     */
    private long lastRestockGameTime;
    private int numberOfRestocksToday;
    private long lastRestockCheckDayTime;

    /**
     * Makes up for restocks skipped before a reset. With 0 done, all offers get m_45372_ and two
     * demand updates; with 1, they get one update; with 2 or more, nothing changes except the
     * resend.
     */
    private void catchUpDemand() {
        int missedRestocks = 2 - this.numberOfRestocksToday;
        if (missedRestocks > 0) {
            for (MerchantOffer merchantoffer : this.m_6616_()) {
                merchantoffer.m_45372_();
            }
        }

        for (int index = 0; index < missedRestocks; ++index) {
            this.updateDemand();
        }

        this.resendOffersToTradingPlayer();
    }

    /**
     * Calls m_45369_ on every current offer; restock and catchUpDemand call this before or after
     * m_45372_ respectively.
     */
    private void updateDemand() {
        for (MerchantOffer merchantoffer : this.m_6616_()) {
            merchantoffer.m_45369_();
        }

    }

    /**
     * Always returns null, so no offspring instance is produced through this method.
     */
    @org.jetbrains.annotations.Nullable
    public AgeableMob m_142606_(ServerLevel pLevel, AgeableMob pOtherParent) {
        return null;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Seeds the synced entry with type f_35821_, the GORON_MERCHANT value from ModVillagers
        // and level argument 1; this must happen in m_8097_ so the entry exists before m_7141_
        // reads it.
        this.f_19804_.m_135372_(DATA_VILLAGER_DATA, new VillagerData(VillagerType.f_35821_, ModVillagers.GORON_MERCHANT.get(), 1));
    }

    public VillagerData m_7141_() {
        return this.f_19804_.m_135370_(DATA_VILLAGER_DATA);
    }

    /**
     * Filters incoming data: a differing m_35571_ value is rewritten back to GORON_MERCHANT, so
     * that component stays fixed.
     */
    public void m_34375_(VillagerData pData) {
        VillagerData villagerdata = this.m_7141_();
        if (villagerdata.m_35571_() != pData.m_35571_()) {
            pData = pData.m_35565_(ModVillagers.GORON_MERCHANT.get());
        }

        // A differing m_35576_ value is rewritten with m_35561_(5) and the trade list is rebuilt
        // from scratch.
        if (villagerdata.m_35576_() != pData.m_35576_()) {
            pData = pData.m_35561_(5);
            this.m_7604_();
        }

        // The possibly rewritten data is stored in the synced entry.
        this.f_19804_.m_135381_(DATA_VILLAGER_DATA, pData);
    }

    @org.jetbrains.annotations.Nullable
    public BlockPos getWanderTarget() {
        return this.wanderTarget;
    }

    public void setWanderTarget(@org.jetbrains.annotations.Nullable BlockPos pWanderTarget) {
        this.wanderTarget = pWanderTarget;
    }

    /**
     * The key is written only when a target is set, so a null target simply leaves it absent.
     */
    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        if (this.wanderTarget != null) {
            pCompound.m_128365_("WanderTarget", NbtUtils.m_129224_(this.wanderTarget));
        }
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // Without the key, the current wanderTarget is kept rather than cleared.
        if (pCompound.m_128441_("WanderTarget")) {
            this.wanderTarget = NbtUtils.m_129239_(pCompound.m_128469_("WanderTarget"));
        }
    }

    /**
     * GeckoLib per-instance animation state, created once per entity and returned by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Only when f_46443_ is false, while stationary, on calls where f_19797_ is a multiple of
        // 20, and then only when the draw from m_188503_(10) is 0.
        if (!this.f_19853_.f_46443_ && this.isEntityStationary() && this.f_19797_ % 20 == 0 && this.f_19796_.m_188503_(10) < 1) {
            this.triggerRandomIdleAnimation();
        }
    }

    private boolean isEntityStationary() {
        Vec3 deltaMovement = this.m_20184_();
        // Only the x and z motion are checked, so vertical movement still counts as stationary;
        // f_20911_ being true also blocks the idle animation.
        return deltaMovement.f_82479_ == 0 && deltaMovement.f_82481_ == 0 && !this.f_20911_;
    }

    private void triggerRandomIdleAnimation() {
        // Rolls below 60 pick adjust_bag, 60 to 84 pick scratch, and 85 and above pick rummage.
        int roll = this.f_19796_.m_188503_(100);
        if (roll < 60) {
            this.triggerAnim("Walk/Run/Idle", "adjust_bag");
        } else if (roll < 85) {
            this.triggerAnim("Walk/Run/Idle", "scratch");
        } else {
            this.triggerAnim("Walk/Run/Idle", "rummage");
            // Rummaging also calls m_26573_ on the navigation, so the merchant does not walk away
            // mid-animation.
            this.f_21344_.m_26573_();
        }
    }

    /**
     * Registers the single controller, whose name all of this class's triggerAnim calls target.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(animationController(this));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
