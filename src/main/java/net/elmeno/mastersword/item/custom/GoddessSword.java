/*
 * A sword item whose displayed name is the inherited one with ChatFormatting.BLUE applied, and
 * whose m_8120_ returns true for every stack.
 */
package net.elmeno.mastersword.item.custom;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

public class GoddessSword extends SwordItem {
    public GoddessSword(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Item.Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }
    @Override
    public boolean m_8120_(ItemStack pStack) {
        return true;
    }
    /**
     * Casts the superclass m_7626_ result to MutableComponent so m_130940_ can apply BLUE; m_7626_
     * below routes through here, so both return the same component.
     */
    public MutableComponent getName(ItemStack stack) {
        MutableComponent itemName = (MutableComponent) super.m_7626_(stack);
        return itemName.m_130940_(ChatFormatting.BLUE);
    }
    @Override
    public Component m_7626_(final ItemStack stack) {
        return this.getName(stack);
    }
}
