/*
 * A shield item whose name is shown in blue and whose tooltip adds three italic translated lines
 * from the hero_shield keys.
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

public class HeroShieldItem extends CustomShieldItem {
    public HeroShieldItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public MutableComponent getName(ItemStack stack) {
        MutableComponent itemName = super.getName(stack);
        // Colours the inherited name blue; m_7626_ returns this same result.
        return itemName.m_130940_(ChatFormatting.BLUE);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        // Super is not called, so these three lines are the only entries added to whatever the
        // list already held.
        pTooltip.add(Component.m_237115_("tooltip.mastersword.hero_shield.tooltip1").m_130940_(ChatFormatting.ITALIC));
        pTooltip.add(Component.m_237115_("tooltip.mastersword.hero_shield.tooltip2").m_130940_(ChatFormatting.ITALIC));
        pTooltip.add(Component.m_237115_("tooltip.mastersword.hero_shield.tooltip3").m_130940_(ChatFormatting.ITALIC));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Delegates to getName so that both name paths produce the same blue text.
        return getName(stack);
    }
}
