/*
 * A plain item whose only custom behaviour is a display name coloured gray by getName.
 */
package net.elmeno.mastersword.item.custom;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class SilverRupeeItem extends Item {
    public SilverRupeeItem(Properties pProperties) {
        super(pProperties);
    }

    public MutableComponent getName(ItemStack stack) {
        // The cast throws ClassCastException if the inherited name is not a MutableComponent.
        // Calling super here keeps the override below from recursing.
        MutableComponent itemName = (MutableComponent) super.m_7626_(stack);
        return itemName.m_130940_(ChatFormatting.GRAY);
    }

    @Override
    public Component m_7626_(ItemStack pStack) {
        return getName(pStack);
    }
}
