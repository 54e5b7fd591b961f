/*
 * Shield variant that reports itself as never damageable and carries a three-line italic tooltip.
 */
package net.elmeno.mastersword.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class MirrorShieldOOTItem extends CustomShieldItem {

    public MirrorShieldOOTItem(Properties pProperties) {
        super(pProperties);
    }

    /**
     * Returns false for every stack, whatever its state.
     */
    public boolean isDamageable(ItemStack pStack) {
        return false;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        pTooltip.add(Component.m_237115_("tooltip.mastersword.mirror_shield_oot.tooltip1").m_130940_(ChatFormatting.ITALIC));
        pTooltip.add(Component.m_237115_("tooltip.mastersword.mirror_shield_oot.tooltip2").m_130940_(ChatFormatting.ITALIC));
        pTooltip.add(Component.m_237115_("tooltip.mastersword.mirror_shield_oot.tooltip3").m_130940_(ChatFormatting.ITALIC));
    }
}
