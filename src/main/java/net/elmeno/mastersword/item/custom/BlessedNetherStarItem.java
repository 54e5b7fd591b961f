/*
 * Defines an item whose displayed name is the inherited name recolored gold, and whose m_5812_
 * check answers true for every stack. m_7626_ delegates to getName, which fetches the superclass
 * result and applies the color to it.
 */
package net.elmeno.mastersword.item.custom;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BlessedNetherStarItem extends Item {

    public BlessedNetherStarItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
    }
    @Override
    public boolean m_5812_(ItemStack pStack) {
        return true;
    }
    public MutableComponent getName(ItemStack stack) {
        // The cast assumes the superclass returns a MutableComponent. Calling super here rather
        // than m_7626_ keeps the call from recursing back through the override.
        MutableComponent itemName = (MutableComponent) super.m_7626_(stack);
        return itemName.m_130940_(ChatFormatting.GOLD);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return getName(stack);
    }
}
