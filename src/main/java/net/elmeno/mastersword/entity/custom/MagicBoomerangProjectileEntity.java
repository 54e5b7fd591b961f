/*
 * Thrown boomerang that flies out, turns back, and carries loot home to its thrower. It turns back
 * when it hits a block or damages a living entity, or when it has been outgoing for more than 16
 * m_8119_ calls. Two synced values, STACK and RETURNING, hold the carried item and the direction.
 * The thrower is looked up lazily from ownerId. On the way back it picks up nearby items and
 * experience orbs as passengers. Once it is within about 1.87 blocks of the owner, it puts the
 * stack back in the recorded slot, hands over the cargo and removes itself. setThrowData must run
 * before the throw, or the slot stays 0 and the stack is the default boomerang.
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
import net.elmeno.mastersword.particle.custom.ColoredParticleType;
import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.util.FriendlyFireHelper;
import net.elmeno.mastersword.util.ParticleHelper;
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

public class MagicBoomerangProjectileEntity extends Projectile {
  /**
   * Damage dealt on every living-entity hit that passes the friendly-fire check, cast to float.
   */
  private static final double BASE_DAMAGE = 3.5;
  /**
   * Carried item stack, synced to clients; m_8097_ starts it as a fresh MAGIC_BOOMERANG stack.
   */
  private static final EntityDataAccessor<ItemStack> STACK =
      SynchedEntityData.m_135353_(MagicBoomerangProjectileEntity.class, EntityDataSerializers.f_135033_);
  /**
   * Direction flag, synced to clients. setReturning only ever sets it true; only m_7378_ can load
   * a false value back.
   */
  private static final EntityDataAccessor<Boolean> RETURNING =
      SynchedEntityData.m_135353_(MagicBoomerangProjectileEntity.class, EntityDataSerializers.f_135035_);

  private static final String TAG_RETURNING = "returning";

  private static final String TAG_LIVE_TIME = "magicBoomerangLiveTime";
  private static final String TAG_BLOCKS_BROKEN = "hitCount";
  private static final String TAG_RETURN_SLOT = "returnSlot";
  private static final String TAG_ITEM_STACK = "itemStack";

  /**
   * Cached thrower, filled from ownerId by getThrower.
   */
  protected LivingEntity owner;

  // Timer
  private int magicBoomerangLiveTime;
  /**
   * Inventory index that the stack is put back into when the boomerang gets home.
   */
  private int slot;
  private int blockHitCount;

  /**
   * Entity ids in this set are left out of the entity ray; while the set is null, no entity is
   * left out.
   */
  private IntOpenHashSet entitiesHit;
  private UUID ownerId;

  /**
   * Starts the projectile at the thrower's x and z, with y raised by livingEntity.m_20192_(), and
   * records the thrower's UUID.
   */
  public MagicBoomerangProjectileEntity(EntityType<? extends Projectile> type, Level level, LivingEntity livingEntity) {
    super(type, level);
    Vec3 pos = livingEntity.m_20182_();
    m_6034_(pos.f_82479_, pos.f_82480_ + (double)livingEntity.m_20192_(), pos.f_82481_);
    this.ownerId = livingEntity.m_20148_();
  }

  /**
   * Used without a thrower; ownerId stays null until m_7378_ loads one, and a boomerang without an
   * owner is dropped as an item on its first server m_8119_.
   */
  public MagicBoomerangProjectileEntity(EntityType<? extends Projectile> pEntityType, Level pLevel) {
    super(pEntityType, pLevel);
  }

  @Override
  public void onAddedToWorld() {
    super.onAddedToWorld();
    // Pitch is 0.8 plus a random value scaled by 0.2, so repeated throws do not sound identical.
    this.f_19853_.m_6269_(null, this, ModSounds.BOOMERANG.get(), SoundSource.NEUTRAL, 1.2F, 0.8F + this.f_19853_.f_46441_.m_188501_() * 0.2F);
  }

  // Set velocity
  public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
    // Inaccuracy amount
    Vec3 vec = (new Vec3(x, y, z)).m_82541_().m_82520_(this.f_19796_.m_188583_() * 0.0074999998323619366f * (double)inaccuracy, this.f_19796_.m_188583_() * 0.0074999998323619366f * (double)inaccuracy, this.f_19796_.m_188583_() * 0.0074999998323619366f * (double)inaccuracy).m_82490_((double)velocity);
    // The direction is normalized, each axis is jittered by a random value times 0.0075 times
    // inaccuracy, and the result is scaled by velocity; with inaccuracy 0 and velocity 1.5, a
    // throw along +x moves 1.5 per update.
    this.m_20256_(vec);
    float f = (float)vec.m_165924_();
    // Yaw and pitch come from Mth.m_14136_ of the motion components, converted from radians to
    // degrees by 180/π. The previous angles are then set equal to them so the first frame does not
    // blend from stale values.
    this.m_146922_((float)(Mth.m_14136_(vec.f_82479_, vec.f_82481_) * (double)(180F / (float)Math.PI)));
    this.m_146926_((float)(Mth.m_14136_(vec.f_82480_, (double)f) * (double)(180F / (float)Math.PI)));
    this.f_19859_ = this.m_146908_();
    this.f_19860_ = this.m_146909_();
  }

  @Override
  protected void m_5790_(EntityHitResult pResult) {
    super.m_5790_(pResult);
    Entity entity = pResult.m_82443_();

    float damage = (float) BASE_DAMAGE;

    Entity thrower = this.getThrower();

    if (entity instanceof LivingEntity livingEntity) {

      // Only a Player thrower goes through FriendlyFireHelper; any other thrower, or none, always
      // deals damage.
      boolean shouldDamage = true;
      if (thrower instanceof Player player) {
        // Desestimar los daños al mismo dueño o al jugador entre si
        shouldDamage = FriendlyFireHelper.checkFriendlyFire(livingEntity, player);
      }

      if (shouldDamage) {
        livingEntity.m_6469_(m_269291_().m_269390_(this, thrower), damage);
        BoomerangEnchantmentEffects.applyHit(this.getStack(), livingEntity, this.getThrower(), (ServerLevel) this.m_9236_());

        double base = 0.5D;
        // Knockback uses the horizontal motion direction scaled by 0.5 × 0.6 × (1 − knockback
        // resistance). Example: resistance 0.4 gives 0.3 × 0.6 = 0.18, and resistance 1 or more
        // gives 0 because of the max with 0.
        double knockbackResistance = Math.max(0.0D,1.0D - livingEntity.m_21133_(Attributes.f_22278_));
        Vec3 vec3 = this.m_20184_().m_82542_(1.0D, 0.0D, 1.0D).m_82541_().m_82490_(base * 0.6D * knockbackResistance);
        // If the motion has no horizontal part, the vector is zero and the push is skipped.
        if (vec3.m_82556_() > 0.0D) {
          livingEntity.m_5997_(vec3.f_82479_, 0.2D, vec3.f_82481_);
        }

        // The boomerang turns back only after damage; a hit on a non-living entity, or one refused
        // by the friendly-fire check, leaves it flying outward.
        this.setReturning();
      }
    }
  }

  /**
   * Sets the velocity to the args. Args: x, y, z
   */
  public void m_6001_(double x, double y, double z) {
    this.m_20334_(x, y, z);
    // Rotation is derived from the new motion only while both previous angles are still exactly 0,
    // so later calls change speed without turning the entity.
    if (this.f_19860_ == 0.0F && this.f_19859_ == 0.0F) {
      float f = (float)Math.sqrt(x * x + z * z);
      this.m_146922_((float)(Mth.m_14136_(x, z) * (double)(180F / (float)Math.PI)));
      this.m_146926_((float)(Mth.m_14136_(y, (double)f) * (double)(180F / (float)Math.PI)));
      this.f_19859_ = this.m_146908_();
      this.f_19860_ = this.m_146909_();
    }
  }

  @Override
  protected void m_8097_() {
    this.f_19804_.m_135372_(STACK, new ItemStack(ModItems.MAGIC_BOOMERANG.get()));
    this.f_19804_.m_135372_(RETURNING, false);
  }

  /**
   * Runs on the server only. It checks the ray for an entity hit once, then checks
   * blocks. It stops when the projectile dies, starts returning, or the block ray misses.
   */
  protected void checkImpact() {
    if (m_9236_().f_46443_) {
      return;
    }

    Vec3 motion = m_20184_();
    Vec3 position = this.m_20182_();
    // The ray runs from the current position one motion step ahead, and it is computed once for
    // the whole loop.
    Vec3 rayEnd = position.m_82549_(motion);

    boolean doEntities = true;
    while (this.m_6084_() && !isReturning()) {
      if (doEntities) {
        EntityHitResult result = raycastEntities(position, rayEnd);
        if (result != null) {
          this.m_6532_(result);
        }
        // Entities are checked once per call, so an entity hit that doesn't turn it back is not repeated.
        doEntities = false;
      }
      else {
        // Fluids are ignored, so only block collision shapes stop the ray.
        HitResult result = this.m_9236_().m_45547_(new ClipContext(position, rayEnd, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (result.m_6662_() == HitResult.Type.MISS) {
          return;
        }
        // A block hit reaches clank through m_6532_, which sets RETURNING and ends the loop.
        this.m_6532_(result);
      }
    }
  }

  @Nullable
  protected EntityHitResult raycastEntities(Vec3 from, Vec3 to) {
    // Searches the bounding box stretched by the motion and inflated by 1. It accepts live
    // entities for which m_5833_() is false and that are either pickable or another boomerang, and
    // it skips the thrower and any id in entitiesHit.
    return ProjectileUtil.m_37304_(this.m_9236_(), this, from, to,
        this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0D), (entity) -> !entity.m_5833_() && entity.m_6084_() && (entity.m_6087_() || entity instanceof MagicBoomerangProjectileEntity) && entity != this.getThrower() && (this.entitiesHit == null || !this.entitiesHit.contains(entity.m_19879_())));
  }

  @Override
  protected void m_6532_(@Nonnull HitResult result) {
    super.m_6532_(result);

    HitResult.Type type = result.m_6662_();
    // Entity results are handled by the parent dispatch into m_5790_; this method adds only the
    // turn-back for blocks.
    if (type == HitResult.Type.BLOCK) {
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

    // The lookup runs only on a ServerLevel and only while nothing is cached. If the UUID resolves
    // to something that is not a LivingEntity, ownerId is cleared so the lookup is not retried and
    // the thrower stays null.
    if (this.owner == null && this.ownerId != null && this.m_9236_() instanceof ServerLevel) {
      Entity entity = ((ServerLevel)this.m_9236_()).m_8791_(this.ownerId);
      if (entity instanceof LivingEntity) {
        this.owner = (LivingEntity)entity;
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

  protected boolean m_7310_(@Nonnull Entity passenger) {
    // Item entities and experience orbs are accepted as passengers, which is how the returning
    // boomerang carries them.
    return super.m_7310_(passenger) || passenger instanceof ItemEntity || passenger instanceof ExperienceOrb;
  }

  public double m_6048_() {
    return 0.0;
  }

  public boolean isReturning() {
    return this.f_19804_.m_135370_(RETURNING);
  }

  public void setThrowData(int slot, ItemStack stack) {
      this.slot = slot;
      // The synced stack is set to stack.m_41777_(), not to the caller's stack object.
      this.setStack(stack.m_41777_());
  }

  public void giveItemToPlayer(Player player, ItemEntity itemEntity) {
    // The item's delay value is set to 0 before the player's pickup is tried. If the entity is
    // still alive afterwards, its stack goes to player.m_36176_ and m_146870_ is called on the
    // entity.
    itemEntity.m_32010_(0);
    itemEntity.m_6123_(player);
    if (itemEntity.m_6084_()) {
      ItemStack drop = itemEntity.m_32055_();
      player.m_36176_(drop, false);
      itemEntity.m_146870_();
    }
  }

  public boolean hasDrag() {
    return true;
  }

  @OnlyIn(Dist.CLIENT)
  public boolean m_6783_(double distance) {
    // Render range comes from the bounding box size. Example: size 0.5 gives 2, times 64 gives
    // 128, so distances below 16384 (128 squared) render; a NaN size falls back to 4.
    double d0 = this.m_20191_().m_82309_() * 4.0D;
    if (Double.isNaN(d0)) {
      d0 = 4.0D;
    }

    d0 *= 64.0D;
    return distance < d0 * d0;
  }

  public void m_8119_() {
    // Stores the position at the start of the update in f_19790_/f_19791_/f_19792_ before the
    // parent update runs.
    Vec3 pos = this.m_20182_();
    this.f_19790_ = pos.f_82479_;
    this.f_19791_ = pos.f_82480_;
    this.f_19792_ = pos.f_82481_;

    super.m_8119_();

    // Random particles
    if (this.f_19796_.m_188503_(100) < 30) {
      double particleX = this.m_20185_() + this.f_19796_.m_188583_() * 0.1d;
      double particleY = this.m_20186_() + 0.1 + this.f_19796_.m_188583_() * 0.1d;
      double particleZ = this.m_20189_() + this.f_19796_.m_188583_() * 0.1d;

      ColoredParticleType.ColoredParticleData particleData = new ColoredParticleType.ColoredParticleData(0.73F, 0.92F, 0.99F);
      ParticleHelper.spawnParticle(this.f_19853_, particleData, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
    }
    // Enchantment trails are spawned only on a ServerLevel.
    if (this.m_9236_() instanceof ServerLevel serverLevel) BoomerangEnchantmentEffects.spawnTrail(this.getStack(), serverLevel, this.m_20185_(), this.m_20186_(), this.m_20189_());

    // Collision
    if (!isReturning()) {
      checkImpact();
    }

    Vec3 ourMotion = this.m_20184_();
    // The new position is pos, captured before the parent update, plus the current motion.
    this.m_6034_(pos.f_82479_ + ourMotion.f_82479_, pos.f_82480_ + ourMotion.f_82480_, pos.f_82481_ + ourMotion.f_82481_);

    float f = (float)ourMotion.m_165924_();
    this.m_146922_((float)(Mth.m_14136_(ourMotion.f_82479_, ourMotion.f_82481_) * (double)(180F / (float)Math.PI)));
    this.m_146926_((float)(Mth.m_14136_(ourMotion.f_82480_, (double)f) * (double)(180F / (float)Math.PI)));
    // These loops wrap the previous angles so each differs from the new one by less than 180
    // degrees. Example: a previous yaw of 170 and a new yaw of −170 give a difference of −340, so
    // the previous becomes −190 and the difference becomes 20.
    while(this.m_146909_() - this.f_19860_ < -180.0F) {
      this.f_19860_ -= 360.0F;
    }

    while(this.m_146909_() - this.f_19860_ >= 180.0F) {
      this.f_19860_ += 360.0F;
    }

    while(this.m_146908_() - this.f_19859_ < -180.0F) {
      this.f_19859_ -= 360.0F;
    }

    while(this.m_146908_() - this.f_19859_ >= 180.0F) {
      this.f_19859_ += 360.0F;
    }

    // Blends with factor 0.2 between the previous and the new angle, so the model turns smoothly
    // instead of snapping.
    this.m_146926_(Mth.m_14179_(0.2F, this.f_19860_, this.m_146909_()));
    this.m_146922_(Mth.m_14179_(0.2F, this.f_19859_, this.m_146908_()));

    float drag;
    // When m_20069_() is true, particles trail a quarter step behind and drag is 0.8 per update.
    // Otherwise drag is 0.99, so a speed of 1.0 drops to 0.99.
    if (this.m_20069_()) {
      this.m_9236_().m_7106_(ParticleTypes.f_123795_, pos.f_82479_ - ourMotion.f_82479_ * 0.25D, pos.f_82480_ - ourMotion.f_82480_ * 0.25D, pos.f_82481_ - ourMotion.f_82481_ * 0.25D, ourMotion.f_82479_, ourMotion.f_82480_, ourMotion.f_82481_);

      this.hasDrag();
      drag = 0.8F;
    } else {
      drag = 0.99F;
    }

    if (this.hasDrag()) {
      this.m_20256_(ourMotion.m_82490_((double)drag));
    }

    pos = this.m_20182_();
    this.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);

    if (!this.m_6084_()) {
      return;
    }

    ItemStack stack = this.getStack();
    boolean returning = this.isReturning();

    this.magicBoomerangLiveTime++;
    LivingEntity owner = this.getThrower();
    if (owner != null && owner.m_6084_() && owner instanceof Player) {
      if (!returning) {
        // The boomerang turns back on the 17th update of its flight unless a hit turned it
        // earlier.
        if (this.magicBoomerangLiveTime > 16) {
          this.setReturning();
        }
      } else {
        this.f_19794_ = true;

        // Items within 1 block and orbs within 2 blocks are gathered. Those for which m_20159_()
        // is false are attached with m_20329_(this), and each newly attached item gets a delay
        // value of 5.
        List<ItemEntity> items = this.m_9236_().m_45976_(ItemEntity.class, this.m_20191_().m_82400_(1.0D));
        List<ExperienceOrb> xp = this.m_9236_().m_45976_(ExperienceOrb.class, this.m_20191_().m_82400_(2.0D));
        Vec3 ourPos = this.m_20182_();

        for (ItemEntity item : items) {
          if (!item.m_20159_()) {
            item.m_20329_(this);
            item.m_32010_(5);
          }
        }

        for (ExperienceOrb xpOrb : xp) {
          if (!xpOrb.m_20159_())
            xpOrb.m_20329_(this);
        }

        // Aims one block above the owner's position.
        Vec3 ownerPos = owner.m_20182_().m_82520_(0.0D, (double)1.0F, 0.0D);
        Vec3 motion = ownerPos.m_82546_(ourPos);
        double motionMag = (double)3.5F;

        // 3.5 is compared with the squared distance, so the boomerang lands within about 1.87
        // blocks. Until then its speed is reset to 1.025 every update, pointing straight at the
        // target.
        if (motion.m_82556_() < motionMag) {
          Player player = (Player) owner;
          Inventory inventory = player.m_150109_();
          ItemStack stackInSlot = inventory.m_8020_(this.slot);
          if (!this.m_9236_().f_46443_) {
            // An empty stack is not delivered. If the owner is alive and the recorded slot is
            // empty, the stack goes into that slot. Otherwise m_36054_ tries the inventory, and if
            // that fails, or the owner is dead, the stack is dropped with m_36176_.
            if (!stack.m_41619_()) {
              if (player.m_6084_() && stackInSlot.m_41619_()) {
                inventory.m_6836_(this.slot, stack);
              } else if (!player.m_6084_() || !inventory.m_36054_(stack)) {
                player.m_36176_(stack, false);
              }
            }

            // Cargo goes to the owner only while the owner is alive. That covers loose items and
            // orbs from this update's search plus anything already riding, and entities no longer
            // alive are skipped.
            if (player.m_6084_()) {
              for (ItemEntity item : items) {
                if (item.m_6084_())
                  this.giveItemToPlayer(player, item);
              }

              for (ExperienceOrb xpOrb : xp) {
                if (xpOrb.m_6084_())
                  xpOrb.m_6123_(player);
              }

              for (Entity riding : this.m_20197_()) {
                if (!riding.m_6084_())
                  continue;

                if (riding instanceof ItemEntity) {
                  this.giveItemToPlayer(player, (ItemEntity) riding);
                } else if (riding instanceof ExperienceOrb) {
                  riding.m_6123_(player);
                }
              }
            }

            // The stop-sound packet goes to nearby clients and to the owner, then the boomerang
            // removes itself; all of this runs only when f_46443_ is false.
            ModMessages.sendToNearbyClients(new StopBoomerangSoundS2CPacket(player.m_19879_()), (ServerPlayer) player);
            ModMessages.sendToPlayer(new StopBoomerangSoundS2CPacket(player.m_19879_()), (ServerPlayer) player);
            this.m_146870_();
          }
        } else {
          this.m_20256_(motion.m_82541_().m_82490_(1.024999988079071D));
        }
      }
    } else if (!this.m_9236_().f_46443_) {
      // Without a live Player owner, the server lifts the boomerang one block at a time while
      // m_5830_() is true, drops its stack with offset 0, and removes it.
      while (this.m_5830_()) {
        this.m_6034_(this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_());
      }

      this.m_5552_(stack, 0.0F);
      this.m_146870_();
    }
  }

  // When magic boomerang hits any block ray
  @Override
  protected void m_8060_(@NotNull BlockHitResult ray) {
    super.m_8060_(ray);

    this.setReturning();

    // The block examined is the one at this entity's own block position, m_20183_(), not a
    // position read from ray.
    BlockPos blockPos = this.m_20183_();
    BlockState state = this.m_9236_().m_8055_(blockPos);

    // Levers and buttons at that position are triggered as if used, in addition to the turn-back.
    if (state.m_60734_() instanceof LeverBlock leverBlock) {
      leverBlock.m_54676_(state, this.m_9236_(), blockPos);
    }

    if (state.m_60734_() instanceof ButtonBlock buttonBlock) {
      buttonBlock.m_51116_(state, this.m_9236_(), blockPos);
    }
  }

  public void m_6123_(@NotNull Player pEntity) {
    // Player contact reaches the parent only when m_150171_ accepts the player or m_19749_() is
    // null.
    if (this.m_150171_(pEntity) || this.m_19749_() == null) {
      super.m_6123_(pEntity);
    }
  }

  public void m_7378_(@Nonnull CompoundTag compound) {
    super.m_7378_(compound);
    this.f_19804_.m_135381_(RETURNING, compound.m_128471_(TAG_RETURNING));
    this.magicBoomerangLiveTime = compound.m_128451_(TAG_LIVE_TIME);
    this.blockHitCount = compound.m_128451_(TAG_BLOCKS_BROKEN);
    this.slot = compound.m_128451_(TAG_RETURN_SLOT);
    // A missing item tag falls back to a fresh MAGIC_BOOMERANG stack, so the synced stack is never
    // left unset after loading.
    if (compound.m_128441_(TAG_ITEM_STACK)) {
      this.setStack(ItemStack.m_41712_(compound.m_128469_(TAG_ITEM_STACK)));
    } else {
      this.setStack(new ItemStack(ModItems.MAGIC_BOOMERANG.get()));
    }

    // Type 11 is the NBT int-array tag, the form that m_7380_ writes the owner UUID in through
    // NbtUtils.
    if (compound.m_128425_("owner", 11)) {
      Tag owner = compound.m_128423_("owner");
      if (owner != null) {
        this.ownerId = NbtUtils.m_129233_(owner);
      }
    }
  }

  public boolean m_6072_() {
    return false;
  }

  protected boolean m_5603_(Entity entity) {
    // Live item entities count as hittable in addition to whatever the parent allows.
    return super.m_5603_(entity) || entity.m_6084_() && entity instanceof ItemEntity;
  }

  /**
   * Writes the same keys that m_7378_ reads; the owner is written only when ownerId is known.
   */
  public void m_7380_(CompoundTag pCompound) {
    super.m_7380_(pCompound);
    pCompound.m_128379_(TAG_RETURNING, this.isReturning());
    pCompound.m_128405_(TAG_LIVE_TIME, this.magicBoomerangLiveTime);
    pCompound.m_128405_(TAG_BLOCKS_BROKEN, this.blockHitCount);
    pCompound.m_128405_(TAG_RETURN_SLOT, this.slot);
    pCompound.m_128365_(TAG_ITEM_STACK, this.getStack().m_41739_(new CompoundTag()));
    if (this.ownerId != null) {
      pCompound.m_128365_("owner", NbtUtils.m_129226_(this.ownerId));
    }
  }

  @Override
  public Packet<ClientGamePacketListener> m_5654_() {
    // Uses the Forge spawning packet so clients create this custom entity type.
    return NetworkHooks.getEntitySpawningPacket(this);
  }
}
