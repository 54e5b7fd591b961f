/*
 * Defines an arrow item that always shoots a FairyArrowEntity and restyles its name and tooltip.
 * Its infinite-arrow check defers to ArrowItem only when player.m_7500_() holds. getMagicCost
 * feeds only the tooltip here. FairyBowItem charges a literal 2 for these arrows instead of
 * calling it, so changing the method alone changes only the displayed cost.
 */
package net.elmeno.mastersword.item.custom;

import java.util.List;

import net.elmeno.mastersword.entity.custom.FairyArrowEntity;
import net.elmeno.mastersword.util.IMagicItem;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class FairyArrowItem extends ArrowItem implements IMagicItem {
    public FairyArrowItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public boolean isInfinite(ItemStack stack, ItemStack bow, Player player) {
        // Every other player gets false, so FairyBowItem's flag1 stays false for these arrows and
        // each shot spends one from the stack.
        if (player.m_7500_()) {
            return super.isInfinite(stack, bow, player);
        } else {
            return false;
        }
    }

    @Override
    public AbstractArrow m_6394_(Level pLevel, ItemStack pStack, LivingEntity pShooter) {
        // Only shooter and level reach the entity; the stack is ignored, so no data on the item
        // stack carries over to the arrow.
        return new FairyArrowEntity(pShooter, pLevel);
    }

    public Component m_7626_(ItemStack stack) {
        // The cast relies on super returning a MutableComponent; the colour is then applied to the
        // whole name.
        MutableComponent itemName = (MutableComponent) super.m_7626_(stack);
        return itemName.m_130940_(ChatFormatting.DARK_PURPLE);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        int magicCost = this.getMagicCost();
        // Appends the cost number to the label and colours the whole line; with getMagicCost() at
        // 2 the line ends in "2".
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.magic_cost").m_7220_(Component.m_237113_(String.valueOf(magicCost))).m_130940_(ChatFormatting.DARK_GREEN));
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.fairy_arrow.tooltip1").m_130944_(new ChatFormatting[]{ChatFormatting.ITALIC, ChatFormatting.GRAY}));
        MutableComponent fairyFlight = Component.m_237115_("tooltip.mastersword.fairy_arrow.tooltip2").m_130940_(ChatFormatting.LIGHT_PURPLE);
        MutableComponent lastTooltip = Component.m_237115_("tooltip.mastersword.fairy_arrow.tooltip3").m_130940_(ChatFormatting.WHITE);
        // tooltip2 and tooltip3 are joined into one line, each keeping its own colour.
        pTooltipComponents.add(fairyFlight.m_7220_(lastTooltip));
    }

    public int getMagicCost() {
        return 2;
    }

}
