/*
 * Defines a sword that, on each inventory tick where f_46443_ is false, gives the player two mob
 * effects while the main-hand item is any FierceDeitySwordItem. Its name is gold, and its tooltip
 * adds the configured magic cost and an italic line before CustomSwordItem's own lines.
 */
package net.elmeno.mastersword.item.custom;

import java.util.List;

import net.elmeno.mastersword.config.MasterSwordCommonConfigs;
import net.elmeno.mastersword.util.IMagicItem;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class FierceDeitySwordItem extends CustomSwordItem implements IMagicItem {

    public FierceDeitySwordItem(Item.Properties build, Tier materialIn) {
        super(build, materialIn);
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (!level.f_46443_ && entity instanceof Player) {
            Player player = (Player)entity;
            // Checks the item in the main hand, not this stack, so every copy in the inventory
            // reapplies the same effects on each tick.
            if (player.m_21205_().m_41720_() instanceof FierceDeitySwordItem) {
                // Duration 40, amplifier 0, refreshed every tick, so the effects last while held
                // and run out within 40 ticks after switching away.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 0, false, false, true));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 40, 0, false, false, true));
            }

        }
        // The parent's tick always runs, on both sides.
        super.m_6883_(stack, level, entity, slot, selected);
    }

    public MutableComponent getName(ItemStack stack) {
        // The cast relies on super returning a MutableComponent; m_7626_ returns this, so the name
        // is gold.
        MutableComponent itemName = (MutableComponent)super.m_7626_(stack);
        return itemName.m_130940_(ChatFormatting.GOLD);
    }

    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        int magicCost = this.getMagicCost();
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.magic_cost").m_7220_(Component.m_237113_(String.valueOf(magicCost))).m_130940_(ChatFormatting.DARK_GREEN));
        pTooltipComponents.add(Component.m_237113_(""));
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.customsword.tooltip3").m_130940_(ChatFormatting.ITALIC));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    public int getMagicCost() {
        // Read from config on each call, so the tooltip follows the current
        // FIERCE_DEITY_SWORD_BEAM_MAGIC_COST value.
        return (Integer) MasterSwordCommonConfigs.FIERCE_DEITY_SWORD_BEAM_MAGIC_COST.get();
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return getName(stack);
    }

}
