/*
 * Specialises BaseHookshotItem for one hookshot type. It supplies the numbers used to configure
 * each launched hook, the colour of the type and its tooltip text, and leaves the firing and
 * retrieval flow to the base class, which calls these hooks.
 */
package net.elmeno.mastersword.item.custom;

import java.util.List;

import net.elmeno.mastersword.entity.custom.HookshotHookProjectileEntity;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class HookshotItem extends BaseHookshotItem {

    public HookshotItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected void setProjectileProperties(HookshotHookProjectileEntity projectile, ItemStack itemstack, Player player) {
        // The hook is given this stack, the fixed values 15.0 and 10.0, the player's pitch and
        // yaw, then 0 and 1.5. Changing these numbers changes the behaviour of every hook launched
        // from this item.
        projectile.setProperties(itemstack, 15.0, 10.0, player.m_146909_(), player.m_146908_(), 0f, 1.5f);
    }

    @Override
    protected ChatFormatting getColorForType(ItemStack stack) {
        // The base class asks this hook for a colour, and this type always answers blue.
        return ChatFormatting.BLUE;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // A blank spacer line comes first, then two italic lines. The base class's tooltip lines
        // follow after these.
        pTooltipComponents.add(Component.m_237113_(""));
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.hookshot.tooltip1").m_130940_(ChatFormatting.ITALIC));
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.hookshot.tooltip2").m_130940_(ChatFormatting.ITALIC));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
