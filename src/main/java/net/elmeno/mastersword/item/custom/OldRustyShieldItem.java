/*
 * Shield with a dark gray name and a single italic tooltip line. getName takes the
 * CustomShieldItem name and recolors it, and m_7626_ returns that result so the color applies
 * wherever the name is looked up.
 */
package net.elmeno.mastersword.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class OldRustyShieldItem extends CustomShieldItem {

    public OldRustyShieldItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public MutableComponent getName(ItemStack stack) {
        MutableComponent itemName = super.getName(stack);

        return itemName.m_130940_(ChatFormatting.DARK_GRAY);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        // Adds only one tooltip key and does not call the parent's m_7373_.
        pTooltip.add(Component.m_237115_("tooltip.mastersword.old_rusty_shield.tooltip1").m_130940_(ChatFormatting.ITALIC));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return this.getName(stack);
    }
}
