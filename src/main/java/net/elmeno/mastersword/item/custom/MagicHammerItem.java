/*
 * Hammer weapon that flattens HammerPegBlock pegs and stops working once its stack is one step
 * from its limit. Each guard compares m_41773_ with m_41776_ minus one: with m_41776_ at 100, a
 * value of 99 or more blocks use and sends the hammer_broken message. m_6225_ needs a ServerPlayer
 * holder and flattens only pegs whose FLAT is false, charging one m_220157_ per flattened peg.
 * m_7579_ charges 1 per hit and m_6813_ charges 2 per block. onLeftClickEntity and m_6777_ use the
 * same threshold to refuse attacks and block hits.
 */
package net.elmeno.mastersword.item.custom;

import net.elmeno.mastersword.block.custom.HammerPegBlock;
import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class MagicHammerItem extends SwordItem {

    public MagicHammerItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        Level level = pContext.m_43725_();
        BlockPos pos = pContext.m_8083_();
        BlockState state = level.m_8055_(pos);
        ItemStack stack = pContext.m_43722_();

        // A holder that is not a ServerPlayer, a null one included, gets SUCCESS with no change,
        // so peg work and wear happen only for a server-side player.
        if (!(pContext.m_43723_() instanceof ServerPlayer player)) return InteractionResult.SUCCESS;
        // Players with m_7500_ true skip the threshold check and can keep using the hammer past
        // it.
        if (!player.m_7500_() && stack.m_41773_() >= stack.m_41776_() - 1) {
            if (!player.f_19853_.f_46443_) player.m_5661_(Component.m_237115_("message.mastersword.hammer_broken"), true);
            return InteractionResult.FAIL;
        }

        // A peg that is already FLAT, or any other block, falls through to SUCCESS with no sound
        // and no wear.
        if (state.m_60734_() instanceof HammerPegBlock pegBlock) {
            if (!state.m_61143_(HammerPegBlock.FLAT)) {
                pegBlock.changeToFlat(level, pos);
                level.m_5594_(null, pos, ModSounds.HAMMER_HIT.get(), SoundSource.BLOCKS, 1f, 1f);
                level.m_5594_(null, pos, ModSounds.HAMMER_PEG.get(), SoundSource.BLOCKS, 1f, 1f);
                // Wear is charged only after changeToFlat and both sounds have run, once for each
                // peg that actually changed.
                stack.m_220157_(1, player.m_217043_(), player);
            }
        }

        return InteractionResult.SUCCESS;
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        if (pAttacker instanceof ServerPlayer player) pStack.m_220157_(1, pAttacker.m_217043_(), player);
        return true;
    }

    @Override
    public boolean m_6813_(ItemStack pStack, Level pLevel, BlockState pState, BlockPos pPos, LivingEntity pEntityLiving) {
        if (pEntityLiving instanceof ServerPlayer player) {
            // Blocks whose m_60800_ is 0.0F cost nothing to break; any other block charges 2.
            if (pState.m_60800_(pLevel, pPos) != 0.0F) {
                pStack.m_220157_(2, pEntityLiving.m_217043_(), player);
            }
        }

        return true;
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // Below the threshold, returning false lets the hit go ahead. At the threshold, returning
        // true stops the attack, and unlike m_6225_ this check has no m_7500_ exemption.
        if (!(stack.m_41773_() >= stack.m_41776_() - 1)) return false;
        if (!player.f_19853_.f_46443_) player.m_5661_(Component.m_237115_("message.mastersword.hammer_broken"), true);
        return true;
    }

    @Override
    public boolean m_6777_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer) {
        // Players with m_7500_ true always get false. Other players get true unless the main-hand
        // stack, which is not necessarily this item's stack, is at the threshold.
        if (!pPlayer.m_7500_()) {
            ItemStack stack = pPlayer.m_21120_(InteractionHand.MAIN_HAND);
            if (stack.m_41773_() >= stack.m_41776_() - 1) {
                if (!pPlayer.f_19853_.f_46443_) pPlayer.m_5661_(Component.m_237115_("message.mastersword.hammer_broken"), true);
                return false;
            }

            return true;
        }
        return false;
    }

    public MutableComponent getName(ItemStack stack) {
        MutableComponent itemName = (MutableComponent) super.m_7626_(stack);

        return itemName.m_130940_(ChatFormatting.DARK_AQUA);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Routing m_7626_ through getName makes every lookup of the name come back dark aqua.
        return this.getName(stack);
    }
}
