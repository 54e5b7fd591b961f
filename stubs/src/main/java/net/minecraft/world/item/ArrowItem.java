// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.ArrowItem: ammunition that makes an Arrow entity.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class ArrowItem extends Item {
    public ArrowItem(Properties properties) { super(properties); }

    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) { return createArrow(level, stack, shooter); }

    /**
     * The stack is ignored here; the game's createArrow also copies potion effects from it through
     * setEffectsFromItem.
     */
    public AbstractArrow createArrow(Level level, ItemStack stack, LivingEntity shooter) { return new Arrow(level, shooter); }

    public boolean isInfinite(ItemStack stack, ItemStack bow, Player player) {
        int infinity = EnchantmentHelper.getItemEnchantmentLevel(Enchantments.INFINITY_ARROWS, bow);
        return infinity > 0 && this.getClass() == ArrowItem.class;
    }
}
