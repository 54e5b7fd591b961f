// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.player.Player: plain host-game player, only members the mod calls.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import org.jetbrains.annotations.Nullable;

public abstract class Player extends LivingEntity {
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";

    public final Inventory f_36093_ = new Inventory(this);
    public final InventoryMenu f_36095_;
    public AbstractContainerMenu f_36096_;
    public int f_36078_;
    public int f_36079_;
    public float f_36080_;
    public int f_36101_;
    protected FoodData f_36097_ = new FoodData();
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = this.m_7478_();
    private final GameProfile gameProfile;
    private final List<Component> receivedMessages = new ArrayList<>();
    private final Map<Object, Integer> awardedStats = new HashMap<>();
    private final List<MerchantOffers> receivedMerchantOffers = new ArrayList<>();

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = profile;
        this.m_20084_(profile.getId());
        this.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0.0F);
        this.f_36095_ = new InventoryMenu(this.f_36093_, !level.f_46443_, this);
        this.f_36096_ = this.f_36095_;
    }

    protected ItemCooldowns m_7478_() {
        return new ItemCooldowns();
    }

    public GameProfile m_36316_() {
        return gameProfile;
    }

    public GameProfile getGameProfile() {
        return m_36316_();
    }

    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        this.cooldowns.m_41518_();
        this.f_36093_.m_36068_();
        if (!this.f_19853_.f_46443_) {
            this.f_36097_.m_38710_(this);
            if (this.f_36101_ > 0) {
                --this.f_36101_;
            }
            this.touchNearbyEntities();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    private void touchNearbyEntities() {
        if (this.m_21224_() || this.m_5833_()) {
            return;
        }
        for (Entity entity : this.f_19853_.m_45933_(this, this.m_20191_().m_82377_(1.0D, 0.5D, 1.0D))) {
            if (!entity.m_213877_()) {
                entity.m_6123_(this);
            }
        }
    }

    public Inventory m_150109_() {
        return f_36093_;
    }

    public Inventory getInventory() {
        return m_150109_();
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public Abilities getAbilities() {
        return m_150110_();
    }

    public FoodData m_36324_() {
        return f_36097_;
    }

    public FoodData getFoodData() {
        return m_36324_();
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public ItemCooldowns getCooldowns() {
        return m_36335_();
    }

    public boolean m_7500_() {
        return isCreative();
    }

    public boolean isCreative() {
        return abilities.f_35937_;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) {
            return f_36093_.m_36056_();
        }
        if (slot == EquipmentSlot.OFFHAND) {
            return f_36093_.f_35976_.get(0);
        }
        return f_36093_.f_35975_.get(slot.m_20749_());
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            f_36093_.f_35974_.set(f_36093_.selectedSlot(), stack);
        } else if (slot == EquipmentSlot.OFFHAND) {
            f_36093_.f_35976_.set(0, stack);
        } else {
            f_36093_.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    @Override
    public Iterable<ItemStack> getArmorSlots() {
        return f_36093_.f_35975_;
    }

    public boolean m_36356_(ItemStack stack) {
        return f_36093_.m_36054_(stack);
    }

    public boolean addItem(ItemStack stack) {
        return m_36356_(stack);
    }

    /** Right click on an entity: the entity's interact first, then the held item's interactLivingEntity. */
    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        return interactOn(entity, hand);
    }

    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        if (this.m_5833_()) {
            return InteractionResult.PASS;
        }
        ItemStack stack = this.m_21120_(hand);
        ItemStack copy = stack.m_41777_();
        // No Forge EntityInteract event is posted before the entity's own interact, so nothing can
        // cancel it here; Forge's interactOn posts it first and returns its result when it is
        // canceled.
        InteractionResult result = entity.m_6096_(this, hand);
        if (result.consumesAction()) {
            if (this.abilities.f_35937_ && stack == this.m_21120_(hand) && stack.m_41613_() < copy.m_41613_()) {
                stack.m_41764_(copy.m_41613_());
            }
            return result;
        }
        if (!stack.m_41619_() && entity instanceof LivingEntity living) {
            if (this.abilities.f_35937_) {
                stack = copy;
            }
            InteractionResult used = stack.m_41647_(this, living, hand);
            if (used.consumesAction()) {
                if (stack.m_41619_() && !this.abilities.f_35937_) {
                    this.m_21008_(hand, ItemStack.f_41583_);
                }
                return used;
            }
        }
        return InteractionResult.PASS;
    }

    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) {
            return null;
        }
        // The item entity gets no throw motion here; Minecraft sets it moving in the player's look
        // direction with a little randomness.
        ItemEntity itemEntity = new ItemEntity(this.f_19853_, this.m_20185_(), this.m_20188_() - 0.3, this.m_20189_(), stack);
        itemEntity.m_32010_(40);
        if (includeThrowerName) {
            itemEntity.m_32052_(this.m_20148_());
        }
        // Forge's onPlayerTossEvent: the toss can be canceled before the item enters the level.
        ItemTossEvent event = new ItemTossEvent(itemEntity, this);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return null;
        }
        if (!this.f_19853_.f_46443_) {
            this.f_19853_.m_7967_(event.getEntity());
        }
        return event.getEntity();
    }

    @Nullable
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        return m_36176_(stack, includeThrowerName);
    }

    public ItemStack m_6298_(ItemStack weapon) {
        if (!(weapon.m_41720_() instanceof ProjectileWeaponItem weaponItem)) {
            return ItemStack.f_41583_;
        }
        // The chosen stack goes to no Forge LivingGetProjectileEvent here, so listeners cannot
        // replace it as they can in Forge.
        Predicate<ItemStack> held = weaponItem.m_6442_();
        if (held.test(m_21206_())) {
            return m_21206_();
        }
        if (held.test(m_21205_())) {
            return m_21205_();
        }
        Predicate<ItemStack> all = weaponItem.m_6437_();
        for (int i = 0; i < f_36093_.m_6643_(); ++i) {
            ItemStack stack = f_36093_.m_8020_(i);
            if (all.test(stack)) {
                return stack;
            }
        }
        return m_7500_() ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_;
    }

    public ItemStack getProjectile(ItemStack weapon) {
        return m_6298_(weapon);
    }

    public Vec3 m_204034_(Item item) {
        double yaw = this.m_146908_() * (Math.PI / 180.0);
        double side = (m_21205_().m_150930_(item) ? m_5737_() : m_5737_().m_20828_()) == HumanoidArm.RIGHT ? -1.0 : 1.0;
        return new Vec3(side * 0.39 * Math.cos(yaw), this.m_20206_() * 0.5, side * 0.39 * Math.sin(yaw));
    }

    public Vec3 getHandHoldingItemAngle(Item item) {
        return m_204034_(item);
    }

    @Override
    public void sendSystemMessage(Component message) {
        // Messages, and the offers in m_7662_ below, are only stored for the getters here;
        // Minecraft's server player sends them to its client.
        receivedMessages.add(message);
    }

    public void m_5661_(Component message, boolean actionBar) {
        displayClientMessage(message, actionBar);
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        receivedMessages.add(message);
    }

    public List<Component> getReceivedMessages() {
        return receivedMessages;
    }

    public void m_36246_(Stat<?> stat) {
        // Counts are keyed by the exact object passed, so a ResourceLocation and the custom Stat
        // made from it count apart; Minecraft turns the location into that Stat and keeps counts
        // in a server player's stats.
        awardedStats.merge(stat, 1, Integer::sum);
    }

    public void awardStat(Stat<?> stat) {
        m_36246_(stat);
    }

    public void m_36220_(ResourceLocation stat) {
        awardedStats.merge(stat, 1, Integer::sum);
    }

    public void awardStat(ResourceLocation stat) {
        m_36220_(stat);
    }

    public int getAwardedStat(Object stat) {
        return awardedStats.getOrDefault(stat, 0);
    }

    public void m_6756_(int points) {
        // No Forge PlayerXpEvent.XpChange is posted first, so listeners cannot cancel or change
        // the amount here as they can in Forge.
        this.f_36080_ += (float) points / (float) this.m_36323_();
        this.f_36079_ = Math.max(0, this.f_36079_ + points);
        while (this.f_36080_ < 0.0F) {
            float lost = this.f_36080_ * (float) this.m_36323_();
            if (this.f_36078_ > 0) {
                this.m_6749_(-1);
                this.f_36080_ = 1.0F + lost / (float) this.m_36323_();
            } else {
                this.m_6749_(-1);
                this.f_36080_ = 0.0F;
            }
        }
        while (this.f_36080_ >= 1.0F) {
            this.f_36080_ = (this.f_36080_ - 1.0F) * (float) this.m_36323_();
            this.m_6749_(1);
            this.f_36080_ /= (float) this.m_36323_();
        }
    }

    public void giveExperiencePoints(int points) {
        m_6756_(points);
    }

    public void m_6749_(int levels) {
        this.f_36078_ += levels;
        if (this.f_36078_ < 0) {
            this.f_36078_ = 0;
            this.f_36080_ = 0.0F;
            this.f_36079_ = 0;
        }
    }

    public void giveExperienceLevels(int levels) {
        m_6749_(levels);
    }

    public int m_36323_() {
        if (this.f_36078_ >= 30) {
            return 112 + (this.f_36078_ - 30) * 9;
        }
        return this.f_36078_ >= 15 ? 37 + (this.f_36078_ - 15) * 5 : 7 + this.f_36078_ * 2;
    }

    public int getXpNeededForNextLevel() {
        return m_36323_();
    }

    public void m_36346_() {
    }

    public void sweepAttack() {
        m_36346_();
    }

    // A blocked hit of 3 or more wears the shield in use by 1 + the damage.
    @Override
    protected void hurtCurrentlyUsedShield(float amount) {
        ItemStack shield = m_21211_();
        // A shield is recognized by its BLOCK use animation here, and no item-used stat is
        // awarded; Forge's Player checks the SHIELD_BLOCK tool action and awards that stat on the
        // server.
        if (amount >= 3.0F && shield.m_41720_().getUseAnimation(shield) == net.minecraft.world.item.UseAnim.BLOCK) {
            InteractionHand hand = m_7655_();
            shield.hurtAndBreak(1 + (int) Math.floor(amount), this, p -> p.broadcastBreakEvent(hand == InteractionHand.MAIN_HAND
                    ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND));
        }
    }

    public void m_5706_(Entity target) { attack(target); }

    // A melee hit as the server runs it: the held item's onLeftClickEntity may refuse it; damage is the attack attribute plus a held
    // sword's damage; a hurt living target is knocked back and the held stack's hurtEnemy runs.
    public void attack(Entity target) {
        ItemStack stack = m_21205_();
        // No Forge AttackEntityEvent is posted before this check, so listeners cannot cancel the
        // hit here as they can in Forge.
        if (!stack.m_41619_() && stack.m_41720_().onLeftClickEntity(stack, this, target)) return;
        if (!target.isAttackable() || target.skipAttackInteraction(this)) return;
        float damage = (float) getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE);
        if (stack.m_41720_() instanceof net.minecraft.world.item.SwordItem sword) damage += sword.getDamage();
        if (target.hurt(damageSources().playerAttack(this), damage)) {
            if (target instanceof LivingEntity living) {
                double yaw = this.m_146908_() * (Math.PI / 180.0);
                living.knockback(0.4, Math.sin(yaw), -Math.cos(yaw));
                stack.hurtEnemy(living, this);
            }
            setLastHurtMob(target);
        }
    }

    public boolean m_7099_(Player other) {
        // Always true here, with teams ignored; Minecraft refuses when the players' team is allied
        // and disallows friendly fire.
        return true;
    }

    public boolean canHarmPlayer(Player other) {
        return m_7099_(other);
    }

    public void m_7662_(int containerId, MerchantOffers offers, int villagerLevel, int villagerXp, boolean showProgress,
            boolean canRestock) {
        receivedMerchantOffers.add(offers);
    }

    public List<MerchantOffers> getReceivedMerchantOffers() {
        return receivedMerchantOffers;
    }

    @Override
    public SoundSource getSoundSource() {
        return SoundSource.PLAYERS;
    }

    public boolean m_36341_() { return isSecondaryUseActive(); }

    public boolean isSecondaryUseActive() { return isShiftKeyDown(); }
}
