/*
 * Defines a plain item whose display name is coloured green. The name override calls getName,
 * which applies the formatting to the parent's name.
 */
package net.elmeno.mastersword.item.custom;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class GreenRupeeItem extends Item {

    public GreenRupeeItem(Item.Properties pProperties) {
        super(pProperties);
    }

    public MutableComponent getName(ItemStack stack) {
        // The cast assumes that the parent's name is a MutableComponent so that it can take the
        // colour.
        MutableComponent itemName = (MutableComponent)super.m_7626_(stack);
        return itemName.m_130940_(ChatFormatting.GREEN);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return getName(stack);
    }

}
