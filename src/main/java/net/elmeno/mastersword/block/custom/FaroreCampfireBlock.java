/*
 * Gives each player one Farore's Flame per campfire position. An empty-handed server-side click
 * drops the item at the block and writes a marker into the player's persistent data.
 * hasInteractedWithCampfire and markCampfireAsInteracted build the same key from a prefix plus
 * pos.toString(), and once the marker exists a click at that position returns FAIL. Nothing here
 * clears the marker.
 */
package net.elmeno.mastersword.block.custom;

import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class FaroreCampfireBlock extends CustomCampfireBlock {
    public FaroreCampfireBlock(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // The stack of the hand given by pHand is checked, so only an empty clicking hand goes on.
        ItemStack itemstack = pPlayer.m_21120_(pHand);

        if (!pLevel.f_46443_) {
            if (!itemstack.m_41619_()) {
                return InteractionResult.SUCCESS;
            }

            // Check if player has already interacted with this campfire
            if (hasInteractedWithCampfire(pPlayer, pPos)) {
                pPlayer.m_213846_(Component.m_237115_("message.mastersword.already_received_farore_here"));
                return InteractionResult.FAIL;
            }

            // Check if the player hasn't interacted with this campfire yet
            if (!hasInteractedWithCampfire(pPlayer, pPos)) {
                // Check if the player already has Farore's Flame in their inventory
                for (int i = 0; i < pPlayer.m_150109_().m_6643_(); i++) {
                    ItemStack stack = pPlayer.m_150109_().m_8020_(i);
                    // Holding ModItems.FAROREFLAME in any slot returns FAIL before the marker is
                    // written, so the player can try again once the item is gone.
                    if (!stack.m_41619_() && stack.m_41720_() == ModItems.FAROREFLAME.get()) {
                        pPlayer.m_213846_(Component.m_237115_("message.mastersword.already_have_farore_inventory")); // Player already has Farore's Flame in inventory
                        return InteractionResult.FAIL;
                    }
                }

                pPlayer.m_213846_(Component.m_237115_("message.mastersword.give_farore_blessing"));
                pLevel.m_6269_(null, pPlayer, ModSounds.SUCCESS.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                // The flame is created as an ItemEntity at the block centre, +0.5 on each axis,
                // instead of being placed in the inventory.
                pLevel.m_7967_(new ItemEntity(pLevel, pPos.m_123341_() + 0.5, pPos.m_123342_() + 0.5, pPos.m_123343_() + 0.5, new ItemStack(ModItems.FAROREFLAME.get())));

                // Mark this campfire as interacted with
                markCampfireAsInteracted(pPlayer, pPos);

                return InteractionResult.SUCCESS;
            }
        }

        return InteractionResult.SUCCESS;
    }

    private boolean hasInteractedWithCampfire(Player player, BlockPos pos) {
        // Only the presence of the key is tested, not its value. The key holds the position but
        // not the level, so the same coordinates in another level share one record.
        return player.getPersistentData().m_128441_("interacted_with_farore_campfire_" + pos.toString());
    }

    private void markCampfireAsInteracted(Player player, BlockPos pos) {
        player.getPersistentData().m_128379_("interacted_with_farore_campfire_" + pos.toString(), true);
    }
}
