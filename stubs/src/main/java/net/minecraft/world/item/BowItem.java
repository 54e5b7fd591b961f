// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.BowItem: draw with use, shoot an arrow on release.
package net.minecraft.world.item;

import java.util.function.Predicate;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class BowItem extends ProjectileWeaponItem implements Vanishable {
    public static final int MAX_DRAW_DURATION = 20;
    public static final int DEFAULT_RANGE = 15;

    public BowItem(Properties properties) { super(properties); }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) return;
        boolean infinite = player.m_150110_().f_35937_ || EnchantmentHelper.getItemEnchantmentLevel(Enchantments.INFINITY_ARROWS, stack) > 0;
        ItemStack ammo = player.m_6298_(stack);
        if (ammo.isEmpty() && !infinite) return;
        if (ammo.isEmpty()) ammo = new ItemStack(Items.ARROW);
        float power = getPowerForTime(m_8105_(stack) - timeLeft);
        if (power < 0.1D) return;
        boolean noPickup = player.m_150110_().f_35937_ || (ammo.getItem() instanceof ArrowItem arrow && arrow.isInfinite(ammo, stack, player));
        if (!level.f_46443_) {
            ArrowItem arrowItem = (ArrowItem) (ammo.getItem() instanceof ArrowItem ? ammo.getItem() : Items.ARROW);
            // Unlike Minecraft, this stub applies no Power, Punch or Flame enchantment to the
            // arrow, so only draw power sets its speed and critical flag.
            AbstractArrow arrow = customArrow(arrowItem.m_6394_(level, ammo, player));
            arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.0F, 1.0F);
            if (power == 1.0F) arrow.m_36762_(true);
            stack.hurtAndBreak(1, player, p -> p.m_21166_(EquipmentSlot.MAINHAND));
            if (noPickup) arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
            level.m_7967_(arrow);
        }
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.ARROW_SHOOT, SoundSource.PLAYERS, 1.0F, 1.0F / (level.m_213780_().m_188501_() * 0.4F + 1.2F) + power * 0.5F);
        if (!noPickup && !player.m_150110_().f_35937_) {
            ammo.shrink(1);
        }
        player.m_36246_(net.minecraft.stats.Stats.ITEM_USED.get(this));
    }

    public static float m_40661_(int useTicks) { return getPowerForTime(useTicks); }

    public static float getPowerForTime(int useTicks) {
        float f = (float) useTicks / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 72000; }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.BOW; }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        boolean hasAmmo = !player.m_6298_(stack).isEmpty();
        if (!player.m_150110_().f_35937_ && !hasAmmo) return InteractionResultHolder.fail(stack);
        player.m_6672_(hand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public Predicate<ItemStack> m_6437_() { return ARROW_ONLY; }

    @Override
    public int m_6615_() { return DEFAULT_RANGE; }

    public AbstractArrow customArrow(AbstractArrow arrow) { return arrow; }
}
