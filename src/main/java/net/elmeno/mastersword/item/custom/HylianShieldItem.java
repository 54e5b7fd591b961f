/*
 * Shield item that colours its displayed name blue and adds three italic tooltip lines. The
 * m_7626_ method routes through getName, so the same blue name is returned from both.
 */
package net.elmeno.mastersword.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class HylianShieldItem extends CustomShieldItem {
    public HylianShieldItem(Item.Properties pProperties) {
            super(pProperties);
        }

    @Override
    public MutableComponent getName(ItemStack stack) {
        MutableComponent itemName = super.getName(stack); // Get the default name
        return itemName.m_130940_(ChatFormatting.BLUE); // Set the color to blue
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        // The parent's method is not called, so these three keyed lines are all this method adds.
        pTooltip.add(Component.m_237115_("tooltip.mastersword.hylianshield.tooltip1").m_130940_(ChatFormatting.ITALIC));
        pTooltip.add(Component.m_237115_("tooltip.mastersword.hylianshield.tooltip2").m_130940_(ChatFormatting.ITALIC));
        pTooltip.add(Component.m_237115_("tooltip.mastersword.hylianshield.tooltip3").m_130940_(ChatFormatting.ITALIC));
    }

    @Override
    public Component m_7626_(ItemStack pStack) {
        // Delegating here keeps both name methods returning the blue-styled name.
        return this.getName(pStack);
    }
}
