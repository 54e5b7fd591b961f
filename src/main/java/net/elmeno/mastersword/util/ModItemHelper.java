/*
 * Durability helpers that wear an item down while always leaving it at least one point, so the
 * damage they apply never breaks the item.
 */
package net.elmeno.mastersword.util;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public final class ModItemHelper {
    private ModItemHelper() {
    }

    public static boolean isAtMinimumDurability(ItemStack stack) {
        // The last usable point is max damage minus one: with a max of 250, a damage value of 249
        // or more counts as minimum durability.
        return stack.isDamageableItem() && stack.getDamageValue() >= stack.getMaxDamage() - 1;
    }

    public static void damageItemWithoutBreaking(ItemStack stack, ServerPlayer player, int requestedDamage) {
        if (!stack.isDamageableItem() || requestedDamage <= 0) {
            return;
        }

        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }

        int currentDamage = stack.getDamageValue();
        int maximumAllowedDamage = stack.getMaxDamage() - 1;

        if (currentDamage >= maximumAllowedDamage) {
            return;
        }

        // Enchantments can lower the requested damage, possibly to zero, in which case nothing is
        // applied.
        int processedDamage = EnchantmentHelper.processDurabilityChange(level, stack, requestedDamage);

        if (processedDamage <= 0) {
            return;
        }

        // Damage is capped one below breaking: with a max of 250, a current damage of 245 and 10
        // processed, the result is min(255, 249) = 249.
        int newDamage = Math.min(currentDamage + processedDamage, maximumAllowedDamage);

        if (newDamage <= currentDamage) {
            return;
        }

        // The durability advancement trigger receives the new damage value before it is written to
        // the stack.
        CriteriaTriggers.ITEM_DURABILITY_CHANGED.trigger(player, stack, newDamage);
        stack.setDamageValue(newDamage);
    }
}
