/*
 * Item whose stacks use themselves up: every m_6883_ call on a stack holding a MagicJarPickupItem
 * removes one with m_41774_, so a stack of 3 is gone after three calls. Its name is shown dark
 * green because m_7626_ is routed through getName, which recolors the parent's name.
 */
package net.elmeno.mastersword.item.custom;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class MagicJarPickupItem extends Item {

    public MagicJarPickupItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        if (pStack.m_41720_() instanceof MagicJarPickupItem) {
            pStack.m_41774_(1);
        }
    }

    public MutableComponent getName(ItemStack stack) {
        MutableComponent itemName = (MutableComponent) super.m_7626_(stack);

        return itemName.m_130940_(ChatFormatting.DARK_GREEN);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return this.getName(stack);
    }
}
