/*
 * A fire-themed boss built on the iron golem body, driven entirely from the server-side tick. It
 * first stands frozen for a short intro, then scales its max health to the players nearby and
 * fights with melee, a staged jump slam and, once below half health, fireballs. The slam turns a
 * disc of ground into magma and records each block's original state in a timed map; that map is
 * drained by timer, and also on despawn, death and removal. A stored campfire position ties the
 * fight to a DinCampfireBlockEntity, which is reset when the golem despawns or dies.
 */
package net.elmeno.mastersword.entity.custom;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.elmeno.mastersword.block.entity.DinCampfireBlockEntity;
import net.elmeno.mastersword.events.PetFairyEvents;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.network.packet.StopBattleSongOfStormsSoundS2CPacket;
import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class FireGolemEntity extends IronGolem {

    /**
     * Max health for one player; each further player adds 40 percent of it, so three players give
     * 250 * (1 + 2 * 0.4) = 450.
     */
    private static final double BASE_HP = 250.0;

    /**
     * Players join this bar when they start tracking the golem and leave it when they stop; its
     * progress is rewritten from the health ratio every server tick.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
            Component.translatable("entity.mastersword.fire_golem"),
            BossEvent.BossBarColor.RED,
            BossEvent.BossBarOverlay.PROGRESS
    );

    /**
     * Flips once, at half health, and is cleared only by the despawn reset.
     */
    private boolean phaseTwo = false;
    private boolean introComplete = false;
    /**
     * Intro length in ticks (60 ticks is three seconds at 20 ticks per second); nothing else in
     * the fight runs until it reaches zero.
     */
    private int introTicks = 60;
    /**
     * Consecutive ticks with no player within 40 blocks; any player seen resets it to zero.
     */
    private int noPlayersTimer = 0;

    private int slamCooldown = 0;
    private int fireballCooldown = 0;
    private boolean jumpSlamActive = false;
    /**
     * Zero when idle, 1 launches, 2 waits out the rise, 3 waits for landing.
     */
    private int jumpSlamStage = 0;

    /**
     * Ticks left before a charged fireball fires; zero means none is pending.
     */
    private int fireballWindup = 0;

    /**
     * Null means there is no campfire to reset.
     */
    private BlockPos campfirePos;

    /**
     * Keyed by position, so a block already pending revert is never captured a second time, which
     * would record magma as its original state.
     */
    private final Map<BlockPos, TimedRevert> magmaRevertMap = new HashMap<>();

    /**
     * The revert tick is measured against this entity's tickCount, not world time.
     */
    private record TimedRevert(BlockState original, long revertTick) {}

    public FireGolemEntity(EntityType<? extends IronGolem> type, Level level) {
        super(type, level);
        // Marks the boss as persistent so it is not removed by normal mob despawning.
        this.setPersistenceRequired();
        this.xpReward = 300;
        // A malus of 16 makes paths through water and its edges costly, so routes go around them.
        this.setPathfindingMalus(PathType.WATER, 16F);
        this.setPathfindingMalus(PathType.WATER_BORDER, 16F);
    }

    /**
     * The health set here is only a starting value; the intro overwrites it with the player-scaled
     * amount.
     */
    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, BASE_HP)
                .add(Attributes.ATTACK_DAMAGE, 8.0)
                .add(Attributes.MOVEMENT_SPEED, 0.22)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.6)
                .add(Attributes.FOLLOW_RANGE, 40.0);
    }

    public void setCampfirePos(BlockPos pos) {
        this.campfirePos = pos;
    }

    @Override
    protected AABB getAttackBoundingBox() {
        // Widens the hit box on each side by 45 percent of the body width, e.g. a width of 1.4
        // adds 0.63 blocks per side; height is unchanged.
        float reach = this.getBbWidth() * 0.45f;
        return this.getBoundingBox().inflate(reach, 0.0, reach);
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        GroundPathNavigation nav = new GroundPathNavigation(this, level);
        // Without floating the golem does not try to stay at the surface in water.
        nav.setCanFloat(false);
        return nav;
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win: melee at 2 pre-empts looking at 4 and strolling at 5, and retaliation
        // at 1 is chosen before hunting the nearest player at 3.
        this.goalSelector.addGoal(4, new LookAtPlayerGoal(this, Player.class, 15.0F));
        this.goalSelector.addGoal(2, new SlowMeleeGoal(this, 1.0, true));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.8));
    }

    /**
     * Changes only the gap between swings; chasing and hitting come from MeleeAttackGoal.
     */
    private static class SlowMeleeGoal extends MeleeAttackGoal {
        public SlowMeleeGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
            super(mob, speedModifier, followingTargetEvenIfNotSeen);
        }

        @Override
        protected int getAttackInterval() {
            // 80 ticks between swings in phase one, 50 in phase two.
            return ((FireGolemEntity)mob).phaseTwo ? 50 : 80;
        }
    }

    @Override
    public void tick() {
        super.tick();
        // All fight logic, cooldowns and boss bar updates happen on the server only.
        if (this.level().isClientSide) return;

        bossEvent.setProgress(this.getHealth() / this.getMaxHealth());

        // During the intro the health scaling, presence timer, phase check and attacks are all
        // skipped.
        if (!introComplete) {
            handleIntro();
            return;
        }

        // Recalculate max health with multiplayer scaling (+40% per active player)
        if (this.tickCount % 40 == 0) {
            int players = getActivePlayerCount();

            // Treats an empty area as one player so the scaled value never falls below BASE_HP.
            if (players < 1) {
                players = 1;
            }
            double scaledHP = BASE_HP * (1.0 + (players - 1) * 0.4);
            double currentMax = this.getAttribute(Attributes.MAX_HEALTH).getBaseValue();

            // Only ever raises max health, keeping the damage already taken: max 250 with 200
            // health (50 missing) and two players gives max 350 and health 300.
            if (scaledHP > currentMax) {
                double missing = currentMax - this.getHealth();
                this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(scaledHP);

                this.setHealth((float) (scaledHP - missing));
            }
        }

        // Handle magma reversion
        handleMagmaReverts();

        handlePlayerPresence();

        // Compares with the attribute's base value, which already includes the player scaling.
        if (!phaseTwo && this.getHealth() <= this.getAttribute(Attributes.MAX_HEALTH).getBaseValue() * 0.5) {
            enterPhaseTwo();
        }

        if (this.getTarget() == null) {
            // The aggressive flag doubles as the fireball windup pose, so it is cleared when the
            // target is lost.
            this.setAggressive(false);
        }

        if (slamCooldown > 0) slamCooldown--;
        if (fireballCooldown > 0) fireballCooldown--;

        spawnAmbientParticles();

        LivingEntity target = this.getTarget();
        // Cooldowns and particles keep running without a target, but no attack starts.
        if (target == null) return;

        double distance = this.distanceTo(target);

        // While a slam is in progress the fireball windup freezes and no new attack starts.
        if (jumpSlamActive) {
            handleJumpSlam();
            return;
        }

        if (fireballWindup > 0) {
            fireballWindup--;
            // The fireball is fired on the tick the windup reaches zero, even though slam checks
            // below may also run that tick.
            if (fireballWindup == 0) {
                this.setAggressive(false);
                spawnFireballAtTarget();
            }
        }

        // Phase one slams when the target is within 7 blocks, every 140 ticks at most.
        if (!phaseTwo && slamCooldown <= 0 && distance < 7) {
            startJumpSlam();
            slamCooldown = 140;
        }

        // In phase two a slam (within 8 blocks, 100-tick cooldown) and a fireball windup (beyond 4
        // blocks, 120-tick cooldown) can both start on the same tick.
        if (phaseTwo) {
            if (slamCooldown <= 0 && distance < 8) {
                startJumpSlam();
                slamCooldown = 100;
            }

            if (fireballCooldown <= 0 && distance > 4) {
                startFireballWindup();
                fireballCooldown = 120;
            }
        }
    }

    /**
     * Removes entries through the iterator so the map can shrink while it is walked; a due block
     * is restored only if it is still magma, so anything players put there since is kept, and the
     * entry is dropped either way.
     */
    private void handleMagmaReverts() {
        if (!(level() instanceof ServerLevel server)) return;
        Iterator<Map.Entry<BlockPos, TimedRevert>> it = magmaRevertMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<BlockPos, TimedRevert> entry = it.next();
            if (tickCount >= entry.getValue().revertTick) {
                BlockPos pos = entry.getKey();
                if (server.getBlockState(pos).is(Blocks.MAGMA_BLOCK)) {
                    server.setBlock(pos, entry.getValue().original, 3);
                }
                it.remove();
            }
        }
    }

    private void handlePlayerPresence() {
        // Uses the same 40-block box as the player count for health scaling.
        List<Player> nearby = level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(40));
        if (nearby.isEmpty()) {
            noPlayersTimer++;
            if (noPlayersTimer >= 600) { // 30 seconds
                // 600 ticks is 30 seconds; the reset discards the golem, so this fires once.
                resetArenaAndDespawn();
            }
        } else {
            noPlayersTimer = 0;
        }
    }

    private void handleIntro() {
        if (!(level() instanceof ServerLevel server)) return;

        // Zeroing velocity every tick keeps the golem in place for the whole intro.
        setDeltaMovement(0, 0, 0);

        Player nearest = level().getNearestPlayer(this, 40.0);
        if (nearest != null) {
            double dx = nearest.getX() - getX();
            double dz = nearest.getZ() - getZ();

            // Converts the direction to Minecraft yaw, where 0 faces +Z: a player straight along
            // +Z gives dx 0, dz 1, atan2 = 90 degrees, minus 90 = 0.
            float targetYaw = (float) (Mth.atan2(dz, dx) * (180F / Math.PI)) - 90.0F;
            setYRot(targetYaw);
            yBodyRot = targetYaw;
            yHeadRot = targetYaw;
            // Setting the previous-tick rotations as well stops clients from interpolating a
            // visible turn.
            yRotO = targetYaw;
            yBodyRotO = targetYaw;
            yHeadRotO = targetYaw;
        }

        ParticleHelper.spawnParticle(level(), ParticleTypes.FLAME,
                getX() + (random.nextDouble() - 0.5) * 1.2,
                getY() + 1.0 + random.nextDouble() * 0.5,
                getZ() + (random.nextDouble() - 0.5) * 1.2,
                (random.nextDouble() - 0.5) * 0.05,
                random.nextDouble() * 0.05,
                (random.nextDouble() - 0.5) * 0.05);

        introTicks--;
        if (introTicks <= 0) {
            introComplete = true;

            int players = getActivePlayerCount();

            if (players < 1) {
                players = 1;
            }

            double scaledHP = BASE_HP * (1.0 + (players - 1) * 0.4);
            this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(scaledHP);
            // Starts the fight at full scaled health; later scaling in tick only raises it.
            this.setHealth((float)scaledHP);

            server.playSound(null, this.blockPosition(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.HOSTILE, 2.0F, 1.0F);
        }
    }

    private void enterPhaseTwo() {
        phaseTwo = true;
        // Healing to the full max gives the second phase a fresh bar of health.
        this.setHealth(this.getMaxHealth());

        if (level() instanceof ServerLevel) {
            level().playSound(null, this.blockPosition(), SoundEvents.RAVAGER_ROAR, SoundSource.HOSTILE, 3.0F, 0.9F + this.random.nextFloat() * 0.2F);
            level().playSound(null, this.blockPosition(), SoundEvents.BLAZE_SHOOT, SoundSource.HOSTILE, 3.0F, 0.9F + this.random.nextFloat() * 0.2F);
        }

        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(10.0);
        this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.3);
        bossEvent.setColor(BossEvent.BossBarColor.YELLOW);
        bossEvent.setName(Component.translatable("entity.mastersword.fire_golem")
        .append(Component.literal(" - Awakened")));
    }

    /**
     * A second call while a slam is active does nothing, so stages are never restarted mid-air.
     */
    private void startJumpSlam() {
        if (jumpSlamActive) return;
        jumpSlamActive = true;
        jumpSlamStage = 1;
        this.swing(InteractionHand.MAIN_HAND);
    }

    /**
     * Advances one stage per tick: stage 1 launches 1.0 up and 0.6 horizontally toward the target
     * (no horizontal push when within 0.1 blocks, to avoid normalizing a zero vector), stage 2
     * waits until vertical speed stops rising, stage 3 waits for ground contact and triggers the
     * impact.
     */
    private void handleJumpSlam() {
        if (!(level() instanceof ServerLevel)) return;

        switch (jumpSlamStage) {
            case 1 -> {
                LivingEntity target = getTarget();
                if (target != null) {
                    Vec3 diff = target.position().subtract(position());
                    if (diff.lengthSqr() > 0.01) {
                        Vec3 dir = diff.normalize();
                        setDeltaMovement(dir.x * 0.6, 1.0, dir.z * 0.6);
                    }
                }
                jumpSlamStage = 2;
            }
            case 2 -> {
                if (getDeltaMovement().y <= 0) {
                    jumpSlamStage = 3;
                }
            }
            case 3 -> {
                if (onGround()) {
                    jumpSlamActive = false;
                    jumpSlamStage = 0;
                    performJumpSlamImpact();
                }
            }
        }
    }

    /**
     * Runs once per landing: particles, then damage and knockback to nearby living entities, then
     * a temporary magma disc under the golem.
     */
    private void performJumpSlamImpact() {
        if (!(level() instanceof ServerLevel server)) return;

        // Lava burst particles
        for (int i = 0; i < 40; i++) {
            ParticleHelper.spawnParticle(level(), ParticleTypes.LAVA,
                    getX() + (random.nextDouble() - 0.5) * 2.0,
                    getY() + 0.2 + random.nextDouble() * 0.4,
                    getZ() + (random.nextDouble() - 0.5) * 2.0,
                    (random.nextDouble() - 0.5) * 0.2,
                    random.nextDouble() * 0.3,
                    (random.nextDouble() - 0.5) * 0.2);
        }

        // Big explosion center
        ParticleHelper.spawnParticle(level(), ParticleTypes.EXPLOSION, getX(), getY() + 0.5, getZ(), 0, 0, 0);

        // Circular flame wall
        for (int i = 0; i < 360; i += 10) {
            double rad = Math.toRadians(i);
            double radius = 4.5;
            double x = getX() + Math.cos(rad) * radius;
            double z = getZ() + Math.sin(rad) * radius;
            ParticleHelper.spawnParticle(level(), ParticleTypes.FLAME,
                    x + (random.nextDouble() - 0.5) * 0.2,
                    getY() + 0.1 + random.nextDouble() * 0.1,
                    z + (random.nextDouble() - 0.5) * 0.2,
                    (random.nextDouble() - 0.5) * 0.03,
                    random.nextDouble() * 0.05,
                    (random.nextDouble() - 0.5) * 0.03);
        }

        // Damage + knockback nearby
        AABB area = this.getBoundingBox().inflate(3.0);
        for (LivingEntity entity : server.getEntitiesOfClass(LivingEntity.class, area)) {
            if (entity == this) continue;
            // Every living entity in the box takes a flat 16, regardless of the golem's attack
            // attribute.
            entity.hurt(damageSources().mobAttack(this), 16.0F);

            Vec3 diff = entity.position().subtract(position());
            if (diff.lengthSqr() > 0.01) {
                Vec3 push = diff.normalize().scale(0.8);
                entity.setDeltaMovement(push.x, 0.5, push.z);
                // Flags the entity so its new velocity is sent to clients.
                entity.hurtMarked = true;
            }
        }

        server.playSound(null, this.blockPosition(), SoundEvents.IRON_GOLEM_HURT, SoundSource.HOSTILE, 2.0F, 0.7F);

        // Create Magma Area
        BlockPos center = blockPosition();
        double radius = 2.5;
        // Scans the layer under the feet in a 7 by 7 square and keeps cells whose centre lies
        // within 2.5 blocks: offset (2,1) gives 5, inside 6.25; (2,2) gives 8 and (3,0) gives 9,
        // both outside, for 21 cells at most.
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-3, -1, -3), center.offset(3, -1, 3))) {
            double dx = pos.getX() + 0.5 - (center.getX() + 0.5);
            double dz = pos.getZ() + 0.5 - (center.getZ() + 0.5);
            double distSq = dx * dx + dz * dz;
            if (distSq <= radius * radius && !magmaRevertMap.containsKey(pos)) {
                BlockState original = server.getBlockState(pos);
                // Only solid full blocks without fluid become magma; air, liquids and existing
                // magma are left alone.
                if (original.getFluidState().isEmpty()
                        && !original.is(Blocks.MAGMA_BLOCK)
                        && original.isSolidRender(server, pos)) {
                    // immutable() is needed because betweenClosed hands out one reused mutable
                    // position; 200 ticks is the revert delay.
                    magmaRevertMap.put(pos.immutable(), new TimedRevert(original, tickCount + 200)); // 10s
                    server.setBlock(pos, Blocks.MAGMA_BLOCK.defaultBlockState(), 3);
                }
            }
        }
    }

    /**
     * Holds the aggressive pose for 10 ticks; tick fires the fireball when the count runs out.
     */
    private void startFireballWindup() {
        this.setAggressive(true);
        fireballWindup = 10;

        // Windup particles above the golem
        ParticleHelper.spawnParticle(level(), ParticleTypes.FLAME,
                getX() + (random.nextDouble() - 0.5) * 0.6,
                getY() + 2.8 + random.nextDouble() * 0.3,
                getZ() + (random.nextDouble() - 0.5) * 0.6,
                0, 0.03, 0);
    }

    private void spawnFireballAtTarget() {
        if (!(level() instanceof ServerLevel server)) return;

        LivingEntity target = getTarget();
        if (target == null) return;

        // Use eye positions to determine base direction
        Vec3 direction = target.getEyePosition()
                .subtract(this.getEyePosition())
                .normalize();

        // Add slight downward angle
        direction = direction.add(0, -0.15, 0).normalize();

        FireGolemFireballEntity fireball = new FireGolemFireballEntity(server, this, direction);

        // Spawn slightly in front of the golem
        Vec3 look = this.getLookAngle().scale(1.2);
        // Spawns 1.2 blocks out along the look direction at eye height so the fireball starts
        // outside the golem's own box.
        fireball.setPos(this.getX() + look.x, this.getEyeY(), this.getZ() + look.z);

        server.addFreshEntity(fireball);
    }

    private void spawnAmbientParticles() {
        if (tickCount % 2 == 0) {
            // Every other tick: 2 to 3 flames in phase one, 4 to 6 in phase two, each also having
            // a 40 percent chance of a lava particle in phase two.
            int count = phaseTwo ? 4 + random.nextInt(3) : 2 + random.nextInt(2);
            for (int i = 0; i < count; i++) {
                ParticleHelper.spawnParticle(level(), ParticleTypes.FLAME,
                        getX() + (random.nextDouble() - 0.5) * 3.0,
                        getY() + 2.0 + random.nextDouble() * 3.5,
                        getZ() + (random.nextDouble() - 0.5) * 3.0,
                        (random.nextDouble() - 0.5) * 0.02,
                        0.1 + random.nextDouble() * 0.03,
                        (random.nextDouble() - 0.5) * 0.02);
                if (phaseTwo && random.nextFloat() < 0.4f) {
                    ParticleHelper.spawnParticle(level(), ParticleTypes.LAVA,
                            getX() + (random.nextDouble() - 0.5) * 3.0,
                            getY() + 2.0 + random.nextDouble() * 3.5,
                            getZ() + (random.nextDouble() - 0.5) * 3.0,
                            (random.nextDouble() - 0.5) * 0.02,
                            0.1 + random.nextDouble() * 0.03,
                            (random.nextDouble() - 0.5) * 0.02);
                }
            }
        }
    }

    /**
     * Puts back every pending block unconditionally, rewinds the campfire's intro so the fight can
     * be triggered again, stops the battle music for every player in the level, then discards the
     * golem.
     */
    private void resetArenaAndDespawn() {
        if (!(level() instanceof ServerLevel server)) return;

        for (Map.Entry<BlockPos, TimedRevert> entry : magmaRevertMap.entrySet())
            server.setBlock(entry.getKey(), entry.getValue().original, 3);
        magmaRevertMap.clear();

        if (campfirePos != null) {
            BlockEntity be = server.getBlockEntity(campfirePos);
            if (be instanceof DinCampfireBlockEntity campfireBE) {
                campfireBE.introStage = 0;
                campfireBE.introTicks = 0;
            }
            // The campfire block gets a scheduled tick one tick later even when its block entity
            // is not the campfire type.
            server.scheduleTick(campfirePos, server.getBlockState(campfirePos).getBlock(), 1);
        }

        for (ServerPlayer player : server.players()) {
            ModMessages.sendToPlayer(new StopBattleSongOfStormsSoundS2CPacket(player.getId()), player);
        }

        bossEvent.removeAllPlayers();
        introComplete = false;
        introTicks = 60;
        phaseTwo = false;

        this.discard();
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    public boolean fireImmune() {
        return true;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Fire-tagged damage is ignored entirely, on top of fire immunity.
        if (source.is(DamageTypeTags.IS_FIRE)) {
            return false;
        }

        Entity direct = source.getDirectEntity();
        Entity owner = source.getEntity();

        IceRodProjectileEntity iceProj = null;
        if (direct instanceof IceRodProjectileEntity directIce) iceProj = directIce;
        // Checked after the direct entity, so a projectile in the source-entity slot takes
        // precedence.
        if (owner instanceof IceRodProjectileEntity ownerIce) iceProj = ownerIce;

        if (iceProj != null) {
            // Ice rod hits deal triple damage, e.g. 6 becomes 18, and the owning player's
            // persistent tag records the use.
            amount *= 3.0F;
            if (iceProj.getOwner() instanceof ServerPlayer player) {
                CompoundTag persist = PetFairyEvents.getOrCreatePersistentTag(player);
                persist.putBoolean("usedIceRodOnFireGolem", true);
            }
        }

        return super.hurt(source, amount);
    }

    /**
     * Runs the normal death first, then on the server stops the music and plays a fanfare for each
     * player in the level, spawns drops, restores all pending magma, empties the boss bar and
     * resets the campfire's cooldown.
     */
    @Override
    public void die(DamageSource source) {
        super.die(source);

        if (!(level() instanceof ServerLevel server)) return;

        for (ServerPlayer player : server.players()) {
            ModMessages.sendToPlayer(new StopBattleSongOfStormsSoundS2CPacket(player.getId()), player);
            level().playSound(null, player, ModSounds.FANFARE_SMALLITEM.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        // ---- Drops ----
        // 1. Guaranteed drop: Din's Flame
        this.spawnAtLocation(new ItemStack(ModItems.DINFLAME.get()), 1.5F);

        // 2. Iron blocks: 2-5
        int ironCount = 2 + random.nextInt(4); // 2 to 5 inclusive
        this.spawnAtLocation(new ItemStack(Blocks.IRON_BLOCK, ironCount));

        // 3. Magma blocks: 2-6
        int magmaCount = 2 + random.nextInt(5);
        this.spawnAtLocation(new ItemStack(Blocks.MAGMA_BLOCK, magmaCount));

        // The red rupee drops half the time.
        if (random.nextFloat() < 0.5f) {
            this.spawnAtLocation(new ItemStack(ModItems.RED_RUPEE.get()));
        }

        // Clean up magma reverts
        for (Map.Entry<BlockPos, TimedRevert> entry : magmaRevertMap.entrySet()) {
            server.setBlock(entry.getKey(), entry.getValue().original, 3);
        }
        magmaRevertMap.clear();

        bossEvent.removeAllPlayers();

        // Reset the campfire
        if (campfirePos != null) {
            BlockEntity be = server.getBlockEntity(campfirePos);
            if (be instanceof DinCampfireBlockEntity campfireBE) {
                campfireBE.resetCooldown();
            }
        }
    }

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        bossEvent.addPlayer(player);
        // Re-applies the awakened colour and name so a player who begins tracking mid-fight sees
        // the phase-two bar.
        if (phaseTwo) {
            bossEvent.setColor(BossEvent.BossBarColor.YELLOW);
            bossEvent.setName(Component.translatable("entity.mastersword.fire_golem")
                    .append(Component.literal(" - Awakened")));
        }
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        bossEvent.removePlayer(player);
    }

    /**
     * Runs for every removal, including the discard from the despawn reset; unlike that reset it
     * restores only entries that are still magma.
     */
    @Override
    public void remove(RemovalReason reason) {
        super.remove(reason);
        bossEvent.removeAllPlayers();

        if (this.level() instanceof ServerLevel server) {
            for (ServerPlayer player : server.players()) {
                ModMessages.sendToPlayer(new StopBattleSongOfStormsSoundS2CPacket(player.getId()), player);
            }
            // Pending magma is restored here, since the revert map is not kept across unloads.
            for (Map.Entry<BlockPos, TimedRevert> entry : magmaRevertMap.entrySet()) {
                if (server.getBlockState(entry.getKey()).is(Blocks.MAGMA_BLOCK)) {
                    server.setBlock(entry.getKey(), entry.getValue().original, 3);
                }
            }
            magmaRevertMap.clear();
        }
    }

    // Helpers
    private int getActivePlayerCount() {
        // Counts any player in the 40-block box and can return zero; callers clamp it to one.
        List<Player> players = level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(40));
        return players.size();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (this.campfirePos != null) {
            // Stored as a packed long; nothing is written when no campfire is set.
            tag.putLong("CampfirePos", this.campfirePos.asLong());
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Left unchanged when the key is absent.
        if (tag.contains("CampfirePos")) {
            this.campfirePos = BlockPos.of(tag.getLong("CampfirePos"));
        }
    }
}
