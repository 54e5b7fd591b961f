/*
 * Defines a hookshot variant that only supplies its own hook settings, a light purple name color
 * and two italic tooltip lines; the shared hookshot behavior lives in BaseHookshotItem, whose
 * protected hooks this class overrides.
 */
package net.elmeno.mastersword.item.custom;

import java.util.List;

import net.elmeno.mastersword.entity.custom.HookshotHookProjectileEntity;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class LongshotItem extends BaseHookshotItem {
    public LongshotItem(Properties properties) {
        super(properties);
    }

    @Override
    protected void setProjectileProperties(HookshotHookProjectileEntity projectile, ItemStack stack, Player player) {
        // The hook starts aimed along the player's current pitch and yaw with no rotation error,
        // so it leaves exactly where the player is looking.
        projectile.setProperties(
                stack,
                30.0,  // range
                10.0,  // max angle
                player.getXRot(),  // initial xRot
                player.getYRot(),  // initial yRot
                0.0F,  // xRotError
                1.5F   // velocity
        );
    }

    @Override
    protected ChatFormatting getColorForType(ItemStack stack) {
        return ChatFormatting.LIGHT_PURPLE;
    }

    @Override
    public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
        // The blank spacer and both longshot lines are added before the super call, so they appear
        // above any lines the base class appends.
        pTooltipComponents.add(Component.empty());
        pTooltipComponents.add(Component.translatable("tooltip.mastersword.longshot.tooltip1").withStyle(ChatFormatting.ITALIC));
        pTooltipComponents.add(Component.translatable("tooltip.mastersword.longshot.tooltip2").withStyle(ChatFormatting.ITALIC));
        super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
    }
}
