/*
 * Drives a thrown boomerang that flies out, turns back on a hit or after a short time, and returns
 * its stack to the thrower. Each tick runs the parent tick, impact checks while outbound,
 * hand-written movement, rotation smoothing and drag, then the return logic. Items and experience
 * orbs it passes while returning are mounted as passengers and handed over on arrival. The
 * RETURNING flag is synced data shared by every hit handler, and once set the impact loop stops.
 * The owner is kept as a UUID and resolved lazily on the server, so a thrower can be found again
 * after a reload.
 */
package net.elmeno.mastersword.entity.custom;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.elmeno.mastersword.enchantment.BoomerangEnchantmentEffects;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.network.packet.StopBoomerangSoundS2CPacket;
import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.util.FriendlyFireHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

public class BoomerangProjectileEntity extends Projectile {
    private static final double BASE_DAMAGE = 2.0;

    /**
     * The carried stack and the returning flag are synced entity data, so the client sees the
     * thrown item and its state; defaults come from m_8097_.
     */
    private static final EntityDataAccessor<ItemStack> STACK = SynchedEntityData.m_135353_(BoomerangProjectileEntity.class,
            EntityDataSerializers.f_135033_);
    private static final EntityDataAccessor<Boolean> RETURNING = SynchedEntityData.m_135353_(BoomerangProjectileEntity.class,
            EntityDataSerializers.f_135035_);
    private static final String TAG_RETURNING = "returning";
    private static final String TAG_LIVE_TIME = "liveTime";
    private static final String TAG_BLOCKS_BROKEN = "hitCount";
    private static final String TAG_RETURN_SLOT = "returnSlot";
    private static final String TAG_ITEM_STACK = "itemStack";
    protected int liveTime;
    protected LivingEntity owner;
    private int slot;
    private int blockHitCount;
    /**
     * Entities whose ids are in this set are skipped by raycastEntities; when it is null nothing
     * is filtered on this basis.
     */
    private IntOpenHashSet entitiesHit;
    private UUID ownerId;

    /**
     * Spawns at the caster's position lifted by caster.m_20192_() and records the caster's UUID,
     * which getThrower resolves later.
     */
    public BoomerangProjectileEntity(EntityType<? extends Projectile> type, Level world, LivingEntity caster) {
        super(type, world);
        Vec3 pos = caster.m_20182_();
        m_6034_(pos.f_82479_, pos.f_82480_ + caster.m_20192_(), pos.f_82481_);
        ownerId = caster.m_20148_();
    }

    public BoomerangProjectileEntity(EntityType<? extends Projectile> entityType, Level world) {
        super(entityType, world);
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // The sound pitch ranges over 0.8 to 1.0, since the random float is scaled by 0.2 on top
        // of 0.8.
        this.f_19853_.m_6269_(null, this, ModSounds.BOOMERANG.get(), SoundSource.NEUTRAL,
                1F, 0.8F + this.f_19853_.f_46441_.m_188501_() * 0.2F);
    }

    /**
     * Sets the motion and facing from a direction, with a gaussian spread scaled by the inaccuracy.
     */
    @Override
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        // The direction is normalized before the gaussian spread is added, so inaccuracy scales
        // the spread on a unit vector and velocity alone sets the final speed.
        Vec3 vec = (new Vec3(x, y, z)).m_82541_()
                .m_82520_(
                f_19796_.m_188583_() * 0.007499999832361937D * inaccuracy,
                f_19796_.m_188583_() * 0.007499999832361937D * inaccuracy,
                f_19796_.m_188583_() * 0.007499999832361937D * inaccuracy
        ).m_82490_(velocity);
        m_20256_(vec);

        float xz = (float) vec.m_165924_();
        // 57.2957763671875 is the radians-to-degrees factor; yaw comes from atan2 of x over z and
        // pitch from y over the horizontal length.
        this.m_146922_((float) (Mth.m_14136_(vec.f_82479_, vec.f_82481_) * 57.2957763671875D));
        this.m_146926_((float) (Mth.m_14136_(vec.f_82480_, xz) * 57.2957763671875D));
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
    }

    @Override
    protected void m_5790_(@NotNull EntityHitResult result) {
        // The ender dragon is ignored entirely: no damage, and the boomerang keeps flying instead
        // of turning back.
        super.m_5790_(result);
        Entity entity = result.m_82443_();
        Entity thrower = this.getThrower();

        if(entity instanceof EnderDragon) {
            return;
        }

        if (entity instanceof LivingEntity living) {
            boolean shouldDamage = true;

            if (thrower instanceof Player player) {
                // Only player throwers are checked against FriendlyFireHelper; other throwers
                // always deal damage.
                shouldDamage = FriendlyFireHelper.checkFriendlyFire(living, player);
            }

            if (shouldDamage) {
                living.m_6469_(this.m_269291_().m_269390_(this, thrower), (float) BASE_DAMAGE);
                // The ServerLevel cast assumes server-side execution, which holds here because
                // checkImpact returns early on the client.
                BoomerangEnchantmentEffects.applyHit(this.getStack(), living, this.getThrower(), (ServerLevel) this.m_9236_());

                // Horizontal push is 0.5 × 0.6 = 0.3 scaled by one minus knockback resistance,
                // clamped at zero; at resistance 0.4 this gives 0.3 × 0.6 = 0.18. Purely vertical
                // motion normalizes to zero, so the length check skips knockback.
                double knockback = 0.5D;
                double knockbackResistance = Math.max(0, 1 - living.m_21133_(Attributes.f_22278_));
                Vec3 vec3 = this.m_20184_().m_82542_(1, 0, 1).m_82541_().m_82490_(knockback * 0.6 * knockbackResistance);
                if (vec3.m_82556_() > 0) {
                    living.m_5997_(vec3.f_82479_, 0.2, vec3.f_82481_);
                }
            }

            // Any living entity turns the boomerang back, even when friendly fire blocked the
            // damage.
            this.setReturning();
        }
    }

    /**
     * Sets motion, and on the first call, while both previous rotations are still zero, derives
     * yaw and pitch from the vector so rendering does not start facing a default direction.
     */
    public void m_6001_(double x, double y, double z) {
        this.m_20334_(x, y, z);
        if (this.f_19860_ == 0.0F && this.f_19859_ == 0.0F) {
            float horizontalSq = (float) Math.sqrt(x * x + z * z);;
            this.m_146922_((float)(Mth.m_14136_(x, z) * 57.2957763671875D));
            this.m_146926_((float)(Mth.m_14136_(y, horizontalSq) * 57.2957763671875D));
            this.f_19859_ = this.m_146908_();
            this.f_19860_ = this.m_146909_();
        }
    }

    @Override
    protected void m_8097_() {
        // Defaults used until setThrowData or loading replaces the stack.
        this.f_19804_.m_135372_(STACK, new ItemStack(ModItems.BOOMERANG.get()));
        this.f_19804_.m_135372_(RETURNING, false);
    }

    /**
     * Casts a ray from the current position along one tick of motion. The first pass tests
     * entities once, and later passes clip against block colliders until a miss. A block hit
     * reaches clank through m_6532_, which sets RETURNING and ends the loop.
     */
    protected void checkImpact() {
        if(m_9236_().f_46443_) return;
        Vec3 motion = this.m_20184_();
        Vec3 position = this.m_20182_();
        Vec3 rayEnd = position.m_82549_(motion);
        boolean doEntities = true;

        while (this.m_6084_() && !this.isReturning()) {
            if (doEntities) {
                EntityHitResult result = this.raycastEntities(position, rayEnd);
                if (result != null) {
                    this.m_6532_(result);
                }
                // Entities are checked once; a hit that doesn't turn the boomerang around must not be repeated forever
                doEntities = false;
            } else {
                HitResult result = m_9236_().m_45547_(new ClipContext(position, rayEnd, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
                if (result.m_6662_() == HitResult.Type.MISS) {
                    break;
                } else {
                    this.m_6532_(result);
                }
            }

        }
    }

    @Nullable
    protected EntityHitResult raycastEntities(Vec3 from, Vec3 to) {
        // The search box is the bounding box stretched by motion and grown by one block. Other
        // boomerangs pass even if not otherwise hittable, while the thrower and already recorded
        // ids are excluded.
        return ProjectileUtil.m_37304_(this.m_9236_(), this, from, to, this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0D), (entity) ->
                !entity.m_5833_() && entity.m_6084_() && (entity.m_6087_() || entity instanceof BoomerangProjectileEntity) && entity != this.getThrower() && (this.entitiesHit == null || !this.entitiesHit.contains(entity.m_19879_())));
    }

    @Override
    protected void m_6532_(@Nonnull HitResult result) {
        // The parent handles the hit first, and block hits additionally turn the boomerang back,
        // so the block loop in checkImpact always terminates after a hit.
        super.m_6532_(result);
        if (result.m_6662_() == HitResult.Type.BLOCK) {
            this.clank();
        }
    }

    public void clank() {
        this.setReturning();
    }

    protected void setReturning() {
        this.f_19804_.m_135381_(RETURNING, true);
    }

    @Nullable
    public LivingEntity getThrower() {
        // The lookup only runs on the server. If the UUID does not resolve to a living entity,
        // ownerId is cleared, so later calls return null without searching again.
        if (this.owner == null && this.ownerId != null && this.m_9236_() instanceof ServerLevel) {
            Entity entity = ((ServerLevel) this.m_9236_()).m_8791_(this.ownerId);
            if (entity instanceof LivingEntity) {
                this.owner = (LivingEntity) entity;
            } else {
                this.ownerId = null;
            }
        }

        return this.owner;
    }

    public ItemStack getStack() {
        return this.f_19804_.m_135370_(STACK);
    }

    public void setStack(ItemStack stack) {
        this.f_19804_.m_135381_(STACK, stack);
    }

    @Override
    protected boolean m_7310_(@Nonnull Entity passenger) {
        return super.m_7310_(passenger) || passenger instanceof ItemEntity || passenger instanceof ExperienceOrb;
    }

    @Override
    public double m_6048_() {
        return 0;
    }

    public boolean isReturning() {
        return this.f_19804_.m_135370_(RETURNING);
    }

    /**
     * slot is the inventory index the stack is put back into on return.
     */
    public void setThrowData(int slot, ItemStack stack) {
        this.slot = slot;
        this.setStack(stack.m_41777_());
    }

    private void giveItemToPlayer(Player player, ItemEntity itemEntity) {
        // Zero pickup delay lets the player's touch collect it at once; whatever survives is
        // passed to player.m_36176_ and the entity discarded, so the items are not handed over
        // twice.
        itemEntity.m_32010_(0);
        itemEntity.m_6123_(player);

        if (itemEntity.m_6084_()) {
            ItemStack stack = itemEntity.m_32055_();
            player.m_36176_(stack, false);
            itemEntity.m_146870_();
        }
    }

    public boolean hasDrag() {
        return true;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public boolean m_6783_(double distance) {
        // Render range is the average box size × 4 × 64 blocks, compared squared; a 0.25 box gives
        // 64 blocks, so distances below 4096 squared render. NaN sizes fall back to 4.
        double size = this.m_20191_().m_82309_() * 4.0D;
        if (Double.isNaN(size)) {
            size = 4.0D;
        }

        size *= 64.0D;
        return distance < size * size;
    }

    @Override
    public void m_8119_() {
        Vec3 pos = this.m_20182_();
        // Stores the pre-tick position as the previous position for interpolation before the
        // parent tick runs.
        this.f_19790_ = pos.f_82479_;
        this.f_19791_ = pos.f_82480_;
        this.f_19792_ = pos.f_82481_;
        super.m_8119_();
        if (this.m_9236_() instanceof ServerLevel serverLevel) BoomerangEnchantmentEffects.spawnGaleTrail(this.getStack(), serverLevel, this.m_20185_(), this.m_20186_(), this.m_20189_());

        if (!this.isReturning()) {
            this.checkImpact();
        }

        Vec3 ourMotion = this.m_20184_();
        // Movement is applied manually from the pre-tick position plus current motion.
        this.m_6034_(pos.f_82479_ + ourMotion.f_82479_, pos.f_82480_ + ourMotion.f_82480_, pos.f_82481_ + ourMotion.f_82481_);

        float horizontalSq = (float) ourMotion.m_165924_();
        this.m_146922_((float) (Mth.m_14136_(ourMotion.f_82479_, ourMotion.f_82481_) * 57.2957763671875D));
        this.m_146926_((float) (Mth.m_14136_(ourMotion.f_82480_, horizontalSq) * 57.2957763671875D));
        // The previous rotations are shifted by 360 until within 180 degrees of the new ones, so
        // the 0.2 lerp below turns the short way; for example previous yaw 170 and new yaw -170
        // becomes previous -190.
        while (this.m_146909_() - this.f_19860_ < -180.0F) {
            this.f_19860_ -= 360.0F;
        }

        while (this.m_146909_() - this.f_19860_ >= 180.0F) {
            this.f_19860_ += 360.0F;
        }

        while (this.m_146908_() - this.f_19859_ < -180.0F) {
            this.f_19859_ -= 360.0F;
        }

        while (this.m_146908_() - this.f_19859_ >= 180.0F) {
            this.f_19859_ += 360.0F;
        }

        this.m_146926_(Mth.m_14179_(0.2F, this.f_19860_, this.m_146909_()));
        this.m_146922_(Mth.m_14179_(0.2F, this.f_19859_, this.m_146908_()));

        float drag;
        // Water slows motion to 0.8 per tick and spawns trailing particles; air keeps 0.99.
        if (this.m_20069_()) {
            this.m_9236_().m_7106_(ParticleTypes.f_123795_, pos.f_82479_ - ourMotion.f_82479_ * 0.25D, pos.f_82480_ - ourMotion.f_82480_ * 0.25D, pos.f_82481_ - ourMotion.f_82481_ * 0.25D, ourMotion.f_82479_, ourMotion.f_82480_, ourMotion.f_82481_);
            this.hasDrag();

            drag = 0.8F;
        } else {
            drag = 0.99F;
        }

        if (this.hasDrag()) {
            this.m_20256_(ourMotion.m_82490_(drag));
        }

        pos = this.m_20182_();
        this.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        if (!this.m_6084_()) {
            return;
        }

        ItemStack stack = this.getStack();
        boolean returning = this.isReturning();

        ++this.liveTime;
        LivingEntity owner = this.getThrower();

        if (owner != null && owner.m_6084_() && owner instanceof Player) {
            if (!returning) {
                // The outbound phase ends at the tick where liveTime reaches 16.
                if (this.liveTime > 15) {
                    this.setReturning();
                }
            } else {
                // The returning boomerang ignores collisions; nearby loose items (within one
                // block) and orbs (within two) that are not already riding something are mounted
                // on it, and items get a pickup delay of 5 so nobody grabs them in flight.
                this.f_19794_ = true;
                List<ItemEntity> items = this.m_9236_().m_45976_(ItemEntity.class, this.m_20191_().m_82400_(1.0D));
                List<ExperienceOrb> xp = this.m_9236_().m_45976_(ExperienceOrb.class, this.m_20191_().m_82400_(2.0D));
                Vec3 ourPos = this.m_20182_();

                for (ItemEntity item : items) {
                    if (item.m_20159_()) continue;
                    item.m_20329_(this);
                    item.m_32010_(5);
                }

                for (ExperienceOrb xpOrb : xp) {
                    if (xpOrb.m_20159_()) continue;
                    xpOrb.m_20329_(this);
                }

                Vec3 ownerPos = owner.m_20182_().m_82520_(0.0D, 1.0D, 0.0D);
                Vec3 motion = ownerPos.m_82546_(ourPos);

                double motionMag = 3.5D;
                // The threshold is compared against the squared distance to a point one block
                // above the owner's feet, so arrival happens within about 1.87 blocks.
                if (motion.m_82556_() < motionMag) {
                    Player player = (Player) owner;
                    Inventory inventory = player.m_150109_();
                    ItemStack stackInSlot = inventory.m_8020_(this.slot);

                    if (!this.m_9236_().f_46443_) {
                        if (!stack.m_41619_()) {
                            // The stack goes back into its original slot only if that slot is
                            // empty; otherwise it is added to the inventory, and if that fails or
                            // the player is dead it goes through player.m_36176_.
                            if (player.m_6084_() && stackInSlot.m_41619_()) {
                                inventory.m_6836_(this.slot, stack);
                            } else if (!player.m_6084_() || !inventory.m_36054_(stack)) {
                                player.m_36176_(stack, false);
                            }
                        }

                        if (player.m_6084_()) {
                            for (ItemEntity item : items) {
                                if (item.m_6084_()) {
                                    this.giveItemToPlayer(player, item);
                                }
                            }
                            for (ExperienceOrb xpOrb : xp) {
                                if (xpOrb.m_6084_()) {
                                    xpOrb.m_6123_(player);
                                }
                            }
                            for (Entity riding : this.m_20197_()) {
                                if (!riding.m_6084_()) continue;

                                if (riding instanceof ItemEntity) {
                                    this.giveItemToPlayer(player, (ItemEntity) riding);
                                } else if (riding instanceof ExperienceOrb) {
                                    riding.m_6123_(player);
                                }
                            }
                        }

                        // Nearby clients and the thrower both get the stop-sound packet before the
                        // entity is discarded.
                        ModMessages.sendToNearbyClients(new StopBoomerangSoundS2CPacket(player.m_19879_()), (ServerPlayer) player);
                        ModMessages.sendToPlayer(new StopBoomerangSoundS2CPacket(player.m_19879_()), (ServerPlayer) player);
                        this.m_146870_();
                    }
                } else {
                    // Otherwise it homes on the owner at a fixed speed of 1.025 per tick,
                    // replacing motion each tick so drag does not build up.
                    this.m_20256_(motion.m_82541_().m_82490_(1.025F));
                }
            }
        } else {
            if (!this.m_9236_().f_46443_) {
                // Without a living player owner, the boomerang is nudged up out of any block it
                // overlaps and dropped as its stack at that spot.
                while (this.m_5830_()) {
                    this.m_6034_(this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_());
                }

                this.m_5552_(stack, 0.0F);
                this.m_146870_();
            }
        }
    }

    @Override
    protected void m_8060_(@NotNull BlockHitResult ray) {
        super.m_8060_(ray);
        this.setReturning();

        // The lever or button is looked up at the boomerang's own block position, not the hit
        // result's position.
        BlockPos blockPos = this.m_20183_();
        BlockState state = this.m_9236_().m_8055_(blockPos);

        if (state.m_60734_() instanceof LeverBlock leverBlock) {
            leverBlock.m_54676_(state, this.m_9236_(), blockPos);
        }

        if (state.m_60734_() instanceof ButtonBlock buttonBlock) {
            buttonBlock.m_51116_(state, this.m_9236_(), blockPos);
        }
    }

    @Override
    public void m_6123_(@NotNull Player player) {
        // The parent touch logic runs only when m_150171_ accepts the player or there is no owner.
        if (this.m_150171_(player) || this.m_19749_() == null) {
            super.m_6123_(player);
        }
    }

    @Override
    public void m_7378_(@Nonnull CompoundTag compound) {
        super.m_7378_(compound);
        this.f_19804_.m_135381_(RETURNING, compound.m_128471_(TAG_RETURNING));
        this.liveTime = compound.m_128451_(TAG_LIVE_TIME);
        this.blockHitCount = compound.m_128451_(TAG_BLOCKS_BROKEN);
        this.slot = compound.m_128451_(TAG_RETURN_SLOT);
        if (compound.m_128441_(TAG_ITEM_STACK)) {
            this.setStack(ItemStack.m_41712_(compound.m_128469_(TAG_ITEM_STACK)));
        } else {
            this.setStack(new ItemStack(ModItems.BOOMERANG.get()));
        }
        // Type 11 is the NBT int-array type, matching the UUID tag written by m_7380_.
        if (compound.m_128425_("owner", 11)) {
            Tag tag = compound.m_128423_("owner");
            if (tag != null) {
                this.ownerId = NbtUtils.m_129233_(tag);
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128379_(TAG_RETURNING, this.isReturning());
        compound.m_128405_(TAG_LIVE_TIME, this.liveTime);
        compound.m_128405_(TAG_BLOCKS_BROKEN, this.blockHitCount);
        compound.m_128405_(TAG_RETURN_SLOT, this.slot);
        compound.m_128365_(TAG_ITEM_STACK, this.getStack().serializeNBT());
        if (this.ownerId != null) {
            compound.m_128365_("owner", NbtUtils.m_129226_(this.ownerId));
        }
    }

    @Override
    public boolean m_6072_() {
        return false;
    }

    @Override
    protected boolean m_5603_(Entity entity) {
        // Live item entities count as hittable on top of the parent's rules.
        return super.m_5603_(entity) || entity.m_6084_() && entity instanceof ItemEntity;
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses Forge's spawn packet so the client builds this custom entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
