// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.Mob: goal selectors, navigation, controls and target (the selectors run the goals; navigation moves the mob).
package net.minecraft.world.entity;

import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Mob extends LivingEntity {
    protected MoveControl f_21342_;
    protected MoveControl moveControl;
    private final MoveControl defaultMoveControl;
    protected JumpControl f_21343_;
    protected LookControl f_21365_;
    protected PathNavigation f_21344_;
    protected PathNavigation navigation;
    public final GoalSelector f_21345_;
    public final GoalSelector goalSelector;
    public final GoalSelector f_21346_;
    public final GoalSelector targetSelector;
    protected int f_21364_;
    protected int xpReward;
    @Nullable
    private LivingEntity target;
    private boolean noAi;
    private boolean persistenceRequired;
    private boolean aggressive;
    private boolean leftHanded;
    private final Map<Object, Float> pathfindingMalus = new java.util.HashMap<>();

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = this.goalSelector = new GoalSelector();
        this.f_21346_ = this.targetSelector = new GoalSelector();
        this.f_21342_ = this.moveControl = this.defaultMoveControl = new MoveControl(this);
        this.f_21343_ = new JumpControl(this);
        this.f_21365_ = new LookControl(this);
        this.f_21344_ = this.navigation = m_6037_(level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() { return createMobAttributes(); }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0D).add(Attributes.ATTACK_KNOCKBACK);
    }

    protected void m_8099_() { registerGoals(); }

    protected void registerGoals() {}

    protected PathNavigation m_6037_(Level level) { return createNavigation(level); }

    protected PathNavigation createNavigation(Level level) { return new GroundPathNavigation(this, level); }

    public PathNavigation m_21573_() { return getNavigation(); }

    public PathNavigation getNavigation() { return navigation != null && navigation != f_21344_ ? navigation : f_21344_; }

    public MoveControl m_21566_() { return getMoveControl(); }

    public MoveControl getMoveControl() { return moveControl != defaultMoveControl ? moveControl : f_21342_; }

    public LookControl m_21563_() { return getLookControl(); }

    public LookControl getLookControl() { return f_21365_; }

    public JumpControl m_21569_() { return getJumpControl(); }

    public JumpControl getJumpControl() { return f_21343_; }

    @Nullable
    public LivingEntity m_5448_() { return getTarget(); }

    @Nullable
    public LivingEntity getTarget() { return target; }

    public void m_6710_(@Nullable LivingEntity target) { setTarget(target); }

    public void setTarget(@Nullable LivingEntity target) { this.target = target; }

    public boolean m_21525_() { return isNoAi(); }

    public boolean isNoAi() { return noAi; }

    public void m_21557_(boolean noAi) { setNoAi(noAi); }

    public void setNoAi(boolean noAi) { this.noAi = noAi; }

    public void m_21530_() { setPersistenceRequired(); }

    public void setPersistenceRequired() { this.persistenceRequired = true; }

    public boolean m_21532_() { return isPersistenceRequired(); }

    public boolean isPersistenceRequired() { return persistenceRequired; }

    public boolean m_5912_() { return isAggressive(); }

    public boolean isAggressive() { return aggressive; }

    public void m_21561_(boolean aggressive) { setAggressive(aggressive); }

    public void setAggressive(boolean aggressive) { this.aggressive = aggressive; }

    public boolean m_21526_() { return isLeftHanded(); }

    public boolean isLeftHanded() { return leftHanded; }

    public void m_21559_(boolean leftHanded) { setLeftHanded(leftHanded); }

    public void setLeftHanded(boolean leftHanded) { this.leftHanded = leftHanded; }

    @Override
    public HumanoidArm getMainArm() { return leftHanded ? HumanoidArm.LEFT : HumanoidArm.RIGHT; }

    public boolean m_21523_() { return isLeashed(); }

    /**
     * Always false in this stub, unlike Minecraft, which reports whether a leash holder is
     * attached; canBeLeashed below is likewise always false.
     */
    public boolean isLeashed() { return false; }

    public float m_21439_(BlockPathTypes type) { return getPathfindingMalus(type); }

    /**
     * Unset types give 0 here, while Minecraft falls back to the type's own default malus, so
     * types that are normally avoided or blocked cost nothing unless set.
     */
    public float getPathfindingMalus(BlockPathTypes type) { return pathfindingMalus.getOrDefault(type, 0.0F); }

    public void m_21441_(BlockPathTypes type, float malus) { setPathfindingMalus(type, malus); }

    public void setPathfindingMalus(BlockPathTypes type, float malus) { pathfindingMalus.put(type, malus); }

    /** Later-version (1.21) key type the mod also uses. */
    public void setPathfindingMalus(net.minecraft.world.level.pathfinder.PathType type, float malus) { pathfindingMalus.put(type, malus); }

    public float getPathfindingMalus(net.minecraft.world.level.pathfinder.PathType type) { return pathfindingMalus.getOrDefault(type, 0.0F); }

    public int m_8100_() { return getAmbientSoundInterval(); }

    public int getAmbientSoundInterval() { return 80; }

    @Nullable
    protected SoundEvent m_7515_() { return getAmbientSound(); }

    @Nullable
    protected SoundEvent getAmbientSound() { return null; }

    public boolean m_6785_(double distanceToClosestPlayer) { return removeWhenFarAway(distanceToClosestPlayer); }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) { return true; }

    public boolean m_5545_(LevelAccessor level, MobSpawnType reason) { return checkSpawnRules(level, reason); }

    public boolean checkSpawnRules(LevelAccessor level, MobSpawnType reason) { return true; }

    public int m_5792_() { return getMaxSpawnClusterSize(); }

    public int getMaxSpawnClusterSize() { return 4; }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        return finalizeSpawn(level, difficulty, reason, data, tag);
    }

    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        // Returns the group data untouched; Minecraft's version also adds a random follow-range
        // bonus and may make the mob left-handed.
        return data;
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        if (!isAlive()) return InteractionResult.PASS;
        // Only the alive check comes first here; Minecraft also handles leads, name tags and spawn
        // eggs before reaching mobInteract.
        return m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return mobInteract(player, hand); }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    protected void m_8024_() { customServerAiStep(); }

    protected void customServerAiStep() {}

    /** On the server the target and goal selectors run each tick (not while dying), then the navigation and the custom AI step. */
    @Override
    public void aiStep() {
        super.aiStep();
        if (!noAi && !level().f_46443_) {
            if (!isDeadOrDying()) {
                f_21346_.m_25373_();
                f_21345_.m_25373_();
            }
            // After navigation, Minecraft's server step also ticks the move, look and jump
            // controls; this stub never ticks them, so nothing here turns their wanted positions
            // into motion.
            m_21573_().m_7638_();
            m_8024_();
        }
    }

    /** Narrow physics: a mob moves only by motion it set itself in its own tick (knockback and pushes by others leave it in place),
     *  stopped by solid blocks (horizontal collision, on ground), with gravity 0.08 unless no-gravity, drag 0.98 and ground friction 0.6. */
    @Override
    public void travel(Vec3 travelVector) {
        // The travel vector is ignored; Minecraft turns it into acceleration from the movement
        // speed and takes friction from the block below, with water, lava and gliding handled
        // separately.
        if (!ownMotion) return;
        Vec3 m = getDeltaMovement();
        AABB box = getBoundingBox();
        double dy = collide(box, 1, m.y);
        double dx = collide(box = box.move(0, dy, 0), 0, m.x);
        double dz = collide(box.move(dx, 0, 0), 2, m.z);
        this.f_19862_ = this.horizontalCollision = dx != m.x || dz != m.z;
        setOnGround(m.y < 0 && dy != m.y);
        move(MoverType.SELF, new Vec3(dx, dy, dz));
        double friction = onGround() ? 0.6 * 0.91 : 0.91;
        setDeltaMovement((dx != m.x ? 0 : m.x) * friction, ((dy != m.y ? 0 : m.y) - (isNoGravity() ? 0 : 0.08)) * 0.98, (dz != m.z ? 0 : m.z) * friction);
    }

    // How far the box can go along one axis (0 x, 1 y, 2 z) before a solid block it does not already touch stops it.
    private double collide(AABB box, int axis, double d) {
        if (d == 0) return 0;
        boolean up = d > 0;
        AABB swept = box.minmax(box.move(axis == 0 ? d : 0, axis == 1 ? d : 0, axis == 2 ? d : 0));
        for (BlockPos p : BlockPos.betweenClosed((int) Math.floor(swept.minX), (int) Math.floor(swept.minY), (int) Math.floor(swept.minZ),
                (int) Math.floor(swept.maxX - 1.0E-7), (int) Math.floor(swept.maxY - 1.0E-7), (int) Math.floor(swept.maxZ - 1.0E-7))) {
            // Every solid block counts as a full cube, unlike Minecraft, which uses each block's
            // own collision shape.
            AABB block = new AABB(p);
            if (!level().getBlockState(p).isSolid() || block.intersects(box) || !block.intersects(swept)) continue;
            double low = axis == 0 ? p.getX() : axis == 1 ? p.getY() : p.getZ();
            if (up) d = Math.min(d, low - (axis == 0 ? box.maxX : axis == 1 ? box.maxY : box.maxZ));
            else d = Math.max(d, low + 1 - (axis == 0 ? box.minX : axis == 1 ? box.minY : box.minZ));
        }
        return d;
    }

    protected AABB getAttackBoundingBox() { return getBoundingBox(); }

    public boolean m_6573_(Player player) { return canBeLeashed(player); }

    public boolean canBeLeashed(Player player) { return false; }

    @Override
    public boolean doHurtTarget(Entity target) {
        super.doHurtTarget(target);
        // Damage is just the attack damage attribute; Minecraft also adds enchantment damage,
        // knockback and fire aspect.
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        return target.hurt(damageSources().mobAttack(this), damage);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Only these three flags are saved; Minecraft also saves equipment, drop chances, leash
        // and loot table data.
        tag.putBoolean("PersistenceRequired", persistenceRequired);
        tag.putBoolean("LeftHanded", leftHanded);
        if (noAi) tag.putBoolean("NoAI", true);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.persistenceRequired = tag.getBoolean("PersistenceRequired");
        this.leftHanded = tag.getBoolean("LeftHanded");
        this.noAi = tag.getBoolean("NoAI");
    }

    public void m_262441_(java.util.function.Predicate<net.minecraft.world.entity.ai.goal.Goal> filter) { removeAllGoals(filter); }

    public void removeAllGoals(java.util.function.Predicate<net.minecraft.world.entity.ai.goal.Goal> filter) { goalSelector.removeAllGoals(filter); }
}
