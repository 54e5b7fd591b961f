/*
 * Defines a longsword on Epic Fight's LongswordItem that shows its name in blue and calls
 * m_220157_ on the stack with 1 after a hit, or 2 after a block with a nonzero m_60800_ value, but
 * only for a ServerPlayer wielder. onLeftClickEntity and m_6777_ share one threshold: once
 * m_41773_ reaches m_41776_ minus one, the first returns true and the second false, and both send
 * a chat message when f_46443_ is false.
 */
package net.elmeno.mastersword.item.custom;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import yesman.epicfight.world.item.LongswordItem;

public class GoddessLongSwordItem extends LongswordItem {

    public GoddessLongSwordItem(Item.Properties build, Tier materialIn) {
        super(build, materialIn);
    }

    public boolean m_8120_(ItemStack pStack)
    {
        return true;
    }

    // Name tooltip

    public MutableComponent getName(ItemStack stack) {
        // The cast assumes the parent returns a MutableComponent; any other Component type throws
        // ClassCastException.
        MutableComponent itemName = (MutableComponent) super.m_7626_(stack);
        return itemName.m_130940_(ChatFormatting.BLUE);
    }

    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {

        if (pAttacker instanceof ServerPlayer player) {
            pStack.m_220157_(1, pAttacker.m_217043_(), player);
        }

        return true;
    }

    public boolean m_6813_(ItemStack pStack, Level pLevel, BlockState pState, BlockPos pPos, LivingEntity pEntityLiving) {

        if (pEntityLiving instanceof ServerPlayer player) {
            if (pState.m_60800_(pLevel, pPos) != 0.0F) {
                pStack.m_220157_(2, pEntityLiving.m_217043_(), player);
            }
        }

        return true;
    }

    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity)
    {
        // Worked: with m_41776_ of 100, m_41773_ values up to 98 return false here, while 99 or
        // more fall through to the message and true.
        if (stack.m_41773_() < stack.m_41776_() - 1) return false;

        if (!player.f_19853_.f_46443_)
        {
            player.m_213846_(Component.m_237113_("My sword seems to be broken"));
        }

        return true;
    }

    public boolean m_6777_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer)
    {
        if (!pPlayer.m_7500_())
        {
            ItemStack stack = pPlayer.m_21120_(InteractionHand.MAIN_HAND);

            // This is the threshold from onLeftClickEntity with the results inverted: below it the
            // call returns true, at or above it false.
            if (stack.m_41773_() < stack.m_41776_() - 1) return true;

            if (!pPlayer.f_19853_.f_46443_)
            {
                pPlayer.m_213846_(Component.m_237113_("My sword seems to be broken"));
            }

            return false;
        }

        // When m_7500_ is true the result is false whatever the stack holds.
        return false;
    }

    /**
     * getName reads super.m_7626_, not this override, so the delegation does not recurse.
     */
    @Override
    public Component m_7626_(ItemStack stack) {
        return getName(stack);
    }
}
