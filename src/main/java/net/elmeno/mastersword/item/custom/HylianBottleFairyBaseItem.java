/*
 * Supplies the shared behaviour of filled fairy bottles: a custom use animation and a fixed
 * duration of 30. Right-clicking calls m_6672_ only where level.f_46443_ is false and only while
 * the player's persisted hasPetFairy flag is false. A light-purple tooltip line is placed ahead of
 * BlockItem's lines. Subclasses such as the dark fairy bottle fill in the empty GeckoLib hooks and
 * handle m_5929_ themselves.
 */
package net.elmeno.mastersword.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public class HylianBottleFairyBaseItem extends BlockItem implements GeoItem {

    public HylianBottleFairyBaseItem(Block block, Item.Properties pProperties) {
        super(block, pProperties);
    }

    public boolean shouldPlayAnimsWhileGamePaused() { return false; }

    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.CUSTOM;
    }

    /**
     * Final, so every subclass sees 30, including the dark fairy bottle whose tick check depends
     * on it.
     */
    public final int m_8105_(ItemStack stack) { return 30; }

    @Override
    public boolean m_8120_(ItemStack pStack) {
        return false;
    }

    @Override
    public boolean m_5812_(ItemStack pStack) {
        return false;
    }

    /**
     * The instanceof check accepts this class and every subclass. The "PlayerPersisted" compound
     * is created on demand, so m_128469_ reads an existing tag. If hasPetFairy reads false,
     * m_6672_(hand) is called; otherwise the already_have_fairy message is sent with the true
     * flag. Every path, including the side where f_46443_ is true, returns m_19096_ with the
     * unchanged stack.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!level.f_46443_ && (stack.m_41720_() instanceof HylianBottleFairyBaseItem)) {
            CompoundTag tag = player.getPersistentData();

            if (!tag.m_128441_("PlayerPersisted")) {
                tag.m_128365_("PlayerPersisted", new CompoundTag());
            }
            CompoundTag persistTag = tag.m_128469_("PlayerPersisted");

            if (!persistTag.m_128471_("hasPetFairy")) {
                player.m_6672_(hand);
                return InteractionResultHolder.m_19096_(stack);
            } else {
                player.m_5661_(Component.m_237115_("message.mastersword.already_have_fairy"), true);
            }
        }
        return InteractionResultHolder.m_19096_(stack);
    }

    /**
     * A null player yields PASS, and when m_6047_ is true the call defers to BlockItem. Otherwise
     * m_7203_ runs its pet-fairy check and only the resulting InteractionResult is kept.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        Player player = pContext.m_43723_();
        Level level = pContext.m_43725_();
        InteractionHand hand = pContext.m_43724_();

        if (player != null) {
            if (player.m_6047_()) {
                return super.m_6225_(pContext);
            }
            InteractionResultHolder<ItemStack> result = this.m_7203_(level, player, hand);
            return result.m_19089_();
        }

        return InteractionResult.PASS;
    }

    /**
     * Empty here, and the cache is null. Subclasses that animate, like the dark fairy bottle,
     * override both.
     */
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return null;
    }

    /**
     * Adds the purple line before BlockItem's lines. A subclass that calls super first gets this
     * line ahead of its own.
     */
    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        pTooltip.add(Component.m_237115_("tooltip.mastersword.hylian_bottle.tooltip1").m_130940_(ChatFormatting.LIGHT_PURPLE));
        super.m_7373_(pStack, pLevel, pTooltip, pFlag);
    }
}
