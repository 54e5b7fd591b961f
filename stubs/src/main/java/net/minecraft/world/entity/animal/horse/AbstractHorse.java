// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.animal.horse.AbstractHorse: tameable rideable animal with saddle and armor slots.
package net.minecraft.world.entity.animal.horse;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractHorse extends Animal {
    private boolean tamed;
    @Nullable
    private UUID ownerUUID;
    private ItemStack saddle = ItemStack.f_41583_;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_30627_() {
        return createBaseHorseAttributes();
    }

    public static AttributeSupplier.Builder createBaseHorseAttributes() {
        return Mob.createMobAttributes().add(Attributes.JUMP_STRENGTH).add(Attributes.MAX_HEALTH, 53.0)
                .add(Attributes.MOVEMENT_SPEED, 0.225);
    }

    public boolean isTamed() {
        return tamed;
    }

    public void setTamed(boolean tamed) {
        this.tamed = tamed;
    }

    @Nullable
    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public void setOwnerUUID(@Nullable UUID ownerUUID) {
        this.ownerUUID = ownerUUID;
    }

    public boolean m_217005_() {
        return isTamed();
    }

    public boolean isSaddled() {
        return !saddle.m_41619_();
    }

    public void equipSaddle(@Nullable SoundSource source) {
        equipSaddle(new ItemStack(Items.f_42450_), source);
    }

    /**
     * Ignores the sound source and only stores the stack; the game keeps the saddle in the horse's
     * inventory and plays a sound when a source is given.
     */
    public void equipSaddle(ItemStack stack, @Nullable SoundSource source) {
        this.saddle = stack;
    }

    public void equipBodyArmor(Player player, ItemStack stack) {
        this.setItemSlot(EquipmentSlot.CHEST, stack.m_41777_());
    }

    public ItemStack getBodyArmorItem() {
        return this.getItemBySlot(EquipmentSlot.CHEST);
    }

    public void m_30610_() {
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.m_150930_(Items.f_42405_) || stack.m_150930_(Items.f_42501_) || stack.m_150930_(Items.f_42410_)
                || stack.m_150930_(Items.f_42677_) || stack.m_150930_(Items.f_42436_) || stack.m_150930_(Items.f_42437_);
    }

    protected boolean m_5994_(Player player, ItemStack stack) {
        return handleEating(player, stack);
    }

    protected boolean handleEating(Player player, ItemStack stack) {
        // Every accepted food heals 2 and nothing more here, and full health refuses it; the game
        // sets healing, growth and temper per item.
        if (!this.m_6898_(stack) || this.m_21223_() >= this.m_21233_()) {
            return false;
        }
        this.m_5634_(2.0F);
        this.m_30610_();
        return true;
    }

    public InteractionResult m_30580_(Player player, ItemStack stack) {
        return fedFood(player, stack);
    }

    public InteractionResult fedFood(Player player, ItemStack stack) {
        boolean ate = this.m_5994_(player, stack);
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        if (this.f_19853_.f_46443_) {
            return InteractionResult.CONSUME;
        }
        return ate ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    public void m_6835_(Player player) {
        doPlayerRide(player);
    }

    protected void doPlayerRide(Player player) {
        if (!this.f_19853_.f_46443_) {
            player.m_146922_(this.m_146908_());
            player.m_146926_(this.m_146909_());
            player.m_20329_(this);
        }
    }

    protected boolean m_6125_() {
        return canPerformRearing();
    }

    protected boolean canPerformRearing() {
        return true;
    }

    public void m_213583_(Player player) {
        openCustomInventoryScreen(player);
    }

    /**
     * Opens nothing here; the game opens the horse inventory for a tamed horse on the server.
     */
    public void openCustomInventoryScreen(Player player) {
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        if (this.m_20160_() || this.m_6162_()) {
            return super.mobInteract(player, hand);
        }
        ItemStack held = player.m_21120_(hand);
        if (!held.m_41619_() && this.m_6898_(held)) {
            return this.m_30580_(player, held);
        }
        // Unlike the game, sneaking does not open a tamed horse's inventory, and held items other
        // than food do nothing before mounting.
        this.m_6835_(player);
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.m_128379_("Tame", tamed);
        if (ownerUUID != null) {
            tag.m_128362_("Owner", ownerUUID);
        }
        if (!saddle.m_41619_()) {
            tag.m_128365_("SaddleItem", saddle.m_41739_(new CompoundTag()));
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        tamed = tag.m_128471_("Tame");
        ownerUUID = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
        saddle = tag.m_128441_("SaddleItem") ? ItemStack.m_41712_(tag.m_128469_("SaddleItem")) : ItemStack.f_41583_;
    }
}
