/*
 * Shield item that adds three italic tooltip lines from its own keys, with no other behaviour
 * beyond its parent.
 */
package net.elmeno.mastersword.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class HylianShieldDarkItem extends CustomShieldItem {
    public HylianShieldDarkItem(Item.Properties pProperties) {
            super(pProperties);
        }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        // The parent's method is not called, so only these three lines, in this order, come from
        // this method.
        pTooltip.add(Component.m_237115_("tooltip.mastersword.hylian_shield_dark.tooltip1").m_130940_(ChatFormatting.ITALIC));
        pTooltip.add(Component.m_237115_("tooltip.mastersword.hylian_shield_dark.tooltip2").m_130940_(ChatFormatting.ITALIC));
        pTooltip.add(Component.m_237115_("tooltip.mastersword.hylian_shield_dark.tooltip3").m_130940_(ChatFormatting.ITALIC));
    }
}
