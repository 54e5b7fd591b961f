/*
 * Shared firing logic for hookshot items; subclasses choose the projectile settings and the name
 * color. Using the item spawns a HookshotHookProjectileEntity at the hand and sets a ShotHook tag
 * on the held stack. While either hand's stack has that tag set, further use returns early.
 * m_6883_ counts a HookTimer tag up on each call and clears both tags at RESET_TIME_TICKS, so the
 * flag always lapses.
 */
package net.elmeno.mastersword.item.custom;

import java.util.UUID;

import net.elmeno.mastersword.entity.custom.HookshotHookProjectileEntity;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.network.packet.HookshotOwnerS2CPacket;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class BaseHookshotItem extends Item {
    /**
     * Count of m_6883_ calls with ShotHook set before the flag is forced off.
     */
    protected static final int RESET_TIME_TICKS = 200;

    public BaseHookshotItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public boolean m_8120_(ItemStack pStack) {
        return false;
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return false;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return false;
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BLOCK;
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        return 4;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player player, InteractionHand pHand) {
        // Spawning, flagging and packets run only when pLevel.f_46443_ is false, but the sound and
        // stat at the end run either way.
        if (!pLevel.f_46443_) {
            ItemStack itemstack = player.m_21120_(pHand);
            // Both hands are checked, so a second hookshot in the other hand cannot fire while one
            // is flagged. This return also skips the sound and stat.
            if (isHookShotActive(player)) {
                return InteractionResultHolder.m_19100_(itemstack);
            }

            UUID playerUUID = player.m_20148_();

            HookshotHookProjectileEntity projectile = new HookshotHookProjectileEntity(player, pLevel);

            // Only x and z of the hand position are used; y is 0.5 below player.m_20188_().
            Vec3 handPos = projectile.getHookshotHoldPosition(1f, player, pHand);

            projectile.m_5602_(player);
            projectile.m_6034_(handPos.f_82479_, player.m_20188_() - .5, handPos.f_82481_);
            // Subclass settings are applied after positioning and before m_7967_ adds the
            // projectile to the level.
            setProjectileProperties(projectile, itemstack, player);
            player.m_6672_(pHand);
            pLevel.m_7967_(projectile);

            player.m_36335_().m_41524_(this, 50);

            setShotFlag(itemstack, true);

            // Nearby clients and, in a separate send, the shooter get the same fields: the
            // projectile id, the owner UUID, the hand and player.m_146909_(). The casts expect a
            // ServerPlayer here.
            ModMessages.sendToNearbyClients(new HookshotOwnerS2CPacket(projectile.m_19879_(), playerUUID, pHand, player.m_146909_()), (ServerPlayer) player);
            ModMessages.sendToPlayer(new HookshotOwnerS2CPacket(projectile.m_19879_(), playerUUID, pHand, player.m_146909_()), (ServerPlayer) player);
        }

        playShootSound(pLevel, player);
        player.m_36246_(Stats.f_12982_.m_12902_(this));

        return InteractionResultHolder.m_19096_(player.m_21120_(pHand));
    }

    protected abstract void setProjectileProperties(HookshotHookProjectileEntity projectile, ItemStack stack, Player player);

    /**
     * checks if a hookshot is currently active
     */
    public boolean isHookShotActive(Player player) {
        return player.m_21120_(InteractionHand.MAIN_HAND).m_41784_().m_128471_("ShotHook")
                || player.m_21120_(InteractionHand.OFF_HAND).m_41784_().m_128471_("ShotHook");
    }

    /**
     * sets a flag on the item
     */
    public void setShotFlag(ItemStack itemstack, boolean flag) {
        itemstack.m_41784_().m_128379_("ShotHook", flag);
    }

    /**
     * plays a sound for the player
     */
    public void playShootSound(Level level, Player player) {
        level.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11847_, SoundSource.PLAYERS, 1.0F, -4 / (level.m_213780_().m_188501_() * 0.4F + 0.8F));
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
        if (pEntity instanceof Player & !pLevel.f_46443_) {
            CompoundTag tag = pStack.m_41784_();
            // stackTimer stays 0 unless the flag is set, so the reset below runs only on the call
            // that brings HookTimer to the limit. A HookTimer left over without the flag is just
            // removed.
            int stackTimer = 0;
            if (tag.m_128471_("ShotHook")) {
                stackTimer = tag.m_128451_("HookTimer") + 1;
                tag.m_128405_("HookTimer", stackTimer);
            } else if (tag.m_128441_("HookTimer")) {
                tag.m_128473_("HookTimer");
            }

            // Example: the flag is set with no HookTimer. The first call stores 1, and on the
            // 200th call stackTimer is 200, so the flag goes false and the timer is removed.
            if (stackTimer >= RESET_TIME_TICKS) {
                setShotFlag(pStack, false);

                tag.m_128473_("HookTimer");
            }
        }
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
    }

    public MutableComponent getName(ItemStack stack) {
        // The cast expects super.m_7626_ to return a MutableComponent, which is then styled with
        // the subclass's color.
        MutableComponent itemName = (MutableComponent) super.m_7626_(stack);
        return itemName.m_130940_(getColorForType(stack));
    }

    /**
     * Get the color for this hookshot's name
     */
    protected abstract ChatFormatting getColorForType(ItemStack stack);

    @Override
    public Component m_7626_(ItemStack stack) {
        return getName(stack);
    }
}
