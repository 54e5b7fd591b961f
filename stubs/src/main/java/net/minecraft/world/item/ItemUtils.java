// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.ItemUtils: helpers for drink/fill style items.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ItemUtils {
    public static InteractionResultHolder<ItemStack> m_150959_(Level level, Player player, InteractionHand hand) {
        return startUsingInstantly(level, player, hand);
    }

    public static InteractionResultHolder<ItemStack> startUsingInstantly(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.consume(player.m_21120_(hand));
    }

    public static ItemStack m_41813_(ItemStack empty, Player player, ItemStack filled) { return createFilledResult(empty, player, filled); }

    public static ItemStack createFilledResult(ItemStack empty, Player player, ItemStack filled) {
        return createFilledResult(empty, player, filled, true);
    }

    public static ItemStack m_41817_(ItemStack empty, Player player, ItemStack filled, boolean preventDuplicates) {
        return createFilledResult(empty, player, filled, preventDuplicates);
    }

    public static ItemStack createFilledResult(ItemStack empty, Player player, ItemStack filled, boolean preventDuplicates) {
        boolean creative = player.m_150110_().f_35937_;
        if (preventDuplicates && creative) {
            if (!player.m_150109_().m_36063_(filled)) player.m_150109_().m_36054_(filled);
            return empty;
        }
        if (!creative) empty.shrink(1);
        if (empty.isEmpty()) return filled;
        if (!player.m_150109_().m_36054_(filled)) player.m_36176_(filled, false);
        return empty;
    }
}
