/*
 * Supplies an item type whose only custom behaviour is adding two italic lines, built from the
 * strings tooltip.mastersword.faroreflame.tooltip1 and tooltip2, to the component list it is given
 * before handing that list to the parent implementation.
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

public class FaroreFlameItem extends Item {

    public FaroreFlameItem(Item.Properties pProperties) {
        super(pProperties);
    }

    // Description tooltip

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.faroreflame.tooltip1").m_130940_(ChatFormatting.ITALIC));
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.faroreflame.tooltip2").m_130940_(ChatFormatting.ITALIC));
        // The parent runs after both lines are added, so anything it appends appears below them.
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
