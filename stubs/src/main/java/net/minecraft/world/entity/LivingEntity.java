// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.LivingEntity: health, effects, attributes, hands and the damage path (posting Forge events).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;

/**
 * Keeps health and absorption in plain fields, unlike Minecraft's synced entity data; hurt posts
 * Forge attack, shield, hurt, death and drop events, while movement, travel and animation do
 * nothing.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float absorptionAmount;
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;
    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    public float yHeadRotO;
    public boolean f_20911_;
    public boolean swinging;
    public InteractionHand f_20912_;
    public int f_20916_;
    public int hurtTime;
    public int f_20919_;
    public int deathTime;
    protected boolean f_20890_;
    protected boolean dead;
    protected float f_20898_;
    protected float lastHurt;
    public float f_20900_;
    public float f_20901_;
    public float f_20902_;
    public float xxa;
    public float yya;
    public float zza;
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable
    protected Player f_20888_;
    protected int f_20889_;
    @Nullable
    private Entity lastHurtMob;
    @Nullable
    private DamageSource lastDamageSource;
    private float speed;
    private boolean autoSpinAttack;
    private boolean fallFlying;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.health = getMaxHealth();
        this.f_20883_ = this.yBodyRot = getYRot();
    }

    public static AttributeSupplier.Builder m_21183_() { return createLivingAttributes(); }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
            .add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS);
    }

    // ---- attributes

    public AttributeMap m_21204_() { return getAttributes(); }

    public AttributeMap getAttributes() { return attributes; }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) { return getAttribute(attribute); }

    @Nullable
    public AttributeInstance getAttribute(Attribute attribute) { return attributes.getInstance(attribute); }

    public double m_21133_(Attribute attribute) { return getAttributeValue(attribute); }

    public double getAttributeValue(Attribute attribute) { return attributes.getValue(attribute); }

    public double m_21172_(Attribute attribute) { return getAttributeBaseValue(attribute); }

    public double getAttributeBaseValue(Attribute attribute) { return attributes.getBaseValue(attribute); }

    public float m_6113_() { return getSpeed(); }

    public float getSpeed() { return speed; }

    public void m_7910_(float speed) { setSpeed(speed); }

    public void setSpeed(float speed) { this.speed = speed; }

    // ---- health

    public float m_21223_() { return getHealth(); }

    public float getHealth() { return health; }

    public void m_21153_(float health) { setHealth(health); }

    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }

    public final float m_21233_() { return getMaxHealth(); }

    public final float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

    public void m_5634_(float amount) { heal(amount); }

    public void heal(float amount) {
        // Unlike Forge, no LivingHealEvent is posted, so nothing can change or cancel the amount.
        float h = getHealth();
        if (h > 0.0F) setHealth(h + amount);
    }

    public float m_6103_() { return getAbsorptionAmount(); }

    public float getAbsorptionAmount() { return absorptionAmount; }

    public void m_7911_(float amount) { setAbsorptionAmount(amount); }

    public void setAbsorptionAmount(float amount) { this.absorptionAmount = Math.max(0.0F, amount); }

    public boolean m_21224_() { return isDeadOrDying(); }

    public boolean isDeadOrDying() { return getHealth() <= 0.0F; }

    @Override
    public boolean isAlive() { return !isRemoved() && getHealth() > 0.0F; }


    // ---- damage path

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Unlike Minecraft, this path applies no knockback, plays no hurt sound, damages no armor
        // and checks no totem before die.
        if (isInvulnerableTo(source) || level().f_46443_ || isDeadOrDying()) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (source.is(net.minecraft.tags.DamageTypeTags.IS_FIRE) && hasEffect(MobEffects.FIRE_RESISTANCE)) return false;
        if (amount > 0.0F && isDamageSourceBlocked(source)) {
            ShieldBlockEvent event = new ShieldBlockEvent(this, source, amount);
            if (!MinecraftForge.EVENT_BUS.post(event)) {
                if (event.shieldTakesDamage()) hurtCurrentlyUsedShield(amount);
                amount -= event.getBlockedDamage();
                if (!source.is(net.minecraft.tags.DamageTypeTags.IS_PROJECTILE) && source.getDirectEntity() instanceof LivingEntity living) blockUsingShield(living);
                if (amount <= 0.0F) return false;
            }
        }
        boolean full = true;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            m_6475_(source, amount - lastHurt);
            full = false;
        } else {
            m_6475_(source, amount);
            this.f_19802_ = this.invulnerableTime = 20;
            this.f_20916_ = this.hurtTime = 10;
        }
        this.f_20898_ = this.lastHurt = full ? amount : Math.max(lastHurt, amount);
        Entity attacker = source.getEntity();
        if (attacker instanceof LivingEntity living) m_6703_(living);
        if (attacker instanceof Player player) {
            this.f_20889_ = 100;
            this.f_20888_ = player;
        }
        markHurt();
        this.lastDamageSource = source;
        if (isDeadOrDying()) m_6667_(source);
        return true;
    }

    public boolean m_21254_() { return isBlocking(); }

    /** Using a blocking item (a shield) for at least 5 ticks. */
    public boolean isBlocking() {
        return isUsingItem() && f_20935_.m_41720_().getUseAnimation(f_20935_) == net.minecraft.world.item.UseAnim.BLOCK
                && f_20935_.m_41720_().getUseDuration(f_20935_) - f_20936_ >= 5;
    }

    /** Blocked when blocking and the source comes from in front (its position behind the view, on the horizontal plane). */
    public boolean isDamageSourceBlocked(DamageSource source) {
        // Unlike Minecraft, arrows with piercing are not exempt, so they are blocked like any
        // other projectile.
        if (source.is(net.minecraft.tags.DamageTypeTags.BYPASSES_SHIELD) || !isBlocking()) return false;
        Vec3 from = source.getSourcePosition();
        if (from == null) return false;
        Vec3 toMe = from.vectorTo(position()).normalize();
        return new Vec3(toMe.x, 0.0D, toMe.z).dot(getViewVector(1.0F)) < 0.0D;
    }

    protected void hurtCurrentlyUsedShield(float amount) {}

    protected void blockUsingShield(LivingEntity attacker) { attacker.blockedByShield(this); }

    protected void blockedByShield(LivingEntity defender) { knockback(0.5D, defender.getX() - getX(), defender.getZ() - getZ()); }

    /** Applies damage after the hurt checks: LivingHurtEvent, absorption first, then health. */
    protected void m_6475_(DamageSource source, float amount) { actuallyHurt(source, amount); }

    protected void actuallyHurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        amount = event.getAmount();
        if (amount <= 0) return;
        // Unlike Minecraft, armor and magic (resistance, enchantment) reduction are skipped and no
        // LivingDamageEvent is posted before health drops.
        float afterAbsorption = Math.max(amount - getAbsorptionAmount(), 0.0F);
        setAbsorptionAmount(getAbsorptionAmount() - (amount - afterAbsorption));
        if (afterAbsorption != 0.0F) setHealth(getHealth() - afterAbsorption);
    }

    public void m_6667_(DamageSource source) { die(source); }

    public void die(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        if (isRemoved() || f_20890_) return;
        this.f_20890_ = this.dead = true;
        if (!level().f_46443_) m_6668_(source);
        setPose(Pose.DYING);
    }

    protected void m_6668_(DamageSource source) { dropAllDeathLoot(source); }

    /** Collects the death drops, posts LivingDropsEvent and adds them to the level unless it is canceled. */
    protected void dropAllDeathLoot(DamageSource source) {
        captureDrops(new ArrayList<>());
        boolean recentlyHit = f_20889_ > 0;
        // Looting is fixed at 0 and no loot table or experience drop runs, unlike Minecraft.
        m_7472_(source, 0, recentlyHit);
        m_5907_();
        Collection<ItemEntity> drops = captureDrops(null);
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, recentlyHit))) {
            for (ItemEntity item : drops) level().m_7967_(item);
        }
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) { dropCustomDeathLoot(source, looting, recentlyHit); }

    protected void dropCustomDeathLoot(DamageSource source, int looting, boolean recentlyHit) {}

    protected void m_5907_() { dropEquipment(); }

    protected void dropEquipment() {}

    protected void m_6153_() { tickDeath(); }

    protected void tickDeath() {
        this.f_20919_ = ++this.deathTime;
        // Unlike Minecraft, removal also happens client-side and no death particle entity event is
        // broadcast.
        if (deathTime >= 20 && !isRemoved()) remove(RemovalReason.KILLED);
    }


    @Nullable
    public DamageSource m_21225_() { return getLastDamageSource(); }

    @Nullable
    public DamageSource getLastDamageSource() { return lastDamageSource; }

    @Override
    public void kill() { hurt(damageSources().genericKill(), Float.MAX_VALUE); }

    @Nullable
    public LivingEntity m_21188_() { return getLastHurtByMob(); }

    @Nullable
    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

    public void m_6703_(@Nullable LivingEntity mob) { setLastHurtByMob(mob); }

    public void setLastHurtByMob(@Nullable LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = tickCount;
    }

    public int m_21213_() { return getLastHurtByMobTimestamp(); }

    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }

    public void m_6598_(@Nullable Player player) { setLastHurtByPlayer(player); }

    public void setLastHurtByPlayer(@Nullable Player player) {
        this.f_20888_ = player;
        this.f_20889_ = tickCount;
    }

    @Nullable
    public LivingEntity m_21214_() { return getLastHurtMob(); }

    @Nullable
    public LivingEntity getLastHurtMob() { return lastHurtMob instanceof LivingEntity l ? l : null; }

    public void m_21335_(@Nullable Entity entity) { setLastHurtMob(entity); }

    public void setLastHurtMob(@Nullable Entity entity) { this.lastHurtMob = entity; }

    public void m_147240_(double strength, double x, double z) { knockback(strength, x, z); }

    public void knockback(double strength, double x, double z) {
        // Unlike Forge, no LivingKnockBackEvent is posted first, so strength and direction cannot
        // be changed or canceled.
        strength *= 1.0D - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0.0D) return;
        this.f_19812_ = this.hasImpulse = true;
        Vec3 old = getDeltaMovement();
        Vec3 dir = new Vec3(x, 0.0D, z).normalize().scale(strength);
        setDeltaMovement(old.x / 2.0D - dir.x, onGround() ? Math.min(0.4D, old.y / 2.0D + strength) : old.y, old.z / 2.0D - dir.z);
    }

    public boolean m_7327_(Entity target) { return doHurtTarget(target); }

    public boolean doHurtTarget(Entity target) {
        setLastHurtMob(target);
        return false;
    }

    public boolean m_6779_(LivingEntity target) { return canAttack(target); }

    /**
     * Unlike Minecraft, peaceful difficulty and target.canBeSeenAsEnemy are not checked; only
     * spectator players are refused.
     */
    @Override
    public boolean canAttack(LivingEntity target) { return !(target instanceof Player p && p.m_5833_()); }

    public boolean m_142066_() { return canBeSeenAsEnemy(); }

    public boolean canBeSeenAsEnemy() { return !isInvulnerable() && !isSpectator(); }

    protected boolean m_6129_() { return false; }

    protected void m_21226_() {}

    protected int getBaseExperienceReward() { return 0; }

    public MobType m_6336_() { return getMobType(); }

    public MobType getMobType() { return MobType.UNDEFINED; }

    public int m_213860_() { return getExperienceReward(); }

    public int getExperienceReward() { return getBaseExperienceReward(); }

    public void m_252836_() {}

    // ---- effects

    public Collection<MobEffectInstance> m_21220_() { return getActiveEffects(); }

    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }

    public Map<MobEffect, MobEffectInstance> m_21221_() { return getActiveEffectsMap(); }

    public Map<MobEffect, MobEffectInstance> getActiveEffectsMap() { return activeEffects; }

    public boolean m_21023_(MobEffect effect) { return hasEffect(effect); }

    public boolean hasEffect(MobEffect effect) { return activeEffects.containsKey(effect); }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) { return getEffect(effect); }

    @Nullable
    public MobEffectInstance getEffect(MobEffect effect) { return activeEffects.get(effect); }

    public final boolean m_7292_(MobEffectInstance instance) { return addEffect(instance); }

    public final boolean addEffect(MobEffectInstance instance) { return addEffect(instance, null); }

    public boolean m_147207_(MobEffectInstance instance, @Nullable Entity source) { return addEffect(instance, source); }

    public boolean addEffect(MobEffectInstance instance, @Nullable Entity source) {
        if (!canBeAffected(instance)) return false;
        MobEffectInstance old = activeEffects.get(instance.getEffect());
        if (old == null) {
            activeEffects.put(instance.getEffect(), instance);
            return true;
        }
        return old.update(instance);
    }

    public boolean m_7301_(MobEffectInstance instance) { return canBeAffected(instance); }

    /**
     * Always true here; Minecraft refuses regeneration and poison for undead mobs.
     */
    public boolean canBeAffected(MobEffectInstance instance) { return true; }

    public void m_147215_(MobEffectInstance instance, @Nullable Entity source) { forceAddEffect(instance, source); }

    public void forceAddEffect(MobEffectInstance instance, @Nullable Entity source) { activeEffects.put(instance.getEffect(), instance); }

    public boolean m_21195_(MobEffect effect) { return removeEffect(effect); }

    public boolean removeEffect(MobEffect effect) { return activeEffects.remove(effect) != null; }

    @Nullable
    public MobEffectInstance m_6234_(@Nullable MobEffect effect) { return removeEffectNoUpdate(effect); }

    @Nullable
    public MobEffectInstance removeEffectNoUpdate(@Nullable MobEffect effect) { return activeEffects.remove(effect); }

    public boolean m_21219_() { return removeAllEffects(); }

    public boolean removeAllEffects() {
        boolean any = !activeEffects.isEmpty();
        activeEffects.clear();
        return any;
    }

    protected void m_21217_() { tickEffects(); }

    /** Counts effect durations down once per tick and drops the ones that ran out; regeneration/poison/wither act on health. */
    protected void tickEffects() {
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        while (it.hasNext()) {
            MobEffectInstance e = it.next();
            // Only these three effects act; Minecraft runs each effect's own tick (hunger,
            // saturation and the like) and posts an expiry event when one ends.
            int interval = e.getEffect() == MobEffects.REGENERATION ? 50 : e.getEffect() == MobEffects.POISON ? 25 : e.getEffect() == MobEffects.WITHER ? 40 : 0;
            if (interval > 0 && !level().f_46443_) {
                int i = interval >> e.getAmplifier();
                if (i <= 0 || e.getDuration() % i == 0) {
                    if (e.getEffect() == MobEffects.REGENERATION && getHealth() < getMaxHealth()) heal(1.0F);
                    else if (e.getEffect() == MobEffects.POISON && getHealth() > 1.0F) hurt(damageSources().magic(), 1.0F);
                    else if (e.getEffect() == MobEffects.WITHER) hurt(damageSources().wither(), 1.0F);
                }
            }
            if (!e.tickDown()) it.remove();
        }
    }

    // ---- equipment and hands

    public ItemStack m_6844_(EquipmentSlot slot) { return getItemBySlot(slot); }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { setItemSlot(slot, stack); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public Iterable<ItemStack> m_6168_() { return getArmorSlots(); }

    public Iterable<ItemStack> getArmorSlots() {
        List<ItemStack> list = new ArrayList<>();
        for (EquipmentSlot s : EquipmentSlot.values()) if (s.getType() == EquipmentSlot.Type.ARMOR) list.add(m_6844_(s));
        return list;
    }

    public Iterable<ItemStack> m_6167_() { return getHandSlots(); }

    public Iterable<ItemStack> getHandSlots() { return List.of(m_21205_(), m_21206_()); }

    public ItemStack m_21120_(InteractionHand hand) { return getItemInHand(hand); }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? m_6844_(EquipmentSlot.MAINHAND) : m_6844_(EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) { setItemInHand(hand, stack); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() { return getMainHandItem(); }

    public ItemStack getMainHandItem() { return m_6844_(EquipmentSlot.MAINHAND); }

    public ItemStack m_21206_() { return getOffhandItem(); }

    public ItemStack getOffhandItem() { return m_6844_(EquipmentSlot.OFFHAND); }

    public boolean m_21093_(java.util.function.Predicate<ItemStack> test) { return isHolding(test); }

    public boolean isHolding(java.util.function.Predicate<ItemStack> test) { return test.test(m_21205_()) || test.test(m_21206_()); }

    public HumanoidArm m_5737_() { return getMainArm(); }

    /**
     * Fixed to the right arm; in Minecraft each entity type decides.
     */
    public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }

    public void m_6674_(InteractionHand hand) { swing(hand); }

    public void swing(InteractionHand hand) { swing(hand, false); }

    public void m_21011_(InteractionHand hand, boolean updateSelf) { swing(hand, updateSelf); }

    public void swing(InteractionHand hand, boolean updateSelf) {
        // Ignores updateSelf and restarts on every call; Minecraft restarts only past the halfway
        // point of a swing and broadcasts it from the server.
        this.f_20911_ = this.swinging = true;
        this.f_20912_ = hand;
    }

    // ---- using items

    public boolean m_6117_() { return isUsingItem(); }

    public boolean isUsingItem() { return !f_20935_.m_41619_(); }

    public InteractionHand m_7655_() { return getUsedItemHand(); }

    public InteractionHand getUsedItemHand() { return usedHand; }

    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    public ItemStack m_21211_() { return getUseItem(); }

    public ItemStack getUseItem() { return f_20935_; }

    public int m_21212_() { return getUseItemRemainingTicks(); }

    public int getUseItemRemainingTicks() { return f_20936_; }

    public int m_21252_() { return getTicksUsingItem(); }

    public int getTicksUsingItem() { return isUsingItem() ? f_20935_.m_41779_() - f_20936_ : 0; }

    public void m_6672_(InteractionHand hand) { startUsingItem(hand); }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        // Unlike Forge, no LivingEntityUseItemEvent.Start is posted, so the duration cannot be
        // changed or the use canceled.
        if (stack.m_41619_() || isUsingItem()) return;
        this.f_20935_ = stack;
        this.f_20936_ = stack.m_41779_();
        this.usedHand = hand;
    }

    /** Host path while an item is used: counts down, calls onUseTick, finishes the use at zero. */
    protected void m_21329_() { updatingUsingItem(); }

    protected void updatingUsingItem() {
        if (!isUsingItem()) return;
        if (!ItemStack.isSameItem(m_21120_(usedHand), f_20935_)) {
            m_5810_();
            return;
        }
        f_20935_.onUseTick(level(), this, f_20936_);
        // Unlike Minecraft, items meant to act on release are still finished here at zero, and no
        // use-tick event is posted.
        if (--f_20936_ <= 0 && !level().f_46443_) m_8095_();
    }

    protected void m_8095_() { completeUsingItem(); }

    protected void completeUsingItem() {
        ItemStack result = f_20935_.finishUsingItem(level(), this);
        if (result != f_20935_) m_21008_(usedHand, result);
        m_5810_();
    }

    public void m_21253_() { releaseUsingItem(); }

    public void releaseUsingItem() {
        if (!f_20935_.m_41619_()) f_20935_.releaseUsing(level(), this, f_20936_);
        m_5810_();
    }

    public void m_5810_() { stopUsingItem(); }

    public void stopUsingItem() {
        this.f_20935_ = ItemStack.f_41583_;
        this.f_20936_ = 0;
    }

    public boolean m_21209_() { return isAutoSpinAttack(); }

    public boolean isAutoSpinAttack() { return autoSpinAttack; }

    public void setAutoSpinAttack(boolean spin) { this.autoSpinAttack = spin; }

    public boolean m_21255_() { return isFallFlying(); }

    public boolean isFallFlying() { return fallFlying; }

    public void setFallFlying(boolean flying) { this.fallFlying = flying; }

    public boolean m_6162_() { return isBaby(); }

    public boolean isBaby() { return false; }

    public boolean m_5803_() { return isSleeping(); }

    public boolean isSleeping() { return false; }

    public boolean m_6126_() { return isSensitiveToWater(); }

    public boolean isSensitiveToWater() { return false; }

    public boolean m_203441_(FluidState state) { return canStandOnFluid(state); }

    public boolean canStandOnFluid(FluidState state) { return false; }

    public boolean canDrownInFluidType(net.minecraftforge.fluids.FluidType type) { return true; }

    public boolean m_6040_() { return canBreatheUnderwater(); }

    public boolean canBreatheUnderwater() { return false; }

    public boolean m_142079_() { return canFreeze(); }

    /**
     * Always true; Minecraft refuses spectators and anyone wearing freeze-immune gear.
     */
    public boolean canFreeze() { return true; }

    // ---- eye height

    @Override
    protected float m_6380_(Pose pose, EntityDimensions dimensions) { return m_6431_(pose, dimensions); }

    protected float m_6431_(Pose pose, EntityDimensions dimensions) { return getStandingEyeHeight(pose, dimensions); }

    protected float getStandingEyeHeight(Pose pose, EntityDimensions dimensions) { return dimensions.height * 0.85F; }

    @Override
    public float getYHeadRot() { return f_20885_; }

    @Override
    public void setYHeadRot(float rot) { this.f_20885_ = this.yHeadRot = rot; }

    // ---- sounds

    protected float m_6121_() { return getSoundVolume(); }

    protected float getSoundVolume() { return 1.0F; }

    public float m_6100_() { return getVoicePitch(); }

    public float getVoicePitch() { return 1.0F; }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) { return getHurtSound(source); }

    @Nullable
    protected SoundEvent getHurtSound(DamageSource source) { return null; }

    @Nullable
    protected SoundEvent m_5592_() { return getDeathSound(); }

    @Nullable
    protected SoundEvent getDeathSound() { return null; }

    // ---- ticking

    @Override
    public void tick() {
        super.tick();
        m_21329_();
        m_8107_();
        if (f_20916_ > 0) this.hurtTime = --f_20916_;
    }

    @Override
    public void baseTick() {
        super.baseTick();
        this.f_20884_ = this.yBodyRotO = f_20883_;
        this.f_20886_ = this.yHeadRotO = f_20885_;
        if (f_20889_ > 0) f_20889_--;
        else f_20888_ = null;
        if (isDeadOrDying() && !isRemoved()) m_6153_();
        if (!isDeadOrDying()) m_21217_();
    }

    public void m_8107_() { aiStep(); }

    /** No physics in the stand-in: travel is handed the input vector and moves nothing by itself. */
    public void aiStep() { m_7023_(new Vec3(xxa, yya, zza)); }

    public void m_7023_(Vec3 travelVector) { travel(travelVector); }

    public void travel(Vec3 travelVector) {}

    public void m_267651_(boolean flying) { calculateEntityAnimation(flying); }

    public void calculateEntityAnimation(boolean flying) {}

    public boolean m_5801_() { return isAffectedByPotions(); }

    public boolean isAffectedByPotions() { return true; }

    @Override
    public boolean isPickable() { return !isRemoved(); }

    /**
     * Unlike Minecraft, an entity on a ladder or vine is still pushable.
     */
    @Override
    public boolean isPushable() { return isAlive() && !isSpectator(); }

    // ---- saving

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Only health and absorption are saved; Minecraft also writes effects, attributes, hurt
        // and death timers and fall flying.
        tag.putFloat("Health", getHealth());
        tag.putFloat("AbsorptionAmount", getAbsorptionAmount());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("Health")) setHealth(tag.getFloat("Health"));
        setAbsorptionAmount(tag.getFloat("AbsorptionAmount"));
    }

    public void m_21166_(EquipmentSlot slot) { broadcastBreakEvent(slot); }

    public void broadcastBreakEvent(EquipmentSlot slot) {}
}
