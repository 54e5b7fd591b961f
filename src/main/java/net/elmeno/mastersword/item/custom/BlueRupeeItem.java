/*
 * Plain item whose displayed name is super's default name styled BLUE, built by getName and
 * returned from the m_7626_ override.
 */
package net.elmeno.mastersword.item.custom;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class BlueRupeeItem extends Item {
    public BlueRupeeItem(Properties pProperties) {
        super(pProperties);
    }

    public MutableComponent getName(ItemStack stack) {
        // The cast expects super.m_7626_ to give a MutableComponent.
        MutableComponent itemName = (MutableComponent) super.m_7626_(stack);
        return itemName.m_130940_(ChatFormatting.BLUE);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return getName(stack);
    }
}
