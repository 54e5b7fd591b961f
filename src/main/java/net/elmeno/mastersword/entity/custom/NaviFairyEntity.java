/*
 * Controls a pet fairy that spawns only near the temple_of_time structure and, once startIntro is
 * called with a player, plays a scripted intro before removing itself. The intro runs in two
 * synced phases driven by tick: an emerging phase of 60 ticks with rising particles and a chat
 * line, then an idle phase that waits 20 ticks and steers the fairy to the player. On arrival,
 * finishIntro either hands off to PetFairyEvents.createPetFairy or gives a bottle item, then
 * discards the entity. The animation predicate reads the same synced flags to choose which
 * animation to play.
 */
package net.elmeno.mastersword.entity.custom;

import java.util.Optional;
import java.util.UUID;

import net.elmeno.mastersword.events.PetFairyEvents;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.particle.custom.ColoredParticleType;
import net.elmeno.mastersword.util.CustomOwnerHurtByTargetGoal;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class NaviFairyEntity extends BasePetFairyEntity {
    /**
     * Both phase flags and the intro player's UUID are synced entity data, so the client-side
     * animation predicate can see the current phase and tick can look up the player.
     */
    private static final EntityDataAccessor<Boolean> DATA_EMERGING = SynchedEntityData.defineId(NaviFairyEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> DATA_INTRO_IDLE = SynchedEntityData.defineId(NaviFairyEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Optional<UUID>> DATA_INTRO_PLAYER = SynchedEntityData.defineId(NaviFairyEntity.class, EntityDataSerializers.OPTIONAL_UUID);

    /**
     * These plain fields are not synced; introTimer counts ticks within the current phase and is
     * reset to 0 when the emerging phase ends.
     */
    private boolean introComplete = false;
    private int introTimer = 0;
    private boolean chatMessageSent = false;
    private boolean approachingPlayer = false;
    private boolean emergeAnimationStarted = false;

    public NaviFairyEntity(EntityType<? extends TamableAnimal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Spawn rule, checked only on the server: the spawn position must be air and inside the temple
     * structure, and the chance of spawning drops as more unowned Navi fairies are already nearby.
     */
    public static boolean canNaviSpawn(EntityType<NaviFairyEntity> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random){
        if (level instanceof ServerLevel serverLevel) {
            if (!level.getBlockState(pos).isAir()) return false;
            if (!isNearTempleOfTime(serverLevel, pos)) return false;

            // Inflating by 60 gives a box reaching 60 blocks from pos on every axis; only fairies
            // without an owner are counted, so tamed pets do not block spawns.
            AABB box = new AABB(pos).inflate(60);
            int nearby = level.getEntitiesOfClass(NaviFairyEntity.class, box, fairy -> fairy.getOwner() == null).size();
            // Two or more nearby unowned fairies reject the spawn before any roll, so only counts
            // 0 and 1 reach the chance switch.
            if (nearby >= 2) return false;

            double chance = switch (nearby) {
                case 0 -> 0.05;  // ~5% when none nearby
                case 1 -> 0.01;  // ~1% when one nearby
                default -> 0.0;
            };

            return random.nextDouble() < chance;
        }
        return false;
    }

    /**
     * Looks up the structure by its registry key and returns false if it is not registered;
     * otherwise it is true only when the structure manager finds a valid start of it at pos.
     */
    public static boolean isNearTempleOfTime(ServerLevel level, BlockPos pos) {
        ResourceKey<Structure> key = ResourceKey.create(
                Registries.STRUCTURE,
                ResourceLocation.fromNamespaceAndPath("mastersword", "temple_of_time")
        );

        Registry<Structure> structureRegistry = level.registryAccess().registryOrThrow(Registries.STRUCTURE);
        Structure structure = structureRegistry.get(key);
        if (structure == null) return false;

        StructureStart structureStart = level.structureManager().getStructureAt(pos, structure);
        return structureStart.isValid();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_EMERGING, false);
        builder.define(DATA_INTRO_IDLE, false);
        builder.define(DATA_INTRO_PLAYER, Optional.empty());
    }

    /**
     * Starts the emerging phase for the given player and resets every per-intro field, so a fairy
     * can restart its intro cleanly. AI is turned off and motion zeroed so goals cannot move the
     * fairy while it emerges, and it faces the player's eyes.
     */
    public void startIntro(ServerPlayer player) {
        this.entityData.set(DATA_EMERGING, true);
        this.entityData.set(DATA_INTRO_IDLE, false);
        this.entityData.set(DATA_INTRO_PLAYER, Optional.of(player.getUUID()));
        this.chatMessageSent = false;
        this.emergeAnimationStarted = false;
        this.introComplete = false;
        this.introTimer = 0;
        this.approachingPlayer = false;
        this.lookAt(EntityAnchorArgument.Anchor.EYES, player.getEyePosition());
        this.setNoAi(true);
        this.setDeltaMovement(0, 0, 0);
    }

    /**
     * The introComplete guard makes the reward run at most once, even if this is reached again
     * before the discard takes effect. The persistent "hasPetFairy" flag decides between creating
     * the pet and giving a bottled Navi instead.
     */
    private void finishIntro(ServerPlayer player) {
        if (introComplete) return;
        introComplete = true;

        CompoundTag persistTag = PetFairyEvents.getOrCreatePersistentTag(player);
        boolean alreadyHasFairy = persistTag.getBoolean("hasPetFairy");

        if (!alreadyHasFairy) {
            PetFairyEvents.createPetFairy(player, level(), "navi");
        } else {
            player.sendSystemMessage(Component.literal("Navi: Ah… I see you already walk with a guardian spirit."));
            player.sendSystemMessage(Component.literal("Navi: Take this vessel, and call upon me when the time is right."));

            ItemStack bottled = new ItemStack(ModItems.HYLIAN_BOTTLE_NAVI.get());
            // If the inventory has no room, the bottle is dropped at the player instead of being
            // lost.
            if (!player.getInventory().add(bottled)) {
                player.drop(bottled, false);
            }
        }

        // Flags are cleared before discard so the entity leaves no intro state behind.
        setNoAi(false);
        setNoGravity(false);
        this.entityData.set(DATA_INTRO_IDLE, false);
        this.entityData.set(DATA_INTRO_PLAYER, Optional.empty());
        discard();
    }

    @Override
    public void tick() {
        super.tick();

        // Particle color comes from the entity type's string form; the orbit center sits 0.25
        // blocks above the feet.
        float[] color = getFairyColor(getType().toString());
        double centerX = getX();
        double centerY = getY() + 0.25;
        double centerZ = getZ();

        if (this.entityData.get(DATA_EMERGING)) {
            introTimer++;

            // Rising particle orbit
            if (introTimer >= 10) {
                for (int i = 0; i < 4; i++) {
                    double angle = (introTimer * 0.2 + i * Math.PI / 2) % (2 * Math.PI);
                    double radius = Math.min(0.1 + (introTimer * 0.008), 0.45);
                    double x = centerX + Math.cos(angle) * radius;
                    double y = centerY + introTimer * 0.03;
                    double z = centerZ + Math.sin(angle) * radius;

                    ParticleHelper.spawnParticle(
                            level(),
                            new ColoredParticleType.ColoredParticleData(color[0], color[1], color[2]),
                            x, y - 0.4, z,
                            0, 0.02, 0
                    );
                }
            }

            // The chat line is sent once, at tick 30, and only on the server where the player list
            // exists; a player who has left gets nothing.
            if (!chatMessageSent && introTimer >= 30) {
                chatMessageSent = true;
                if (level() instanceof ServerLevel serverLevel) {
                    Optional<UUID> opt = this.entityData.get(DATA_INTRO_PLAYER);
                    if (opt.isPresent()) {
                        ServerPlayer owner = serverLevel.getServer().getPlayerList().getPlayer(opt.get());
                        if (owner != null) {
                            owner.sendSystemMessage(Component.literal("Navi: At last… a hero awakens. Please… take me with you."));
                        }
                    }
                }
            }

            // At tick 60 the phase switches to idle, and the timer reset makes the idle countdown
            // start from zero.
            if (introTimer >= 60) {
                this.entityData.set(DATA_EMERGING, false);
                this.entityData.set(DATA_INTRO_IDLE, true);
                chatMessageSent = false;
                introTimer = 0;
            }

            // Returning here keeps the idle branch from also running in the same tick as the
            // emerging branch.
            return;
        }

        if (this.entityData.get(DATA_INTRO_IDLE)) {
            introTimer++;

            // After 20 idle ticks, AI and gravity return and the fairy starts homing on the
            // player.
            if (!approachingPlayer && introTimer >= 20) {
                approachingPlayer = true;
                setNoAi(false);
                setNoGravity(false);
            }

            if (approachingPlayer && level() instanceof ServerLevel serverLevel) {
                Optional<UUID> opt = this.entityData.get(DATA_INTRO_PLAYER);
                if (opt.isPresent()) {
                    ServerPlayer owner = serverLevel.getServer().getPlayerList().getPlayer(opt.get());
                    if (owner == null) {
                        discard(); // player disconnected
                        return;
                    }

                    // The target is 0.25 blocks above the player's feet, and velocity is set again
                    // every tick toward it.
                    double dx = owner.getX() - getX();
                    double dy = (owner.getY() + 0.25) - getY();
                    double dz = owner.getZ() - getZ();

                    double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    // Speed slows near the target: at distance 2 it is capped at 0.15, at 0.4 it
                    // is 0.1. Once within 0.1 blocks, the intro finishes.
                    double speed = Math.min(0.15, distance * 0.25);

                    if (distance > 0.1) {
                        setDeltaMovement(dx / distance * speed, dy / distance * speed, dz / distance * speed);
                    } else {
                        finishIntro(owner); // snaps into player, adds bottle if needed
                    }
                }
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A single controller with no transition ticks; the predicate picks its animation every
        // time it is evaluated.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> state) {
        AnimationController<T> controller = state.getController();

        if (this.entityData.get(DATA_EMERGING)) {
            // emergeAnimationStarted keeps the play-once emerge clip from being set again on later
            // frames, which would restart it. startIntro resets the flag for the next intro.
            if (!emergeAnimationStarted) {
                controller.setAnimation(RawAnimation.begin().then("animation.navi.emerge", Animation.LoopType.PLAY_ONCE));
                emergeAnimationStarted = true;
            }
            return PlayState.CONTINUE;
        }

        if (this.entityData.get(DATA_INTRO_IDLE)) {
            controller.setAnimation(RawAnimation.begin().then("animation.fairy.idle", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        // Outside both intro phases, the fairy loops the same idle animation as in the idle phase.
        controller.setAnimation(RawAnimation.begin().then("animation.fairy.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void m_8099_() {
        // Goals are chosen by priority number, lowest first, so panic outranks following the
        // owner, which outranks looking at players and random flying. The owner-hurt target goal
        // runs in the separate target selector.
        this.goalSelector.addGoal(0, new PanicGoal(this, 1.25));
        this.goalSelector.addGoal(5, new FloatGoal(this));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 8f));
        this.goalSelector.addGoal(1, new FollowOwnerGoal(this, 1.1, 5f, 1f));
        this.goalSelector.addGoal(4, new WaterAvoidingRandomFlyingGoal(this, 0.8));
        this.targetSelector.addGoal(2, new CustomOwnerHurtByTargetGoal(this));
    }
}
