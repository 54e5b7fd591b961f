/*
 * An item whose only added behaviour is its tooltip, which gains two italic lines looked up from
 * translation keys.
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

public class NayruFlameItem extends Item {
    public NayruFlameItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents,
            TooltipFlag isAdvanced) {

        // Both lines are added every time, whatever the level (which may be null) or the
        // isAdvanced flag holds.
        tooltipComponents.add(Component.m_237115_("tooltip.mastersword.nayruflame.tooltip1")
                .m_130940_(ChatFormatting.ITALIC));
        tooltipComponents.add(Component.m_237115_("tooltip.mastersword.nayruflame.tooltip2")
                .m_130940_(ChatFormatting.ITALIC));

        // The super call comes after the adds; moving it first would put the inherited entries
        // above the custom lines.
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
    }

}
