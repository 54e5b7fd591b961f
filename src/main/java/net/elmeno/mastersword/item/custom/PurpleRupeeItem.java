/*
 * Item whose displayed name is the default name recolored dark purple: m_7626_ routes through
 * getName, which styles the parent's m_7626_ result.
 */
package net.elmeno.mastersword.item.custom;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class PurpleRupeeItem extends Item {

    public PurpleRupeeItem(Properties pProperties) {
        super(pProperties);
    }

    public MutableComponent getName(ItemStack stack) {
        MutableComponent itemName = (MutableComponent) super.m_7626_(stack);

        return itemName.m_130940_(ChatFormatting.DARK_PURPLE);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return this.getName(stack);
    }
}
