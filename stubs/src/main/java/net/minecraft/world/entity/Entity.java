// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.Entity: plain host-game entity, only members the mod calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> {
    private static int ENTITY_COUNTER;

    private final EntityType<?> type;
    private int id = ++ENTITY_COUNTER;
    public Level f_19853_;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public double xo;
    public double yo;
    public double zo;
    private Vec3 position = Vec3.ZERO;
    private BlockPos blockPosition = BlockPos.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float f_19857_;
    private float f_19858_;
    public float f_19859_;
    public float f_19860_;
    public float yRotO;
    public float xRotO;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    private boolean onGround;
    public boolean f_19862_;
    public boolean f_19863_;
    public boolean horizontalCollision;
    public boolean f_19864_;
    public boolean hurtMarked;
    public boolean f_19812_;
    public boolean hasImpulse;
    public float f_19789_;
    public float fallDistance;
    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    public boolean f_19794_;
    public boolean noPhysics;
    protected final RandomSource f_19796_ = RandomSource.create();
    protected final RandomSource random = f_19796_;
    public int f_19797_;
    public int tickCount;
    private int remainingFireTicks = -1;
    public int f_19802_;
    public int invulnerableTime;
    private boolean invulnerable;
    protected final SynchedEntityData f_19804_;
    protected final SynchedEntityData entityData;
    protected UUID f_19820_ = UUID.randomUUID();
    protected String f_19821_ = f_19820_.toString();
    private EntityDimensions dimensions;
    private float eyeHeight;
    private Pose pose = Pose.STANDING;
    private boolean noGravity;
    private boolean silent;
    private boolean glowing;
    private boolean invisible;
    private boolean sprinting;
    private boolean shiftKeyDown;
    private boolean swimming;
    private boolean inWater;
    private boolean inLava;
    @Nullable
    private Component customName;
    private boolean customNameVisible;
    private final Set<String> tags = new HashSet<>();
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable
    private Entity vehicle;
    @Nullable
    private RemovalReason removalReason;
    private CompoundTag persistentData;
    @Nullable
    private Collection<ItemEntity> captureDrops;
    private boolean isAddedToWorld;

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.f_19853_ = level;
        this.dimensions = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        this.entityData = f_19804_;
        this.m_8097_();
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this, f_19804_);
        this.defineSynchedData(builder);
        this.m_6034_(0.0D, 0.0D, 0.0D);
        this.eyeHeight = this.m_6380_(Pose.STANDING, dimensions);
        this.gatherCapabilities();
    }

    // ---- synched data

    protected void m_8097_() { defineSynchedData(); }

    protected void defineSynchedData() {}

    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    public SynchedEntityData m_20088_() { return getEntityData(); }

    public SynchedEntityData getEntityData() { return f_19804_; }

    public void m_7350_(EntityDataAccessor<?> key) { onSyncedDataUpdated(key); }

    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {}

    // ---- identity

    public EntityType<?> m_6095_() { return getType(); }

    public EntityType<?> getType() { return type; }

    public int m_19879_() { return getId(); }

    public int getId() { return id; }

    public void m_20234_(int id) { setId(id); }

    public void setId(int id) { this.id = id; }

    public UUID m_20148_() { return getUUID(); }

    public UUID getUUID() { return f_19820_; }

    public void m_20084_(UUID uuid) { setUUID(uuid); }

    public void setUUID(UUID uuid) {
        this.f_19820_ = uuid;
        this.f_19821_ = uuid.toString();
    }

    public String m_20149_() { return getStringUUID(); }

    public String getStringUUID() { return f_19821_; }

    public Level m_9236_() { return level(); }

    public Level level() { return f_19853_; }

    public void m_284535_(Level level) { setLevel(level); }

    protected void setLevel(Level level) { this.f_19853_ = level; }

    @Nullable
    public MinecraftServer m_20194_() { return getServer(); }

    @Nullable
    public MinecraftServer getServer() { return f_19853_ == null ? null : f_19853_.m_7654_(); }

    public RandomSource m_217043_() { return getRandom(); }

    public RandomSource getRandom() { return f_19796_; }

    public DamageSources m_269291_() { return damageSources(); }

    public DamageSources damageSources() { return f_19853_.m_269111_(); }

    // ---- names

    public Component m_7755_() { return getName(); }

    public Component getName() {
        Component custom = getCustomName();
        return custom != null ? custom : getTypeName();
    }

    protected Component getTypeName() { return type.m_20676_(); }

    public Component m_5446_() { return getDisplayName(); }

    public Component getDisplayName() { return getName(); }

    @Nullable
    public Component m_7770_() { return getCustomName(); }

    @Nullable
    public Component getCustomName() { return customName; }

    public void m_6593_(@Nullable Component name) { setCustomName(name); }

    public void setCustomName(@Nullable Component name) { this.customName = name; }

    public boolean m_8077_() { return hasCustomName(); }

    public boolean hasCustomName() { return customName != null; }

    public void m_20340_(boolean visible) { setCustomNameVisible(visible); }

    public void setCustomNameVisible(boolean visible) { this.customNameVisible = visible; }

    public boolean m_20151_() { return isCustomNameVisible(); }

    public boolean isCustomNameVisible() { return customNameVisible; }

    public void m_213846_(Component message) { sendSystemMessage(message); }

    public void sendSystemMessage(Component message) {}

    // ---- position and rotation

    public double m_20185_() { return getX(); }

    public double getX() { return position.x; }

    public double m_20186_() { return getY(); }

    public double getY() { return position.y; }

    public double m_20189_() { return getZ(); }

    public double getZ() { return position.z; }

    public double m_20165_(double scale) { return getX(scale); }

    public double getX(double scale) { return position.x + dimensions.width * scale; }

    public double m_20227_(double scale) { return getY(scale); }

    public double getY(double scale) { return position.y + dimensions.height * scale; }

    public double m_20246_(double scale) { return getZ(scale); }

    public double getZ(double scale) { return position.z + dimensions.width * scale; }

    public double m_20208_(double scale) { return getRandomX(scale); }

    public double getRandomX(double scale) { return getX((2.0D * f_19796_.nextDouble() - 1.0D) * scale); }

    public double m_20187_() { return getRandomY(); }

    public double getRandomY() { return getY(f_19796_.nextDouble()); }

    public double m_20262_(double scale) { return getRandomZ(scale); }

    public double getRandomZ(double scale) { return getZ((2.0D * f_19796_.nextDouble() - 1.0D) * scale); }

    public Vec3 m_20182_() { return position(); }

    public Vec3 position() { return position; }

    public BlockPos m_20183_() { return blockPosition(); }

    public BlockPos blockPosition() { return blockPosition; }

    public BlockPos m_20097_() { return getOnPos(); }

    /**
     * Always 0.2 below the feet; Minecraft first uses the block the entity is standing on when it
     * has one.
     */
    public BlockPos getOnPos() { return BlockPos.containing(position.x, position.y - 0.2D, position.z); }

    public BlockPos m_20099_() { return getBlockPosBelowThatAffectsMyMovement(); }

    protected BlockPos getBlockPosBelowThatAffectsMyMovement() { return BlockPos.containing(position.x, bb.minY - 0.5000001D, position.z); }

    public Vec3 m_20318_(float partialTicks) { return getPosition(partialTicks); }

    public Vec3 getPosition(float partialTicks) {
        double x = f_19854_ + (getX() - f_19854_) * partialTicks;
        double y = f_19855_ + (getY() - f_19855_) * partialTicks;
        double z = f_19856_ + (getZ() - f_19856_) * partialTicks;
        return new Vec3(x, y, z);
    }

    public void m_6034_(double x, double y, double z) { setPos(x, y, z); }

    public void setPos(double x, double y, double z) {
        setPosRaw(x, y, z);
        setBoundingBox(m_142242_());
    }

    public void m_146884_(Vec3 pos) { setPos(pos); }

    public void setPos(Vec3 pos) { m_6034_(pos.x, pos.y, pos.z); }

    public final void m_20343_(double x, double y, double z) { setPosRaw(x, y, z); }

    public final void setPosRaw(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.blockPosition = BlockPos.containing(x, y, z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) { moveTo(x, y, z, yRot, xRot); }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPosRaw(x, y, z);
        this.f_19854_ = this.xo = this.f_19790_ = x;
        this.f_19855_ = this.yo = this.f_19791_ = y;
        this.f_19856_ = this.zo = this.f_19792_ = z;
        setYRot(yRot);
        setXRot(xRot);
        this.f_19859_ = this.yRotO = yRot;
        this.f_19860_ = this.xRotO = xRot;
        setBoundingBox(m_142242_());
    }

    public void m_20219_(Vec3 pos) { moveTo(pos); }

    public void moveTo(Vec3 pos) { moveTo(pos.x, pos.y, pos.z, getYRot(), getXRot()); }

    public void m_20035_(BlockPos pos, float yRot, float xRot) { moveTo(pos, yRot, xRot); }

    public void moveTo(BlockPos pos, float yRot, float xRot) { moveTo(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yRot, xRot); }

    public void m_6021_(double x, double y, double z) { teleportTo(x, y, z); }

    /**
     * Moves even when the level is not a server level and leaves passengers where they are;
     * Minecraft moves only on a server level and then teleports the passengers too.
     */
    public void teleportTo(double x, double y, double z) { moveTo(x, y, z, getYRot(), getXRot()); }

    public float m_146908_() { return getYRot(); }

    public float getYRot() { return f_19857_; }

    public void m_146922_(float yRot) { setYRot(yRot); }

    public void setYRot(float yRot) { this.f_19857_ = yRot; }

    public float m_146909_() { return getXRot(); }

    public float getXRot() { return f_19858_; }

    public void m_146926_(float xRot) { setXRot(xRot); }

    public void setXRot(float xRot) { this.f_19858_ = xRot; }

    public float m_6080_() { return getYHeadRot(); }

    public float getYHeadRot() { return 0.0F; }

    public void m_5616_(float rot) { setYHeadRot(rot); }

    public void setYHeadRot(float rot) {}

    public float m_5675_(float partialTicks) { return getViewYRot(partialTicks); }

    public float getViewYRot(float partialTicks) { return partialTicks == 1.0F ? getYRot() : yRotO + (getYRot() - yRotO) * partialTicks; }

    public float m_5686_(float partialTicks) { return getViewXRot(partialTicks); }

    public float getViewXRot(float partialTicks) { return partialTicks == 1.0F ? getXRot() : xRotO + (getXRot() - xRotO) * partialTicks; }

    public net.minecraft.world.phys.Vec2 m_20155_() { return getRotationVector(); }

    public net.minecraft.world.phys.Vec2 getRotationVector() { return new net.minecraft.world.phys.Vec2(getXRot(), getYRot()); }

    public Vec3 m_20154_() { return getLookAngle(); }

    public Vec3 getLookAngle() { return calculateViewVector(getXRot(), getYRot()); }

    public Vec3 m_20156_() { return getForward(); }

    public Vec3 getForward() { return Vec3.directionFromRotation(getXRot(), getYRot()); }

    public Vec3 m_20252_(float partialTicks) { return getViewVector(partialTicks); }

    public Vec3 getViewVector(float partialTicks) { return calculateViewVector(getViewXRot(partialTicks), getViewYRot(partialTicks)); }

    protected final Vec3 m_20171_(float xRot, float yRot) { return calculateViewVector(xRot, yRot); }

    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        float f = xRot * ((float) Math.PI / 180F);
        float f1 = -yRot * ((float) Math.PI / 180F);
        float f2 = (float) Math.cos(f1);
        float f3 = (float) Math.sin(f1);
        float f4 = (float) Math.cos(f);
        float f5 = (float) Math.sin(f);
        return new Vec3(f3 * f4, -f5, f2 * f4);
    }

    public Vec3 m_146892_() { return getEyePosition(); }

    public final Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }

    public Vec3 m_20299_(float partialTicks) { return getEyePosition(partialTicks); }

    public final Vec3 getEyePosition(float partialTicks) {
        Vec3 p = getPosition(partialTicks);
        return new Vec3(p.x, p.y + eyeHeight, p.z);
    }

    public double m_20188_() { return getEyeY(); }

    public double getEyeY() { return position.y + eyeHeight; }

    public float m_20192_() { return getEyeHeight(); }

    public final float getEyeHeight() { return eyeHeight; }

    public float m_20236_(Pose pose) { return getEyeHeight(pose); }

    public float getEyeHeight(Pose pose) { return m_6380_(pose, getDimensions(pose)); }

    protected float m_6380_(Pose pose, EntityDimensions dimensions) { return getEyeHeight(pose, dimensions); }

    protected float getEyeHeight(Pose pose, EntityDimensions dimensions) { return dimensions.height * 0.85F; }

    public void m_7618_(net.minecraft.commands.arguments.EntityAnchorArgument.Anchor anchor, Vec3 target) { lookAt(anchor, target); }

    /**
     * Minecraft wraps the new pitch and yaw into -180..180; here they are stored unwrapped.
     */
    public void lookAt(net.minecraft.commands.arguments.EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor == net.minecraft.commands.arguments.EntityAnchorArgument.Anchor.EYES ? getEyePosition() : position();
        double dx = target.x - from.x;
        double dy = target.y - from.y;
        double dz = target.z - from.z;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        setXRot((float) -(Math.atan2(dy, horizontal) * (180F / Math.PI)));
        setYRot((float) (Math.atan2(dz, dx) * (180F / Math.PI)) - 90.0F);
        setYHeadRot(getYRot());
        this.xRotO = this.f_19860_ = getXRot();
        this.yRotO = this.f_19859_ = getYRot();
    }

    public Direction m_6350_() { return getDirection(); }

    public Direction getDirection() { return Direction.fromYRot(getYRot()); }

    // ---- movement

    public Vec3 m_20184_() { return getDeltaMovement(); }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void m_20256_(Vec3 motion) { setDeltaMovement(motion); }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
        this.ownMotion = inOwnTick;
    }

    // Stand-in: the level sets inOwnTick around this entity's tick; motion set meanwhile is the entity's own (Mob.travel moves only by that).
    public boolean inOwnTick;
    boolean ownMotion;

    public void m_20334_(double x, double y, double z) { setDeltaMovement(x, y, z); }

    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }

    public void m_5997_(double x, double y, double z) { push(x, y, z); }

    public void push(double x, double y, double z) {
        setDeltaMovement(getDeltaMovement().add(x, y, z));
        this.f_19812_ = this.hasImpulse = true;
    }

    public void m_7334_(Entity other) { push(other); }

    /**
     * Unlike Minecraft, pairs riding the same vehicle and entities with noPhysics set are not
     * skipped, so both sides still get pushed.
     */
    public void push(Entity other) {
        double dx = other.getX() - getX();
        double dz = other.getZ() - getZ();
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d >= 0.01D) {
            d = Math.sqrt(d);
            dx = dx / d * Math.min(1.0D, 1.0D / d) * 0.05D;
            dz = dz / d * Math.min(1.0D, 1.0D / d) * 0.05D;
            if (!isVehicle() && isPushable()) push(-dx, 0.0D, -dz);
            if (!other.isVehicle() && other.isPushable()) other.push(dx, 0.0D, dz);
        }
    }

    /** Moves by the given offset (no collision in the stand-in). */
    public void m_6478_(MoverType type, Vec3 movement) { move(type, movement); }

    /**
     * Never sets onGround or horizontalCollision, unlike Minecraft, whose move also runs
     * fall-damage and inside-block checks.
     */
    public void move(MoverType type, Vec3 movement) {
        if (noPhysics || f_19794_) {
            setPos(getX() + movement.x, getY() + movement.y, getZ() + movement.z);
            return;
        }
        setPos(getX() + movement.x, getY() + movement.y, getZ() + movement.z);
        if (movement.y < 0) this.f_19789_ = this.fallDistance = fallDistance - (float) movement.y;
    }

    public void m_19920_(float amount, Vec3 relative) { moveRelative(amount, relative); }

    public void moveRelative(float amount, Vec3 relative) {
        double len = relative.lengthSqr();
        if (len < 1.0E-7D) return;
        Vec3 v = (len > 1.0D ? relative.normalize() : relative).scale(amount);
        float sin = (float) Math.sin(getYRot() * ((float) Math.PI / 180F));
        float cos = (float) Math.cos(getYRot() * ((float) Math.PI / 180F));
        setDeltaMovement(getDeltaMovement().add(v.x * cos - v.z * sin, v.y, v.z * cos + v.x * sin));
    }

    public boolean m_20096_() { return onGround(); }

    public boolean onGround() { return onGround; }

    public void m_6853_(boolean onGround) { setOnGround(onGround); }

    public void setOnGround(boolean onGround) { this.onGround = onGround; }

    public boolean m_20068_() { return isNoGravity(); }

    public boolean isNoGravity() { return noGravity; }

    public void m_20242_(boolean noGravity) { setNoGravity(noGravity); }

    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }

    public boolean m_142535_(float distance, float multiplier, DamageSource source) { return causeFallDamage(distance, multiplier, source); }

    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) { return false; }

    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) { checkFallDamage(y, onGround, state, pos); }

    /**
     * Only clears fall distance on ground; Minecraft also calls the block's fallOn and adds to
     * fallDistance while falling.
     */
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) this.f_19789_ = this.fallDistance = 0.0F;
    }

    public void m_183634_() { resetFallDistance(); }

    public void resetFallDistance() { this.f_19789_ = this.fallDistance = 0.0F; }

    protected void m_20101_() { checkInsideBlocks(); }

    /**
     * Empty here; Minecraft calls entityInside on each block the box overlaps.
     */
    protected void checkInsideBlocks() {}

    public boolean m_20069_() { return isInWater(); }

    public boolean isInWater() { return inWater; }

    public boolean m_20077_() { return isInLava(); }

    public boolean isInLava() { return inLava; }

    public boolean m_5842_() { return isUnderWater(); }

    public boolean isUnderWater() { return inWater; }

    public boolean m_20072_() { return isInWaterOrRain(); }

    /**
     * Rain never counts here; Minecraft also checks for rain at the entity.
     */
    public boolean isInWaterOrRain() { return inWater; }

    public boolean m_20071_() { return isInWaterRainOrBubble(); }

    public boolean isInWaterRainOrBubble() { return inWater; }

    /** Stand-in control: the level has no fluids, so tests set the fluid state. */
    public void setInFluid(boolean water, boolean lava) {
        this.inWater = water;
        this.inLava = lava;
    }

    public boolean m_6063_() { return isPushedByFluid(); }

    public boolean isPushedByFluid() { return true; }

    public boolean m_6094_() { return isPushable(); }

    public boolean isPushable() { return false; }

    public boolean m_5829_() { return canBeCollidedWith(); }

    public boolean canBeCollidedWith() { return false; }

    public boolean m_6087_() { return isPickable(); }

    public boolean isPickable() { return false; }

    public boolean m_6072_() { return isAttackable(); }

    public boolean isAttackable() { return true; }

    public boolean m_7313_(Entity attacker) { return skipAttackInteraction(attacker); }

    public boolean skipAttackInteraction(Entity attacker) { return false; }

    protected void m_7324_(Entity other) { doPush(other); }

    protected void doPush(Entity other) { other.push(this); }

    public boolean m_7337_(Entity other) { return canCollideWith(other); }

    public boolean canCollideWith(Entity other) { return other.canBeCollidedWith() && !isPassengerOfSameVehicle(other); }

    public boolean isPassengerOfSameVehicle(Entity other) { return vehicle != null && vehicle == other.vehicle; }

    protected boolean m_7341_(Entity vehicle) { return canRide(vehicle); }

    /**
     * Ignores the boarding cooldown that Minecraft also checks.
     */
    protected boolean canRide(Entity vehicle) { return !isShiftKeyDown(); }

    public boolean m_20039_(BlockPos pos, BlockState state) { return isColliding(pos, state); }

    public boolean isColliding(BlockPos pos, BlockState state) { return new AABB(pos).intersects(getBoundingBox()); }

    public boolean m_271807_() { return canBeHitByProjectile(); }

    public boolean canBeHitByProjectile() { return isAlive() && isPickable(); }

    public boolean canChangeDimensions() { return true; }

    public boolean canChangeDimensions(Level from, Level to) { return canChangeDimensions(); }

    protected double getDefaultGravity() { return 0.0D; }

    /** Later-version name (1.20.2+) the mod overrides: where a passenger sits. */
    public Vec3 m_292590_(Entity passenger) { return position().add(0.0D, m_6048_(), 0.0D); }

    public void m_7332_(Entity passenger) { positionRider(passenger); }

    /** Puts a passenger on its seat; the level calls it after the passenger's tick. */
    public void positionRider(Entity passenger) {
        Vec3 seat = m_292590_(passenger);
        passenger.setPos(seat.x, seat.y + passenger.m_6049_(), seat.z);
    }

    public boolean m_6090_() { return isIgnoringBlockTriggers(); }

    public boolean isIgnoringBlockTriggers() { return false; }

    public boolean m_6067_() { return isVisuallySwimming(); }

    public boolean isVisuallySwimming() { return hasPose(Pose.SWIMMING); }

    /** True when the block at eye height is solid (the stand-in's plain suffocation check). */
    public boolean m_5830_() { return isInWall(); }

    public boolean isInWall() {
        if (noPhysics || f_19794_) return false;
        BlockState state = f_19853_.getBlockState(BlockPos.containing(getX(), getEyeY(), getZ()));
        return !state.isAir() && state.canOcclude();
    }

    public boolean m_6000_(double x, double y, double z) { return shouldRender(x, y, z); }

    public boolean shouldRender(double x, double y, double z) {
        double dx = getX() - x;
        double dy = getY() - y;
        double dz = getZ() - z;
        return m_6783_(dx * dx + dy * dy + dz * dz);
    }

    public boolean m_6783_(double distanceSqr) { return shouldRenderAtSqrDistance(distanceSqr); }

    /**
     * Leaves out Minecraft's view-scale factor, so the limit is always 64 box sizes.
     */
    public boolean shouldRenderAtSqrDistance(double distanceSqr) {
        double size = getBoundingBox().getSize();
        if (Double.isNaN(size)) size = 1.0D;
        size *= 64.0D;
        return distanceSqr < size * size;
    }

    /** Spawn packet sent to clients; the in-process host has no clients, so there is none by default. */
    @Nullable
    public net.minecraft.network.protocol.Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> m_5654_() { return getAddEntityPacket(); }

    @Nullable
    public net.minecraft.network.protocol.Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> getAddEntityPacket() { return null; }

    // ---- bounding box and size

    public AABB m_20191_() { return getBoundingBox(); }

    public final AABB getBoundingBox() { return bb; }

    public void m_20011_(AABB bb) { setBoundingBox(bb); }

    public final void setBoundingBox(AABB bb) { this.bb = bb; }

    protected AABB m_142242_() { return makeBoundingBox(); }

    protected AABB makeBoundingBox() {
        float w = dimensions.width / 2.0F;
        return new AABB(getX() - w, getY(), getZ() - w, getX() + w, getY() + dimensions.height, getZ() + w);
    }

    public AABB m_6921_() { return getBoundingBoxForCulling(); }

    public AABB getBoundingBoxForCulling() { return getBoundingBox(); }

    public EntityDimensions m_6972_(Pose pose) { return getDimensions(pose); }

    public EntityDimensions getDimensions(Pose pose) { return type.m_20680_(); }

    public void m_6210_() { refreshDimensions(); }

    public void refreshDimensions() {
        this.dimensions = m_6972_(getPose());
        this.eyeHeight = m_6380_(getPose(), dimensions);
        setBoundingBox(m_142242_());
    }

    public float m_20205_() { return getBbWidth(); }

    public float getBbWidth() { return dimensions.width; }

    public float m_20206_() { return getBbHeight(); }

    public float getBbHeight() { return dimensions.height; }

    public Pose m_20089_() { return getPose(); }

    public Pose getPose() { return pose; }

    public void m_20124_(Pose pose) { setPose(pose); }

    public void setPose(Pose pose) { this.pose = pose; }

    public boolean m_217003_(Pose pose) { return hasPose(pose); }

    public boolean hasPose(Pose pose) { return this.pose == pose; }

    // ---- distance

    public float m_20270_(Entity other) { return distanceTo(other); }

    public float distanceTo(Entity other) { return (float) Math.sqrt(distanceToSqr(other)); }

    public double m_20280_(Entity other) { return distanceToSqr(other); }

    public double distanceToSqr(Entity other) { return distanceToSqr(other.position()); }

    public double m_20238_(Vec3 pos) { return distanceToSqr(pos); }

    public double distanceToSqr(Vec3 pos) { return distanceToSqr(pos.x, pos.y, pos.z); }

    public double m_20275_(double x, double y, double z) { return distanceToSqr(x, y, z); }

    public double distanceToSqr(double x, double y, double z) {
        double dx = getX() - x;
        double dy = getY() - y;
        double dz = getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean m_19950_(Entity other, double distance) { return closerThan(other, distance); }

    public boolean closerThan(Entity other, double distance) { return distanceToSqr(other) < distance * distance; }

    // ---- ticking

    public void m_8119_() { tick(); }

    public void tick() { m_6075_(); }

    public void m_6075_() { baseTick(); }

    /**
     * Burning only counts down here; Minecraft's baseTick also deals fire and lava damage, updates
     * water state and portals, and kills entities below the world.
     */
    public void baseTick() {
        this.f_19790_ = getX();
        this.f_19791_ = getY();
        this.f_19792_ = getZ();
        this.f_19854_ = this.xo = getX();
        this.f_19855_ = this.yo = getY();
        this.f_19856_ = this.zo = getZ();
        this.f_19859_ = this.yRotO = getYRot();
        this.f_19860_ = this.xRotO = getXRot();
        this.tickCount = ++this.f_19797_;
        if (remainingFireTicks > 0) remainingFireTicks--;
        if (f_19802_ > 0) f_19802_--;
        this.invulnerableTime = f_19802_;
    }

    public void m_6083_() { rideTick(); }

    /**
     * Motion is not zeroed before the tick, unlike Minecraft.
     */
    public void rideTick() { tick(); }

    // ---- fire

    public void m_20254_(int seconds) { setSecondsOnFire(seconds); }

    /**
     * Fire Protection does not shorten the time here, as it does in Minecraft for living entities.
     */
    public void setSecondsOnFire(int seconds) {
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) setRemainingFireTicks(ticks);
    }

    public void m_7311_(int ticks) { setRemainingFireTicks(ticks); }

    public void setRemainingFireTicks(int ticks) { this.remainingFireTicks = ticks; }

    public int m_20094_() { return getRemainingFireTicks(); }

    public int getRemainingFireTicks() { return remainingFireTicks; }

    public void m_20095_() { clearFire(); }

    public void clearFire() { setRemainingFireTicks(0); }

    public boolean m_6060_() { return isOnFire(); }

    public boolean isOnFire() { return !fireImmune() && remainingFireTicks > 0; }

    public boolean m_5825_() { return fireImmune(); }

    public boolean fireImmune() { return type.m_20672_(); }

    // ---- flags

    public boolean m_20067_() { return isSilent(); }

    public boolean isSilent() { return silent; }

    public void m_20225_(boolean silent) { setSilent(silent); }

    public void setSilent(boolean silent) { this.silent = silent; }

    public boolean m_142038_() { return isCurrentlyGlowing(); }

    public boolean isCurrentlyGlowing() { return glowing; }

    public void m_146915_(boolean glowing) { setGlowingTag(glowing); }

    public void setGlowingTag(boolean glowing) { this.glowing = glowing; }

    public boolean m_20145_() { return isInvisible(); }

    public boolean isInvisible() { return invisible; }

    public void m_6842_(boolean invisible) { setInvisible(invisible); }

    /**
     * Invisible, sprinting, swimming and shift are plain fields here; Minecraft keeps them in
     * synched shared flags so clients see them.
     */
    public void setInvisible(boolean invisible) { this.invisible = invisible; }

    public boolean m_20142_() { return isSprinting(); }

    public boolean isSprinting() { return sprinting; }

    public void m_6858_(boolean sprinting) { setSprinting(sprinting); }

    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }

    public boolean m_6144_() { return isShiftKeyDown(); }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void m_20260_(boolean down) { setShiftKeyDown(down); }

    public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }

    public boolean m_6047_() { return isCrouching(); }

    /**
     * Reads the shift key; Minecraft checks for the CROUCHING pose instead.
     */
    public boolean isCrouching() { return shiftKeyDown; }


    public boolean isSteppingCarefully() { return isShiftKeyDown(); }

    public boolean m_6069_() { return isSwimming(); }

    public boolean isSwimming() { return swimming; }

    public void m_20282_(boolean swimming) { setSwimming(swimming); }

    public void setSwimming(boolean swimming) { this.swimming = swimming; }

    public boolean m_20147_() { return isInvulnerable(); }

    public boolean isInvulnerable() { return invulnerable; }

    public void m_20331_(boolean invulnerable) { setInvulnerable(invulnerable); }

    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }

    public boolean m_6673_(DamageSource source) { return isInvulnerableTo(source); }

    public boolean isInvulnerableTo(DamageSource source) {
        return isRemoved() || invulnerable && !source.m_19390_() && source != damageSources().genericKill();
    }

    public boolean m_5833_() { return isSpectator(); }

    public boolean isSpectator() { return false; }

    public boolean m_6084_() { return isAlive(); }

    public boolean isAlive() { return !isRemoved(); }

    public boolean m_6109_() { return isControlledByLocalInstance(); }

    public boolean isControlledByLocalInstance() { return !f_19853_.f_46443_; }

    public boolean m_6779_(LivingEntity target) { return canAttack(target); }

    public boolean canAttack(LivingEntity target) { return true; }


    // ---- damage (LivingEntity does the real work)

    public boolean m_6469_(DamageSource source, float amount) { return hurt(source, amount); }

    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return false;
        markHurt();
        return false;
    }

    protected void m_5834_() { markHurt(); }

    protected void markHurt() { this.f_19864_ = this.hurtMarked = true; }

    public void m_6074_() { kill(); }

    /**
     * Minecraft also emits the ENTITY_DIE game event here.
     */
    public void kill() { remove(RemovalReason.KILLED); }

    // ---- removal

    public void m_142687_(RemovalReason reason) { remove(reason); }

    public void remove(RemovalReason reason) { setRemoved(reason); }

    public void m_146870_() { discard(); }

    public final void discard() { m_142687_(RemovalReason.DISCARDED); }

    public void m_142467_(RemovalReason reason) { setRemoved(reason); }

    /**
     * Minecraft also tells the level callback, which drops the entity from the level's lookups;
     * nothing here does.
     */
    protected void setRemoved(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        if (removalReason.m_146965_()) m_8127_();
        ejectPassengers();
        invalidateCaps();
    }

    public boolean m_213877_() { return isRemoved(); }

    public boolean isRemoved() { return removalReason != null; }

    @Nullable
    public RemovalReason m_146911_() { return getRemovalReason(); }

    @Nullable
    public RemovalReason getRemovalReason() { return removalReason; }

    public void m_146912_() { unsetRemoved(); }

    public void unsetRemoved() {
        removalReason = null;
        reviveCaps();
    }

    public void onAddedToWorld() { this.isAddedToWorld = true; }

    public void onRemovedFromWorld() { this.isAddedToWorld = false; }

    public boolean isAddedToWorld() { return isAddedToWorld; }

    public void m_6457_(ServerPlayer player) { startSeenByPlayer(player); }

    public void startSeenByPlayer(ServerPlayer player) {}

    public void m_6452_(ServerPlayer player) { stopSeenByPlayer(player); }

    public void stopSeenByPlayer(ServerPlayer player) {}


    // ---- riding

    public List<Entity> m_20197_() { return getPassengers(); }

    public List<Entity> getPassengers() { return List.copyOf(passengers); }

    public boolean m_20159_() { return isPassenger(); }

    public boolean isPassenger() { return vehicle != null; }

    public boolean m_20160_() { return isVehicle(); }

    public boolean isVehicle() { return !passengers.isEmpty(); }

    @Nullable
    public Entity m_20201_() { return getVehicle(); }

    @Nullable
    public Entity getVehicle() { return vehicle; }

    public boolean m_20329_(Entity vehicle) { return startRiding(vehicle); }

    public boolean startRiding(Entity vehicle) { return startRiding(vehicle, false); }

    public boolean m_7998_(Entity vehicle, boolean force) { return startRiding(vehicle, force); }

    public boolean startRiding(Entity vehicle, boolean force) {
        if (vehicle == this.vehicle || vehicle == this) return false;
        // Only the vehicle's canAddPassenger is asked; Minecraft also requires canRide and refuses
        // a vehicle that already rides, directly or further up, on this entity.
        if (!force && !vehicle.m_7310_(this)) return false;
        if (isPassenger()) stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    protected boolean m_7310_(Entity passenger) { return canAddPassenger(passenger); }

    protected boolean canAddPassenger(Entity passenger) { return passengers.isEmpty(); }

    public void m_8127_() { stopRiding(); }

    public void stopRiding() { removeVehicle(); }

    public void m_6038_() { removeVehicle(); }

    public void removeVehicle() {
        if (vehicle != null) {
            Entity old = vehicle;
            this.vehicle = null;
            old.passengers.remove(this);
        }
    }

    public void m_20153_() { ejectPassengers(); }

    public void ejectPassengers() {
        for (Entity e : List.copyOf(passengers)) e.stopRiding();
    }

    public double m_6048_() { return getPassengersRidingOffset(); }

    public double getPassengersRidingOffset() { return dimensions.height * 0.75D; }

    public double m_6049_() { return getMyRidingOffset(); }

    public double getMyRidingOffset() { return 0.0D; }

    // ---- interaction

    public InteractionResult m_6096_(Player player, InteractionHand hand) { return interact(player, hand); }

    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public void m_6123_(Player player) { playerTouch(player); }

    public void playerTouch(Player player) {}

    public void m_5496_(SoundEvent sound, float volume, float pitch) { playSound(sound, volume, pitch); }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        if (!isSilent()) f_19853_.m_6263_(null, getX(), getY(), getZ(), sound, m_5720_(), volume, pitch);
    }

    public SoundSource m_5720_() { return getSoundSource(); }

    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }

    public void m_146850_(net.minecraft.world.level.gameevent.GameEvent event) { gameEvent(event); }

    /**
     * Does nothing; Minecraft posts the event to the level for its listeners.
     */
    public void gameEvent(net.minecraft.world.level.gameevent.GameEvent event) {}

    // ---- drops

    @Nullable
    public ItemEntity m_19998_(ItemLike item) { return spawnAtLocation(item); }

    @Nullable
    public ItemEntity spawnAtLocation(ItemLike item) { return spawnAtLocation(item, 0); }

    @Nullable
    public ItemEntity m_20000_(ItemLike item, int yOffset) { return spawnAtLocation(item, yOffset); }

    @Nullable
    public ItemEntity spawnAtLocation(ItemLike item, int yOffset) { return spawnAtLocation(new ItemStack(item), (float) yOffset); }

    @Nullable
    public ItemEntity m_19983_(ItemStack stack) { return spawnAtLocation(stack); }

    @Nullable
    public ItemEntity spawnAtLocation(ItemStack stack) { return spawnAtLocation(stack, 0.0F); }

    @Nullable
    public ItemEntity m_5552_(ItemStack stack, float yOffset) { return spawnAtLocation(stack, yOffset); }

    /** Drops a stack here; while drops are captured (death), it is collected instead of added to the level. */
    @Nullable
    public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || f_19853_.f_46443_) return null;
        ItemEntity item = new ItemEntity(f_19853_, getX(), getY() + yOffset, getZ(), stack);
        item.m_32010_(10);
        if (captureDrops != null) captureDrops.add(item);
        else f_19853_.m_7967_(item);
        return item;
    }

    @Nullable
    public Collection<ItemEntity> captureDrops() { return captureDrops; }

    @Nullable
    public Collection<ItemEntity> captureDrops(@Nullable Collection<ItemEntity> value) {
        Collection<ItemEntity> old = captureDrops;
        this.captureDrops = value;
        return old;
    }

    // ---- tags and persistent data

    public Set<String> m_19880_() { return getTags(); }

    public Set<String> getTags() { return tags; }

    public boolean m_20049_(String tag) { return addTag(tag); }

    public boolean addTag(String tag) { return tags.size() < 1024 && tags.add(tag); }

    public boolean m_20137_(String tag) { return removeTag(tag); }

    public boolean removeTag(String tag) { return tags.remove(tag); }

    /** Forge: extra data that mods keep on any entity. */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    // ---- saving

    public CompoundTag m_20240_(CompoundTag tag) { return saveWithoutId(tag); }

    /**
     * Motion, on-ground, air supply, passengers and several flags that Minecraft saves are left
     * out.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.putDouble("X", getX());
        tag.putDouble("Y", getY());
        tag.putDouble("Z", getZ());
        tag.putFloat("Yaw", getYRot());
        tag.putFloat("Pitch", getXRot());
        tag.putFloat("FallDistance", fallDistance);
        tag.putInt("Fire", remainingFireTicks);
        tag.putBoolean("Invulnerable", invulnerable);
        tag.putUUID("UUID", getUUID());
        if (customName != null) tag.putString("CustomName", Component.Serializer.toJson(customName));
        if (noGravity) tag.putBoolean("NoGravity", true);
        if (silent) tag.putBoolean("Silent", true);
        if (persistentData != null) tag.put("ForgeData", persistentData.m_6426_());
        CompoundTag caps = serializeCaps();
        if (caps != null) tag.put("ForgeCaps", caps);
        // Tags are written as a compound keyed "0", "1" and so on; Minecraft writes a list of
        // strings, so the two formats differ.
        if (!tags.isEmpty()) {
            CompoundTag t = new CompoundTag();
            int i = 0;
            for (String s : tags) t.putString(Integer.toString(i++), s);
            tag.put("Tags", t);
        }
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) { load(tag); }

    public void load(CompoundTag tag) {
        setPosRaw(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        setYRot(tag.getFloat("Yaw"));
        setXRot(tag.getFloat("Pitch"));
        this.f_19789_ = this.fallDistance = tag.getFloat("FallDistance");
        this.remainingFireTicks = tag.getInt("Fire");
        this.invulnerable = tag.getBoolean("Invulnerable");
        if (tag.hasUUID("UUID")) setUUID(tag.getUUID("UUID"));
        if (tag.contains("CustomName")) setCustomName(Component.Serializer.fromJson(tag.getString("CustomName")));
        this.noGravity = tag.getBoolean("NoGravity");
        this.silent = tag.getBoolean("Silent");
        if (tag.contains("ForgeData")) persistentData = tag.getCompound("ForgeData");
        if (tag.contains("ForgeCaps")) deserializeCaps(tag.getCompound("ForgeCaps"));
        tags.clear();
        if (tag.contains("Tags")) {
            CompoundTag t = tag.getCompound("Tags");
            for (String k : t.getAllKeys()) tags.add(t.getString(k));
        }
        setBoundingBox(m_142242_());
        m_7378_(tag);
    }

    protected void m_7378_(CompoundTag tag) { readAdditionalSaveData(tag); }

    protected void readAdditionalSaveData(CompoundTag tag) {}

    protected void m_7380_(CompoundTag tag) { addAdditionalSaveData(tag); }

    protected void addAdditionalSaveData(CompoundTag tag) {}

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + getName().getString() + "'/" + id + ", x=" + getX() + ", y=" + getY() + ", z=" + getZ() + "]";
    }

    public enum RemovalReason {
        KILLED(true, false), DISCARDED(true, false), UNLOADED_TO_CHUNK(false, true), UNLOADED_WITH_PLAYER(false, false), CHANGED_DIMENSION(false, false);

        private final boolean destroy;
        private final boolean save;

        RemovalReason(boolean destroy, boolean save) {
            this.destroy = destroy;
            this.save = save;
        }

        public boolean m_146965_() { return destroy; }

        public boolean shouldDestroy() { return destroy; }

        public boolean m_146966_() { return save; }

        public boolean shouldSave() { return save; }
    }

    // ---- commands
    public net.minecraft.commands.CommandSourceStack createCommandSourceStack() {
        Entity self = this;
        boolean player = this instanceof net.minecraft.server.level.ServerPlayer;
        net.minecraft.commands.CommandSource feedback = new net.minecraft.commands.CommandSource() {
            @Override public void sendSystemMessage(Component message) { self.sendSystemMessage(message); }
            @Override public boolean acceptsSuccess() { return player; }
            @Override public boolean acceptsFailure() { return player; }
            @Override public boolean shouldInformAdmins() { return false; }
        };
        return new net.minecraft.commands.CommandSourceStack(feedback, position(),
                level() instanceof net.minecraft.server.level.ServerLevel s ? s : null, getPermissionLevel(),
                getName().getString(), getDisplayName(), level() == null ? null : level().getServer(), this);
    }

    public net.minecraft.commands.CommandSourceStack m_20203_() { return createCommandSourceStack(); }

    protected int getPermissionLevel() { return 0; }

    protected int m_8088_() { return getPermissionLevel(); }
}
