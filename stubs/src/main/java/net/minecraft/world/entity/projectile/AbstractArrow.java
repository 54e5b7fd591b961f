// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.projectile.AbstractArrow: flies by its delta, hurts the entity it crosses, sticks in the block it hits, can be picked up.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * Unlike Minecraft's AbstractArrow, arrows here never pierce, never spawn crit particles and never
 * set a target alight.
 */
public abstract class AbstractArrow extends Projectile {
    public enum Pickup {
        DISALLOWED, ALLOWED, CREATIVE_ONLY;

        public static Pickup m_36808_(int ordinal) {
            return ordinal < 0 || ordinal >= values().length ? DISALLOWED : values()[ordinal];
        }
    }

    protected boolean f_36703_;
    protected int f_36704_;
    public Pickup f_36705_ = Pickup.DISALLOWED;
    public int f_36706_;
    private double baseDamage = 2.0;
    private int knockback;
    private boolean critArrow;
    private boolean noPhysics;
    private int life;
    private SoundEvent soundEvent = this.m_7239_();

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        this.m_6034_(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
        this.m_5602_(shooter);
        if (shooter instanceof Player) {
            this.f_36705_ = Pickup.ALLOWED;
        }
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 motion = this.m_20184_();
        if (f_36706_ > 0) {
            --f_36706_;
        }
        if (f_36703_ && !noPhysics) {
            // Minecraft tests this only after the block state at the arrow's position changes;
            // here the collision test runs on every tick in the ground.
            if (shouldFall()) {
                f_36703_ = false;
                this.m_20256_(motion.m_82542_(this.f_19796_.m_188501_() * 0.2F, this.f_19796_.m_188501_() * 0.2F,
                        this.f_19796_.m_188501_() * 0.2F));
                life = 0;
            } else if (!this.f_19853_.f_46443_) {
                // This is counted on the server only, while Minecraft counts in-ground ticks on
                // both sides.
                ++f_36704_;
                if (++life >= 1200) {
                    this.m_146870_();
                }
            }
            return;
        }
        f_36704_ = 0;
        Vec3 from = this.m_20182_();
        Vec3 to = from.m_82549_(motion);
        HitResult hit = noPhysics ? BlockHitResult.m_82426_(to, net.minecraft.core.Direction.UP, this.m_20183_())
                : ProjectileUtil.clipBlocks(this.f_19853_, from, to);
        if (hit.m_6662_() != HitResult.Type.MISS) {
            to = hit.m_82450_();
        }
        EntityHitResult entityHit = ProjectileUtil.m_37304_(this.f_19853_, this, from, to,
                this.m_20191_().m_82369_(motion).m_82400_(1.0), this::m_5603_);
        if (entityHit != null) {
            hit = entityHit;
        }
        if (hit instanceof EntityHitResult ehr && ehr.m_82443_() instanceof Player target
                && this.m_19749_() instanceof Player owner && !owner.m_7099_(target)) {
            hit = null;
        }
        if (hit != null && hit.m_6662_() != HitResult.Type.MISS && !noPhysics && !this.m_213877_()
                && !ForgeEventFactory.onProjectileImpact(this, hit)) {
            this.m_6532_(hit);
            this.f_19812_ = true;
        }
        motion = this.m_20184_();
        double x = this.m_20185_() + motion.f_82479_;
        double y = this.m_20186_() + motion.f_82480_;
        double z = this.m_20189_() + motion.f_82481_;
        this.m_37283_();
        float inertia = this.m_20069_() ? this.m_6882_() : 0.99F;
        this.m_20256_(motion.m_82490_(inertia));
        if (!this.m_20068_() && !noPhysics) {
            Vec3 slowed = this.m_20184_();
            this.m_20334_(slowed.f_82479_, slowed.f_82480_ - 0.05, slowed.f_82481_);
        }
        this.m_6034_(x, y, z);
        this.m_20101_();
    }

    /** Falls once nothing collides within 0.06 of its position (the block it stuck in is gone). */
    private boolean shouldFall() {
        net.minecraft.world.phys.AABB near = new net.minecraft.world.phys.AABB(this.m_20182_(), this.m_20182_()).m_82400_(0.06);
        for (net.minecraft.core.BlockPos pos : net.minecraft.core.BlockPos.betweenClosed(net.minecraft.core.BlockPos.m_274446_(new Vec3(near.f_82288_, near.f_82289_, near.f_82290_)),
                net.minecraft.core.BlockPos.m_274446_(new Vec3(near.f_82291_, near.f_82292_, near.f_82293_)))) {
            for (net.minecraft.world.phys.AABB box : this.f_19853_.m_8055_(pos).m_60812_(this.f_19853_, pos).toAabbs()) {
                if (box.m_82338_(pos).m_82381_(near)) return false;
            }
        }
        return true;
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        Entity target = result.m_82443_();
        double speed = Math.sqrt(this.m_20184_().m_82556_());
        int damage = (int) Math.ceil(Math.max(0.0, Math.min(speed * baseDamage, Integer.MAX_VALUE)));
        if (this.m_36792_()) {
            damage += this.f_19796_.m_188503_(damage / 2 + 2);
        }
        Entity owner = this.m_19749_();
        DamageSource source = this.m_269291_().arrow(this, owner == null ? this : owner);
        if (owner instanceof LivingEntity livingOwner) {
            livingOwner.m_21335_(target);
        }
        if (target.m_6469_(source, (float) damage)) {
            if (target instanceof LivingEntity living && knockback > 0) {
                // This knockback ignores the target's knockback resistance, which Minecraft scales
                // it by.
                Vec3 push = this.m_20184_().m_82542_(1.0, 0.0, 1.0).m_82541_().m_82490_(knockback * 0.6);
                if (push.m_82556_() > 0.0) {
                    living.m_5997_(push.f_82479_, 0.1, push.f_82481_);
                }
            }
            this.m_5496_(soundEvent, 1.0F, 1.2F / (this.f_19796_.m_188501_() * 0.2F + 0.9F));
            this.m_146870_();
        } else {
            // On the server, Minecraft then drops the pickup item (when pickup is allowed) and
            // discards a bounced arrow that has almost stopped; here the arrow just keeps its
            // reversed motion.
            this.m_20256_(this.m_20184_().m_82490_(-0.1));
            this.m_146922_(this.m_146908_() + 180.0F);
            this.f_19859_ = this.yRotO = this.f_19859_ + 180.0F;
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
        Vec3 toHit = result.m_82450_().m_82546_(this.m_20182_());
        this.m_20256_(toHit);
        Vec3 back = toHit.m_82541_().m_82490_(0.05);
        this.m_6034_(this.m_20185_() - back.f_82479_, this.m_20186_() - back.f_82480_, this.m_20189_() - back.f_82481_);
        this.m_5496_(soundEvent, 1.0F, 1.2F / (this.f_19796_.m_188501_() * 0.2F + 0.9F));
        this.f_36703_ = true;
        this.f_36706_ = 7;
        // Minecraft also resets the sound to the plain arrow hit sound and clears pierce and
        // crossbow state here; this stub keeps whatever sound was set.
        this.m_36762_(false);
    }

    @Override
    public void playerTouch(Player player) {
        if (!this.f_19853_.f_46443_ && (f_36703_ || noPhysics) && f_36706_ <= 0 && this.m_142470_(player)) {
            // Minecraft also plays the player's pickup animation before discarding; this stub only
            // discards.
            this.m_146870_();
        }
    }

    protected boolean m_142470_(Player player) {
        return tryPickup(player);
    }

    protected boolean tryPickup(Player player) {
        return switch (f_36705_) {
            case ALLOWED -> player.m_150109_().m_36054_(this.m_7941_());
            case CREATIVE_ONLY -> player.m_150110_().f_35937_;
            default -> false;
        };
    }

    protected abstract ItemStack m_7941_();

    protected SoundEvent m_7239_() {
        return getDefaultHitGroundSoundEvent();
    }

    protected SoundEvent getDefaultHitGroundSoundEvent() {
        return SoundEvents.ARROW_HIT;
    }

    public void setSoundEvent(SoundEvent soundEvent) {
        this.soundEvent = soundEvent;
    }

    protected float m_6882_() {
        return getWaterInertia();
    }

    protected float getWaterInertia() {
        return 0.6F;
    }

    public void m_36781_(double damage) {
        this.baseDamage = damage;
    }

    public double m_36789_() {
        return baseDamage;
    }

    public void m_36735_(int knockback) {
        this.knockback = knockback;
    }

    public int getKnockback() {
        return knockback;
    }

    public void m_36762_(boolean crit) {
        this.critArrow = crit;
    }

    public boolean m_36792_() {
        return isCritArrow();
    }

    public boolean isCritArrow() {
        return critArrow;
    }

    public void m_36790_(boolean noPhysics) {
        this.noPhysics = noPhysics;
        this.f_19794_ = noPhysics;
    }

    public boolean isNoPhysics() {
        return noPhysics;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.m_128376_("life", (short) life);
        tag.m_128344_("shake", (byte) f_36706_);
        tag.m_128379_("inGround", f_36703_);
        tag.m_128344_("pickup", (byte) f_36705_.ordinal());
        tag.m_128347_("damage", baseDamage);
        // Sound event, pierce level, crossbow flag and stuck block state are not saved, unlike
        // Minecraft.
        tag.m_128379_("crit", critArrow);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        life = tag.m_128448_("life");
        f_36706_ = tag.m_128445_("shake") & 255;
        f_36703_ = tag.m_128471_("inGround");
        if (tag.m_128441_("damage")) {
            baseDamage = tag.m_128459_("damage");
        }
        f_36705_ = Pickup.m_36808_(tag.m_128445_("pickup"));
        critArrow = tag.m_128471_("crit");
    }
}
