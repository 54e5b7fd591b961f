/*
 * Implements a sword on top of the Epic Fight WeaponItem, with a blue name and durability wear
 * from melee hits and mining. Like the fire rod, it refuses to attack entities or break blocks
 * once its damage reaches max damage minus one, and it tells the player the sword is broken.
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

import yesman.epicfight.world.item.WeaponItem;

public class GoddessSwordItem extends WeaponItem {

    public GoddessSwordItem(Tier tier, int damageIn, float speedIn, Item.Properties builder) {
        super(tier, damageIn, speedIn, builder);
    }

    @Override
    public boolean m_8120_(ItemStack pStack) {
        return true;
    }

    public MutableComponent getName(ItemStack stack) {
        MutableComponent itemName = (MutableComponent)super.m_7626_(stack);
        return itemName.m_130940_(ChatFormatting.BLUE);
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        if (pAttacker instanceof ServerPlayer player) {
            pStack.m_220157_(1,  pAttacker.m_217043_(), player);
        }
        return true;
    }

    @Override
    public boolean m_6813_(ItemStack pStack, Level pLevel, BlockState pState, BlockPos pPos, LivingEntity pEntityLiving) {
        // Blocks with non-zero hardness cost 2 durability points, while instantly broken blocks
        // cost none.
        if (pEntityLiving instanceof ServerPlayer player && pState.m_60800_(pLevel, pPos) != 0.0F) {
            pStack.m_220157_(2,  pEntityLiving.m_217043_(), player);
        }
        return true;
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // This is usable while damage is below max minus one. With a max of 50, damage 48 still
        // allows hits, and damage 49 makes this return true, which cancels the attack.
        if ((stack.m_41773_() < (stack.m_41776_() - 1))) {
            return false;
        }
        else {
            // If the player has no more durability, prevent them from using the sword
            if (!player.f_19853_.f_46443_) {
                player.m_5661_(Component.m_237115_("message.mastersword.sword_broken"), true);
            }
            return true;
        }
    }

    @Override
    public boolean m_6777_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer) {
        if (!pPlayer.m_7500_()) {
            // This always checks the main-hand stack, without checking that it is this sword.
            ItemStack stack = pPlayer.m_21120_(InteractionHand.MAIN_HAND);

            if ((stack.m_41773_() < (stack.m_41776_() - 1))) {
                // Returning true allows the block break. Creative players reach the final return
                // false instead.
                return true;
            }
            else {
                // If the player has no more durability, prevent them from using the sword
                if (!pPlayer.f_19853_.f_46443_) {
                    pPlayer.m_5661_(Component.m_237115_("message.mastersword.sword_broken"), true);
                }
                return false;
            }
        }

        return false;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // This routes the displayed name through getName so that it is shown in blue.
        return getName(stack);
    }
}
