/*
 * A small flying mob, animated through GeckoLib, that spawns rarely in open air and more often
 * inside the mastersword healing_fairy_fountain structure. Right-clicking it either captures it
 * into a Hylian bottle or spends it to heal the player, and both paths discard the fairy. The
 * spawn check calls isNearHealingFountain to choose both its population cap and its spawn chance.
 * Flight comes from three parts working together: the FlyingMoveControl set in the constructor,
 * the flying navigation from createNavigation, and the custom drag in travel. The GeckoLib
 * controller registered in registerControllers calls predicate each frame, and the cache field
 * holds the per-instance animation state.
 */
package net.elmeno.mastersword.entity.custom;

import javax.annotation.Nullable;

import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.custom.HylianBottleEmptyItem;
import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidType;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class HealingFairyEntity extends Animal implements GeoEntity  {
    /**
     * Per-instance GeckoLib animation state, returned unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public HealingFairyEntity(EntityType<? extends Animal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Replaces the default ground move control so the wander goal can steer in three
        // dimensions: the turn limit is 20 and hovering is enabled. It must agree with the
        // FlyingPathNavigation built in createNavigation.
        this.moveControl = new FlyingMoveControl(this, 20, true);
    }

    public static AttributeSupplier setAttributes() {
        // FLYING_SPEED is registered because FlyingMoveControl reads it while the mob is airborne;
        // MOVEMENT_SPEED applies otherwise.
        return Animal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 10.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.1F)
                .add(Attributes.FLYING_SPEED, 0.1F)
                .build();
    }

    public static boolean canHealingFairySpawn(
            EntityType<? extends HealingFairyEntity> type,
            LevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random
    ) {
        // Both the entity query and the structure lookup below need a ServerLevel, so any other
        // accessor rejects the spawn.
        if (!(level instanceof ServerLevel serverLevel)) return false;

        // Solo spawnear si el bloque está vacío (aire)
        if (!level.getBlockState(pos).isAir()) return false;

        // Verificar densidad de hadas cercanas
        int range = 60; // radio en bloques
        // The box is the one-block box at pos grown by 60 on every side, a 121-block cube rather
        // than a sphere, and it counts only fairies.
        int nearby = serverLevel.getEntitiesOfClass(HealingFairyEntity.class, new AABB(pos).inflate(range)).size();

        boolean nearFountain = isNearHealingFountain(serverLevel, pos);
        // Example: with 2 fairies nearby, a spawn outside a fountain fails the cap check (2 >= 2),
        // while one inside a fountain goes on to the chance roll (2 < 4).
        int cap = nearFountain ? 4 : 2;

        if (nearby >= cap) return false;

        // Probabilidad de spawn
        double chance = nearFountain ? 0.5D : 0.02D;
        // Inside a fountain about 1 in 2 attempts that pass the checks succeed; elsewhere about 1
        // in 50.
        return random.nextDouble() < chance;
    }

    public static boolean isNearHealingFountain(ServerLevel level, BlockPos pos) {
        // The structure is looked up by id at call time. If no structure with that id is
        // registered, the method returns false instead of failing.
        ResourceKey<Structure> key = ResourceKey.create(
                Registries.STRUCTURE,
                ResourceLocation.fromNamespaceAndPath("mastersword", "healing_fairy_fountain")
        );
        Registry<Structure> structureRegistry = level.registryAccess().registryOrThrow(Registries.STRUCTURE);
        Structure structure = structureRegistry.get(key);
        if (structure == null) return false;

        StructureStart structureStart = level.structureManager().getStructureAt(pos, structure);
        // The returned start is valid only when pos lies within a generated instance of this
        // structure.
        return structureStart.isValid();
    }

    @Override
    public boolean canDrownInFluidType(FluidType type) {
        // Together with fireImmune and the refusal to change dimension, this keeps the fairy from
        // drowning, burning, or following portals.
        return false;
    }

    @Override
    public boolean fireImmune() {
        return true;
    }

    @Override
    public boolean canChangeDimensions(Level oldLevel, Level newLevel) {
        return false;
    }

    @Override
    public boolean canBeCollidedWith() {
        // Returning false here and from isPushable, along with the empty doPush, keeps the fairy
        // from blocking or shoving other entities and from being shoved.
        return false;
    }

    public boolean isColliding(BlockPos pPos, BlockState pState) {
        return false;
    }

    @Override
    protected AABB makeBoundingBox() {
        // The hitbox is raised by 0.12 and shrunk by 0.1 on each face, so every dimension ends up
        // 0.2 smaller than the entity's declared size.
        return super.makeBoundingBox().move(0.0, 0.12, 0.0).inflate(-0.1);
    }

    //Cause its flying
    protected PathNavigation createNavigation(Level pLevel) {
        // The fairy can float in water, but the navigation is barred from opening or passing
        // doors, so paths never route through doorways.
        final FlyingPathNavigation flyingpathnavigation = new FlyingPathNavigation(this, pLevel);
        flyingpathnavigation.setCanOpenDoors(false);
        flyingpathnavigation.setCanFloat(true);
        flyingpathnavigation.setCanPassDoors(false);
        return flyingpathnavigation;
    }

    public void travel(Vec3 pTravelVector) {
        // Movement runs only on the side that owns the entity. No gravity is added here, so
        // vertical motion comes only from the travel vector.
        if (this.isControlledByLocalInstance()) {
            if (this.isInWater()) {
                this.moveRelative(0.02F, pTravelVector);
                this.move(MoverType.SELF, this.getDeltaMovement());
                // In water the input acceleration is a fixed 0.02 and speed keeps 80% per tick; in
                // lava it keeps 50%. In air the attribute speed is used and 91% is kept, so a
                // speed of 1.0 falls to 0.91 after one tick.
                this.setDeltaMovement(this.getDeltaMovement().scale(0.8F));
            } else if (isInLava()) {
                this.moveRelative(0.02F, pTravelVector);
                this.move(MoverType.SELF, this.getDeltaMovement());
                this.setDeltaMovement(this.getDeltaMovement().scale(0.5D));
            } else {
                this.moveRelative(this.getSpeed(), pTravelVector);
                this.move(MoverType.SELF, this.getDeltaMovement());
                this.setDeltaMovement(this.getDeltaMovement().scale(0.91F));
            }
        }
        // Called on every tick, whether or not this side moved the entity.
        this.calculateEntityAnimation(false);
    }

    /**
     * Left empty so that falls never cause damage.
     */
    protected void checkFallDamage(double pY, boolean pOnGround, BlockState pState, BlockPos pPos) {
    }

    @Override
    public boolean canBeSeenAsEnemy() {
        return true;
    }

    @Override
    protected int getBaseExperienceReward() {
        return 0;
    }

    @Override
    public boolean isFood(ItemStack stack) {
        // Nothing counts as food and getBreedOffspring returns null, so the fairy cannot be fed or
        // bred.
        return false;
    }

    @Override
    public void registerGoals() {
        // Panic (at 1.25x speed after being hurt) and float share the top priority. Looking at
        // players within 8 blocks comes next, and random flying wander at 0.8x speed runs when
        // nothing higher applies.
        this.goalSelector.addGoal(0, new PanicGoal(this, 1.25D));
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(4, new WaterAvoidingRandomFlyingGoal(this, 0.8D));
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    protected void doPush(Entity pEntity) {
    }

    @Override
    @Nullable
    public AgeableMob getBreedOffspring(ServerLevel pLevel, AgeableMob pOtherParent) {
        return null;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this,"controller", 0, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        // The state is ignored, so the looping idle clip plays at all times; CONTINUE keeps the
        // controller running.
        tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.fairy.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Nullable
    @Override
    protected SoundEvent getAmbientSound() {
        // FAIRY1 fills two of the three slots, so about two thirds of ambient sound rolls play it
        // and the rest are silent.
        SoundEvent[] ambientSounds = {
                ModSounds.FAIRY1.get(),
                ModSounds.FAIRY1.get(),
                SoundEvents.EMPTY
        };

        int randomIndex = this.getRandom().nextInt(ambientSounds.length);

        return ambientSounds[randomIndex];
    }

    @Override
    public int getAmbientSoundInterval() {
        // Adds 300 ticks to the inherited delay between ambient sound attempts.
        return super.getAmbientSoundInterval() + 300;
    }

    @Override
    protected float getSoundVolume() {
        return 0.5F;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void aiStep() {
        // Each tick has a 1 in 20 chance to emit one spore, offset on each axis by a Gaussian with
        // a 0.5 spread and drifting upward at 0.2.
        if (this.random.nextInt(20) == 0) {
            double x = this.getX() + (this.random.nextGaussian() * 0.5D);
            double y = this.getY() + (this.random.nextGaussian() * 0.5D);
            double z = this.getZ() + (this.random.nextGaussian() * 0.5D);

            this.level().addParticle(ParticleTypes.CRIMSON_SPORE, x, y, z, 0.0D, 0.2D, 0.0D);
        }

        super.aiStep();
    }

    public InteractionResult mobInteract(Player pPlayer, InteractionHand pHand) {
        if (this.level().isClientSide) {
            // The client reports success straight away so the hand swings; the effects are applied
            // only in the server branch.
            return InteractionResult.SUCCESS;
        } else {
            ItemStack heldItem = pPlayer.getItemInHand(pHand);
            if (heldItem.getItem() instanceof HylianBottleEmptyItem) {
                // One empty bottle is consumed per capture. If the inventory cannot take the
                // filled bottle, it drops as an item at the player's feet.
                heldItem.shrink(1);
                ItemStack healingFairy = new ItemStack(ModItems.HYLIAN_BOTTLE_HEALING_FAIRY.get(), 1);

                if (!pPlayer.addItem(healingFairy)) {
                    this.level().addFreshEntity(new ItemEntity(this.level(), pPlayer.getX(), pPlayer.getY(), pPlayer.getZ(), healingFairy));
                }
                // nextInt(3) + 1 gives 1, 2 or 3, so each bottle sound is equally likely.
                int soundNum = this.random.nextInt(3) + 1;
                if (soundNum == 1) {
                    this.level().playSound(null, pPlayer, ModSounds.BOTTLE1.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                } else if (soundNum == 2) {
                    this.level().playSound(null, pPlayer, ModSounds.BOTTLE2.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                } else {
                    this.level().playSound(null, pPlayer, ModSounds.BOTTLE3.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                }
                this.remove(Entity.RemovalReason.DISCARDED);
            } else {
                // Heals 7 points (3.5 hearts) only when the player is hurt, but always grants 80
                // ticks (4 seconds) of Regeneration at the base level.
                if (pPlayer.getHealth() < pPlayer.getMaxHealth()) pPlayer.heal(7.0F);
                pPlayer.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 80));
                this.level().playSound(null, pPlayer, ModSounds.FAIRY_HEAL.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                this.remove(Entity.RemovalReason.DISCARDED);
                // The particles are placed from the player's position, so the fairy having been
                // removed just above does not affect them.
                double x = pPlayer.getX();
                double y = pPlayer.getY() + 1.0;
                double z = pPlayer.getZ();
                for (int i = 0; i < 60; ++i) {
                    // Each step adds 2π/30 (12 degrees), so the 60 particles go around a
                    // 0.5-radius ring one block above the feet twice. For example, i = 30 lands at
                    // the same point as i = 0.
                    double angle = (i / 30.0) * Math.PI * 2;
                    double px = Math.cos(angle) * 0.5;
                    double pz = Math.sin(angle) * 0.5;
                    ParticleHelper.spawnParticle(level(), ParticleTypes.CRIMSON_SPORE, x + px, y, z + pz, 0, 0.5, 0);
                }
            }

            return InteractionResult.SUCCESS;
        }
    }

    @Override
    public void tick() {
        super.tick();
        // Runs after the normal tick and leaves any vehicle it has boarded, so the fairy never
        // stays a passenger.
        if (isPassenger()) {
            stopRiding();
        }
    }
}
