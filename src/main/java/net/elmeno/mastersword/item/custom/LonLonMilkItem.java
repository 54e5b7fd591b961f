/*
 * A drinkable item: when drinking ends, a player on the side where level.f_46443_ is false is fed,
 * given a one-minute effect and a sound, and gets the stack back or, once it is emptied, a Hylian
 * bottle.
 */
package net.elmeno.mastersword.item.custom;

import net.elmeno.mastersword.item.ModItems;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class LonLonMilkItem extends Item {
    public LonLonMilkItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public final int m_8105_(ItemStack stack) {
        return 32;
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        return false;
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return false;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player,
            InteractionHand usedHand) {
        return ItemUtils.m_150959_(level, player, usedHand);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        if (livingEntity instanceof Player player && !level.f_46443_) {
            player.m_36324_().m_38707_(5, 3F);
            // 20 * 60 = 1200 ticks, which is one minute at 20 ticks a second, with amplifier 0.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 20 * 60, 0));
            player.m_5496_(SoundEvents.f_11911_, 1F, 1F);

            // With the f_35937_ ability flag set nothing is taken, so the drink never runs out or
            // yields a bottle.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }

        // A stack of 1 empties and is swapped for a new Hylian bottle; a stack of 3 drops to 2 and
        // comes back itself.
        return stack.m_41619_() ? new ItemStack(ModItems.HYLIAN_BOTTLE.get()) : stack;
    }
}
