// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.projectile.Projectile: owner, shooting and hit dispatch of projectiles.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public abstract class Projectile extends Entity {
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;
    private boolean leftOwner;
    private boolean hasBeenShot;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner) {
        setOwner(owner);
    }

    public void setOwner(@Nullable Entity owner) {
        if (owner != null) {
            this.ownerUUID = owner.m_20148_();
            this.cachedOwner = owner;
        }
    }

    @Nullable
    public Entity m_19749_() {
        return getOwner();
    }

    @Nullable
    public Entity getOwner() {
        if (cachedOwner != null && !cachedOwner.m_213877_()) {
            return cachedOwner;
        }
        if (ownerUUID != null && this.f_19853_ instanceof ServerLevel serverLevel) {
            cachedOwner = serverLevel.m_8791_(ownerUUID);
            return cachedOwner;
        }
        return null;
    }

    protected boolean m_150171_(Entity entity) {
        return entity.m_20148_().equals(ownerUUID);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        if (ownerUUID != null) {
            tag.m_128362_("Owner", ownerUUID);
        }
        if (leftOwner) {
            tag.m_128379_("LeftOwner", true);
        }
        tag.m_128379_("HasBeenShot", hasBeenShot);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            this.ownerUUID = tag.m_128342_("Owner");
            this.cachedOwner = null;
        }
        this.leftOwner = tag.m_128471_("LeftOwner");
        this.hasBeenShot = tag.m_128471_("HasBeenShot");
    }

    @Override
    public void tick() {
        // Minecraft also emits a projectile-shoot game event on the first tick; this stub only
        // sets the flag.
        if (!hasBeenShot) {
            hasBeenShot = true;
        }
        if (!leftOwner) {
            leftOwner = checkLeftOwner();
        }
        super.tick();
    }

    private boolean checkLeftOwner() {
        Entity owner = this.m_19749_();
        if (owner == null) {
            return true;
        }
        // Only the owner's own box is tested, while Minecraft checks every pickable non-spectator
        // entity in the swept box and treats the owner as not yet left while any of them shares
        // the owner's root vehicle.
        return !owner.m_20191_().m_82400_(1.0).m_82381_(this.m_20191_().m_82369_(this.m_20184_()));
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        shoot(x, y, z, velocity, inaccuracy);
    }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).m_82541_();
        Vec3 motion = dir.m_82520_(this.f_19796_.m_216328_(0.0, 0.0172275 * inaccuracy),
                this.f_19796_.m_216328_(0.0, 0.0172275 * inaccuracy),
                this.f_19796_.m_216328_(0.0, 0.0172275 * inaccuracy)).m_82490_(velocity);
        this.m_20256_(motion);
        double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        this.m_146922_((float) (Math.atan2(motion.f_82479_, motion.f_82481_) * (180.0 / Math.PI)));
        this.m_146926_((float) (Math.atan2(motion.f_82480_, horizontal) * (180.0 / Math.PI)));
        this.f_19859_ = this.yRotO = this.m_146908_();
        this.f_19860_ = this.xRotO = this.m_146909_();
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float zRotOffset, float velocity, float inaccuracy) {
        shootFromRotation(shooter, xRot, yRot, zRotOffset, velocity, inaccuracy);
    }

    public void shootFromRotation(Entity shooter, float xRot, float yRot, float zRotOffset, float velocity, float inaccuracy) {
        float rad = (float) (Math.PI / 180.0);
        float x = -(float) Math.sin(yRot * rad) * (float) Math.cos(xRot * rad);
        float y = -(float) Math.sin((xRot + zRotOffset) * rad);
        float z = (float) Math.cos(yRot * rad) * (float) Math.cos(xRot * rad);
        this.m_6686_(x, y, z, velocity, inaccuracy);
        Vec3 shooterMotion = shooter.m_20184_();
        this.m_20256_(this.m_20184_().m_82520_(shooterMotion.f_82479_, shooter.m_20096_() ? 0.0 : shooterMotion.f_82480_,
                shooterMotion.f_82481_));
    }

    protected void m_6532_(HitResult result) {
        onHit(result);
    }

    protected void onHit(HitResult result) {
        HitResult.Type type = result.m_6662_();
        if (type == HitResult.Type.ENTITY) {
            this.m_5790_((EntityHitResult) result);
        } else if (type == HitResult.Type.BLOCK) {
            this.m_8060_((BlockHitResult) result);
        }
    }

    protected void m_5790_(EntityHitResult result) {
        onHitEntity(result);
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    protected void m_8060_(BlockHitResult result) {
        onHitBlock(result);
    }

    protected void onHitBlock(BlockHitResult result) {
        BlockState state = this.f_19853_.m_8055_(result.m_82425_());
        state.m_60734_().m_5581_(this.f_19853_, state, result, this);
    }

    protected boolean m_5603_(Entity target) {
        return canHitEntity(target);
    }

    protected boolean canHitEntity(Entity target) {
        if (target.m_5833_() || !target.m_6084_() || !target.m_6087_()) {
            return false;
        }
        Entity owner = this.m_19749_();
        // Only the owner itself is excluded; Minecraft also excludes any entity sharing the
        // owner's root vehicle until the projectile has left it.
        return owner == null || leftOwner || target != owner;
    }

    protected void m_37283_() {
        updateRotation();
    }

    protected void updateRotation() {
        Vec3 motion = this.m_20184_();
        double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        this.m_146926_(m_37273_(this.f_19860_, (float) (Math.atan2(motion.f_82480_, horizontal) * (180.0 / Math.PI))));
        this.m_146922_(m_37273_(this.f_19859_, (float) (Math.atan2(motion.f_82479_, motion.f_82481_) * (180.0 / Math.PI))));
    }

    protected static float m_37273_(float previous, float current) {
        while (current - previous < -180.0F) {
            previous -= 360.0F;
        }
        while (current - previous >= 180.0F) {
            previous += 360.0F;
        }
        return previous + (current - previous) * 0.2F;
    }
}
