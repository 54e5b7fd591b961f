/*
 * A hook projectile, built on AbstractArrow, that pulls the player who shot it toward where it
 * lands and then flies back to that player's hand. setProperties aims the shot and records
 * hookshotStack, maxRange and maxSpeed, which the later checks compare against. Each call to
 * m_8119_ runs the parent first. When the owner is a Player, it then plays a sound, runs the
 * server-only owner checks and pull movement, and steers the hook home once shouldRetract is set.
 * A block hit sets isPulling, and m_6074_ and onRemovedFromWorld undo the pull state on the owner
 * and the stack's ShotHook tag.
 */
package net.elmeno.mastersword.entity.custom;

import java.util.UUID;

import javax.annotation.Nullable;

import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.item.custom.BaseHookshotItem;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.network.packet.HookshotRetractingS2CPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

public class HookshotHookProjectileEntity extends AbstractArrow {
    /**
     * Applied through m_36781_ each time the entity is added to a world, in onAddedToWorld.
     */
    private static final double BASE_DAMAGE = 2.0D;
    private static final float WATER_INERTIA = 1.0F;

    // Configuration variables
    private boolean isPulling = false;
    /**
     * Stays zero until setProperties stores a value that validateProperties has checked is
     * positive.
     */
    private double maxRange = 0.0D;
    /**
     * Divided by 9 to get the pull speed on each call; e.g. 2.7 gives 0.3.
     */
    private double maxSpeed = 0.0D;
    /**
     * Distance from the previous pull call. It starts at 30 so that handleBlockCollision's
     * prevDistance < 1 test cannot pass on the first pull.
     */
    private double prevDistance = 30.0D;
    /**
     * Compared by reference (==) against the owner's two hand stacks, so a different ItemStack
     * instance with the same contents counts as not held.
     */
    protected ItemStack hookshotStack;
    /**
     * Once true, handleRetracting steers the hook toward the hand on every call; only
     * setShouldRetract sets it back.
     */
    private boolean shouldRetract = false;
    private UUID shootingPlayerUUID;
    private InteractionHand usedItemHand;
    private float shooterPitch;

    // Entity-specific variables
    private OcarinaHorseEntity attachedHorse;

    /**
     * Leaves the shooter, stack and hand unset; shootingPlayerUUID can come later from
     * setShootingPlayerUUID or from the ShootingPlayerUUID tag.
     */
    public HookshotHookProjectileEntity(EntityType<? extends AbstractArrow> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * isPulling and attachedHorse are assigned from their own getters, so they keep their field
     * defaults of false and null.
     */
    public HookshotHookProjectileEntity(LivingEntity shooter, Level level) {
        super(ModEntities.HOOKSHOT_HOOK.get(), shooter, level);
        this.m_5602_(shooter);
        this.shootingPlayerUUID = shooter.m_20148_();
        this.usedItemHand = shooter.m_7655_();
        this.isPulling = isPulling();
        this.attachedHorse = getAttachedHorse();
    }

    public void setShootingPlayerUUID(UUID uuid) {
        this.shootingPlayerUUID = uuid;
    }

    // Retrieves the player who shot the hook. Returns null if no player is set
    @Nullable
    public Player getShootingPlayer() {
        return this.shootingPlayerUUID == null ? null : this.f_19853_.m_46003_(this.shootingPlayerUUID);
    }

    /**
     * Box 0.5 wide, centred on x and z, spanning from 0.2 to 0.5 above y; e.g. at y=10 it covers
     * 10.2 to 10.5.
     */
    protected AABB m_142242_() {
        final float size = 0.5f;
        return new AABB(
            this.m_20185_() - (size / 2),
            this.m_20186_() + 0.2,
            this.m_20189_() - (size / 2),
            this.m_20185_() + (size / 2),
            this.m_20186_() + size,
            this.m_20189_() + (size / 2)
        );
    }

    @Nullable
    public InteractionHand getActiveItemHand() {
        return this.usedItemHand;
    }

    public void setActiveItemHand(InteractionHand hand) {
        this.usedItemHand = hand;
    }

    public boolean getShouldRetract() {
        return this.shouldRetract;
    }

    public void setShouldRetract(boolean value) {
        this.shouldRetract = value;
    }

    // Getter and setter for the shooter's pitch, which is stored inverted
    public float getShooterPitch() {
        return shooterPitch;
    }

    public void setShooterPitch(float pitch) {
        shooterPitch = pitch * -1;
    }

    public boolean isPulling() {
        return this.isPulling;
    }

    public void setPulling(boolean pulling) {
        this.isPulling = pulling;
    }

    public OcarinaHorseEntity getAttachedHorse() {
        return this.attachedHorse;
    }

    public void setAttachedHorse(OcarinaHorseEntity attachedHorse) {
        this.attachedHorse = attachedHorse;
    }

    public boolean m_6072_() {
        return false;
    }

    /**
     * The parent logic runs first; the owner handling below runs on both sides, and
     * handleServerSideLogic narrows part of it to the server branch.
     */
    public void m_8119_() {
        super.m_8119_();
        if (this.m_19749_() instanceof Player player) {
            this.handlePlayerOwner(player);
            this.handleRetracting(player);
        }
    }

    public void handlePlayerOwner(Player player) {
        this.playPullingSound(player);
        this.handleServerSideLogic(player);
    }
    
    // Play the pulling sound every other tick
    private void playPullingSound(Player player) {
        if (this.f_19797_ % 2 == 0) {
            // The sound is placed at the owner's block coordinates, not at the hook.
            final BlockPos currentPos = player.m_20183_();

            this.m_9236_().m_6263_(
                null,
                currentPos.m_123341_(),
                currentPos.m_123342_(),
                currentPos.m_123343_(),
                SoundEvents.f_11744_,
                SoundSource.PLAYERS,
                0.5F,
                1.0F
            );
        }
    }

    private void handleServerSideLogic(Player player) {
        if (!this.m_9236_().f_46443_) {
            this.handleOwnerState(player);
            this.handlePullingMovement(player);
        }
    }

    /**
     * Termination wins over range. Being farther than maxRange only flags retraction, and the
     * packets are sent again on every call while the hook stays out of range, not just when the
     * flag changes.
     */
    private void handleOwnerState(Player player) {
        if (shouldTerminateHookshot(player)) {
            this.m_6074_();
        } else if (player.m_20270_(this) > this.maxRange) {
            this.shouldRetract = true;

            // The ServerPlayer casts rely on this path running only from handleServerSideLogic's
            // server branch.
            ModMessages.sendToNearbyClients(
                new HookshotRetractingS2CPacket(this.m_19879_(), this.shouldRetract),
                (ServerPlayer) player
            );
    
            ModMessages.sendToPlayer(
                new HookshotRetractingS2CPacket(this.m_19879_(), this.shouldRetract),
                (ServerPlayer) player
            );
        }
    }

    // Check conditions for stopping the hookshot
    protected boolean shouldTerminateHookshot(Player player) {
        // Ends the hook when m_21224_ holds for the owner, when f_19797_ equals exactly 50, or
        // when neither hand holds the same hookshotStack instance.
        return (player.m_21224_() || this.f_19797_ == 50 || (player.m_21205_() != hookshotStack && player.m_21206_() != hookshotStack));
    }

    private void handlePullingMovement(Player player) {
        // Pulling needs the stack still held, checked by reference, and isPulling, which m_8060_
        // sets on a block hit.
        if ((player.m_21205_() == hookshotStack || player.m_21206_() == hookshotStack) && isPulling) {
            pullOwnerTowardsHookshot(player);
        }
    }

    private void handleRetracting(Player player) {
        if (this.shouldRetract) {
            // Uses the owner's current m_7655_ hand; getHookshotHoldPosition switches to the other
            // hand if this one holds no BaseHookshotItem. The target point is then raised by 0.3.
            Vec3 handPos = this.getHookshotHoldPosition(1.0F, player, player.m_7655_());
            handPos = new Vec3(handPos.f_82479_, handPos.f_82480_ + 0.3D, handPos.f_82481_);
            Vec3 hookPos = this.m_20182_();

            Vec3 direction = handPos.m_82546_(hookPos);
            final double retractSpeed = 1.2D;

            // Velocity is replaced on each call by a unit vector toward the hand scaled to 1.2, so
            // the return speed does not depend on distance.
            this.m_20256_(direction.m_82541_().m_82490_(retractSpeed));
            this.m_36790_(true);

            // Within 1.5 of the owner the hook is removed, which also clears the pull state
            // through m_6074_.
            if (player.m_20270_(this) < 1.5D) {
                this.m_6074_();
            }
        }
    }

    public void pullOwnerTowardsHookshot(Player player) {
        // Paired with resetOwnerGravity's m_20242_(false) when the hook leaves the world.
        player.m_20242_(true);

        final double pullSpeed = this.maxSpeed / 9;

        if (this.attachedHorse != null) {
            // With a horse attached, the hook is moved to the horse's bounding-box centre on each
            // call, so the pull follows a moving horse.
            this.m_146884_(attachedHorse.m_20191_().m_82399_());
        }
        
        // Determine speed and direction
        Vec3 distance = this.m_20182_().m_82546_(player.m_20182_().m_82520_(0, (player.m_20206_() / 2), 0));
        // Measured from the owner's mid-height. E.g. a hook 3 ahead and 4 up with pullSpeed 0.3
        // gives a distance length of 5 and motion (0.18, 0.24, 0).
        Vec3 motion = distance.m_82541_().m_82542_(pullSpeed, pullSpeed, pullSpeed);

        // Update motion based on distance
        motion = this.adjustMotionForGroundLevel(distance, motion);
        // The ground step can zero y and this step can zero x and z; when both apply, the owner
        // gets zero motion.
        motion = this.adjustMotionForUpwardMovement(distance, player, motion);

        player.f_19789_ = 0.0F;
        player.m_20256_(motion);
        player.f_19864_ = true;

        // Must run before prevDistance is overwritten below, since it compares against the
        // previous call's value.
        this.handleBlockCollision(distance);

        // The owner mounts once within half the horse's width of its centre, and the hook is then
        // removed.
        if (this.attachedHorse != null && distance.m_82553_() < attachedHorse.m_20205_() / 2) {
            player.m_20329_(attachedHorse);
            this.m_6074_();
        }

        this.prevDistance = distance.m_82553_();
    }

    // Adjust motion for ground levels
    private Vec3 adjustMotionForGroundLevel(Vec3 distance, Vec3 motion) {
        // Within 0.1 vertically the pull becomes flat; e.g. dy 0.05 with motion (0.3, 0.01, 0)
        // becomes (0.3, 0, 0).
        if (Math.abs(distance.f_82480_) < 0.1D) {
            motion = new Vec3(
                motion.f_82479_,
                0,
                motion.f_82481_
            );
        }

        return motion;
    }

    // Adjust motion for vertical movement
    private Vec3 adjustMotionForUpwardMovement(Vec3 distance, Entity target, Vec3 motion) {
        // The threshold is the length of (w/2, 0, w/2) divided by 1.4. E.g. width 0.6 gives about
        // 0.303, so a smaller horizontal gap leaves only vertical motion.
        if (new Vec3(distance.f_82479_, 0, distance.f_82481_).m_82553_() < (new Vec3(
            target.m_20205_() / 2,
            0,
            target.m_20205_() / 2
        )).m_82553_() / 1.4) {
            motion = new Vec3(
                0,
                motion.f_82480_,
                0
            );
        }

        return motion;
    }

    private void handleBlockCollision(Vec3 distance) {
        // Removes the hook on overshoot, when the distance grew while the previous one was already
        // under 1, or when the horizontal gap drops below 0.3.
        if (distance.m_82553_() > this.prevDistance && this.prevDistance < 1) {
            this.m_6074_();
        } else if ((new Vec3(distance.f_82479_, 0, distance.f_82481_)).m_82553_() < 0.3) {
            this.m_6074_();
        }
    }

    /**
     * Runs on any removal. resetOwnerGravity skips a null player, as when getShootingPlayer finds
     * no player for the stored UUID.
     */
    public void onRemovedFromWorld() {
        super.onRemovedFromWorld();
        this.resetOwnerGravity(this.getShootingPlayer());
    }

    private void resetOwnerGravity(Player player) {
        if (!this.m_9236_().f_46443_ && player != null) {
            player.m_20242_(false);
        }
    }

    // Start pulling if the hookshot hits a block during flight
    @Override
    protected void m_8060_(@NotNull BlockHitResult blockHitResult) {
        super.m_8060_(blockHitResult);
        this.isPulling = true;
    }

    /**
     * Validation comes first, so a non-positive range or velocity throws before any state changes.
     * Roll is added into pitch only for y; e.g. pitch 0, yaw 0 and roll 0 give direction (0, 0,
     * 1).
     */
    public void setProperties(ItemStack stack, double maxRange, double maxVelocity, float pitch, float yaw, float roll,
            float modifierZ) {
        this.validateProperties(maxRange, maxVelocity);

        final float degToRad = 0.017453292F;
        final float x = -Mth.m_14031_(yaw * degToRad) * Mth.m_14089_(pitch * degToRad);
        final float y = -Mth.m_14031_((pitch + roll) * degToRad);
        final float z = Mth.m_14089_(yaw * degToRad) * Mth.m_14089_(pitch * degToRad);

        this.m_6686_(x, y, z, modifierZ, 0.0F);

        this.hookshotStack = stack;
        this.maxRange = maxRange;
        this.maxSpeed = maxVelocity;
    }

    // Validate ranges for velocity and max range
    private void validateProperties(double maxRange, double maxVelocity) {
        if (maxRange <= 0) {
            throw new IllegalArgumentException("Maximum range must be greater than 0");
        }
        if (maxVelocity <= 0) {
            throw new IllegalArgumentException("Maximum velocity must be greater than 0");
        }
    }

    /**
     * The owner reset happens before super.m_6074_ and only on the branch where f_46443_ is false.
     */
    public void m_6074_() {
        if (!this.m_9236_().f_46443_) {
            this.resetOwnerState();
        }
        super.m_6074_();
    }

    /**
     * Zeroes the owner's motion so the pull does not carry on after removal, clears isPulling, and
     * sets ShotHook to false on the stored stack's tag.
     */
    private void resetOwnerState() {
        if (this.m_19749_() instanceof Player player) {
            player.m_20334_(0.0D, 0.0D, 0.0D);
            player.f_19864_ = true;
        }
        this.isPulling = false;

        if (this.hookshotStack != null) {
            this.hookshotStack.m_41784_().m_128379_("ShotHook", false);
        }
    }

    public boolean m_20068_() {
        return true;
    }

    @OnlyIn(Dist.CLIENT)
    public boolean m_6783_(double distance) {
        // E.g. a box value of 0.5 gives 2, times 64 is 128, so squared distances below 16384 pass;
        // NaN falls back to 4.
        double viewDistance = this.m_20191_().m_82309_() * 4.0D;
        if (Double.isNaN(viewDistance)) {
            viewDistance = 4.0D;
        }

        viewDistance *= 64.0D;
        return distance < viewDistance * viewDistance;
    }

    public boolean m_6000_(double pX, double pY, double pZ) {
        return super.m_6000_(pX, pY, pZ);
    }

    protected SoundEvent m_7239_() {
        return SoundEvents.f_12064_;
    }

    public void onAddedToWorld() {
        super.onAddedToWorld();
        this.m_36781_(BASE_DAMAGE);
    }

    /**
     * Only the shooter UUID is added to the parent's data; stack, range, speed and the pulling and
     * retract flags are not saved, so a reloaded hook has their defaults.
     */
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        if (this.shootingPlayerUUID != null) {
            compound.m_128362_("ShootingPlayerUUID", this.shootingPlayerUUID);
        }

    }

    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        if (compound.m_128403_("ShootingPlayerUUID")) {
            this.shootingPlayerUUID = compound.m_128342_("ShootingPlayerUUID");
        }

    }

    protected ItemStack m_7941_() {
        return ItemStack.f_41583_;
    }

    protected boolean m_142470_(Player pPlayer) {
        return false;
    }

    protected float m_6882_() {
        return WATER_INERTIA;
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /**
     * Uses the hand holding a BaseHookshotItem, flipping if the given hand does not. The sideways
     * offset is -0.22 when that hand is on the player's right and +0.22 otherwise.
     */
    public Vec3 getHookshotHoldPosition(float pPartialTicks, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        Item item = itemStack.m_41720_();

        if (!(item instanceof BaseHookshotItem)) {
            hand = hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        }

        HumanoidArm mainArm = player.m_5737_();
        boolean mainHandIsActive = mainArm == HumanoidArm.RIGHT && hand == InteractionHand.MAIN_HAND || mainArm == HumanoidArm.LEFT && hand == InteractionHand.OFF_HAND;

        // Calculate the initial position offset for the hand.
        double handOffset = 0.22D * (mainHandIsActive ? -1.0D : 1.0D);

        // Calculate the pitch and yaw rotations w/ respect to the player.
        float pitchRad = Mth.m_14179_(pPartialTicks * 0.5F, player.m_146909_(), player.f_19860_) * ((float)Math.PI / 180F);
        // Pitch above is interpolated with half of pPartialTicks, yaw with the full value.
        float yawRad = Mth.m_14179_(pPartialTicks, player.f_20884_, player.f_20883_) * ((float)Math.PI / 180F);

        if (player.m_21255_() || player.m_21209_()) {
            // Roll the hand position by the angle between movement and look direction.
            Vec3 lookDir = player.m_20252_(pPartialTicks);
            Vec3 velocity = player.m_20184_();
            double horizontalSpeedSq = velocity.m_165925_();
            double horizontalLookSq = lookDir.m_165925_();
            float swimAngle;

            if (horizontalSpeedSq > 0.0D && horizontalLookSq > 0.0D) {
                // E.g. moving along +x while looking along +z gives cosAngle 0 and cross 1, so
                // swimAngle is +π/2; the sign of cross picks the side.
                double cosAngle = (velocity.f_82479_ * lookDir.f_82479_ + velocity.f_82481_ * lookDir.f_82481_) / Math.sqrt(horizontalSpeedSq * horizontalLookSq);
                double cross = velocity.f_82479_ * lookDir.f_82481_ - velocity.f_82481_ * lookDir.f_82479_;
                swimAngle = (float)(Math.signum(cross) * Math.acos(cosAngle));
            } else {
                // Zero when either horizontal part is zero, which avoids dividing by zero above.
                swimAngle = 0.0F;
            }

            // The offset is rolled by -swimAngle, then pitched, then yawed, and finally added to
            // the interpolated position.
            return player.m_20318_(pPartialTicks).m_82549_(new Vec3(handOffset, -0.11D, 0.85D).m_82535_(-swimAngle).m_82496_(-pitchRad).m_82524_(-yawRad));
        } else if (player.m_6067_()) {
            // If the player is visually swimming, use a swimming offset.
            return player.m_20318_(pPartialTicks).m_82549_(new Vec3(handOffset, 0.2D, -0.15D).m_82496_(-pitchRad).m_82524_(-yawRad));
        } else {
            // In the default case, calculate the hand position using the player's bounding box height, crouching state, and yaw.
            double handY = player.m_20191_().m_82376_() - 1.0D;
            // The height is the box height minus 1; only yaw is applied to this offset.
            double handZ = player.m_6047_() ? -0.2D : 0.07D;

            return player.m_20318_(pPartialTicks).m_82549_(new Vec3(handOffset, handY, handZ).m_82524_(-yawRad));
        }
    }
}
