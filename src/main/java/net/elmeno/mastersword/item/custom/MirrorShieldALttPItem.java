/*
 * Shield variant that adds only a three-line italic tooltip to CustomShieldItem.
 */
package net.elmeno.mastersword.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class MirrorShieldALttPItem extends CustomShieldItem {

    public MirrorShieldALttPItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        pTooltip.add(Component.m_237115_("tooltip.mastersword.mirror_shield_alttp.tooltip1").m_130940_(ChatFormatting.ITALIC));
        pTooltip.add(Component.m_237115_("tooltip.mastersword.mirror_shield_alttp.tooltip2").m_130940_(ChatFormatting.ITALIC));
        pTooltip.add(Component.m_237115_("tooltip.mastersword.mirror_shield_alttp.tooltip3").m_130940_(ChatFormatting.ITALIC));
    }
}
