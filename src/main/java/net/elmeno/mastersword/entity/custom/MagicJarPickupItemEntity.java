/*
 * Item entity for magic jar pickups that turns player contact into magic meter refills instead of
 * normal item pickup. Each touch by a living player on the server consumes one item and adds 15
 * magic, and the entity is discarded once its stack is empty.
 */
package net.elmeno.mastersword.entity.custom;

import net.elmeno.mastersword.events.MagicMeterEvents;
import net.elmeno.mastersword.item.custom.MagicJarPickupItem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class MagicJarPickupItemEntity extends ItemEntity {
    public MagicJarPickupItemEntity(Level pLevel, double pPosX, double pPosY, double pPosZ, ItemStack pItemStack) {
        super(pLevel, pPosX, pPosY, pPosZ, pItemStack);
    }

    @Override
    public void m_6123_(Player player) {
        // Runs only when f_46443_ is false and the player is alive; the parent pickup is never
        // called.
        if (!this.f_19853_.f_46443_ && player.m_6084_()) {
            ItemStack stack = this.m_32055_();
            // Stacks of any other item type are never picked up from this entity.
            if (stack.m_41720_() instanceof MagicJarPickupItem) {
                MagicMeterEvents.addMagic(15, (ServerPlayer) player);
                // One item is used per touch, so a stack of 3 needs three touches and gives 45
                // magic in total.
                stack.m_41774_(1);
                if (stack.m_41619_()) {
                    this.m_142687_(Entity.RemovalReason.DISCARDED);
                }
            }
        }
    }
}
