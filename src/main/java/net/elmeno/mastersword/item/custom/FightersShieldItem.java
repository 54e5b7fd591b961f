/*
 * Makes a shield with a blue display name and three fixed italic tooltip lines, built on
 * CustomShieldItem. The display-name override at the bottom calls getName, so the blue formatting
 * reaches every place the game asks this item for its name.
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

public class FightersShieldItem extends CustomShieldItem {

    public FightersShieldItem(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public MutableComponent getName(ItemStack stack) {
        MutableComponent itemName = super.getName(stack);
        return itemName.m_130940_(ChatFormatting.BLUE);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        // Only these three translation keys form the tooltip, because this override never calls
        // the parent's tooltip method.
        pTooltip.add(Component.m_237115_("tooltip.mastersword.fighters_shield.tooltip1").m_130940_(ChatFormatting.ITALIC));
        pTooltip.add(Component.m_237115_("tooltip.mastersword.fighters_shield.tooltip2").m_130940_(ChatFormatting.ITALIC));
        pTooltip.add(Component.m_237115_("tooltip.mastersword.fighters_shield.tooltip3").m_130940_(ChatFormatting.ITALIC));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Routing through getName keeps a single place where the blue colour is applied.
        return getName(stack);
    }

}
