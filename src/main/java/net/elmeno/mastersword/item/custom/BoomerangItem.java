/*
 * Defines a throwable item that spawns a BoomerangProjectileEntity when used and hands the
 * projectile its source slot and stack. It refuses enchanting from books, shows its name in blue,
 * and adds one italic translated tooltip line. Use runs through m_7203_, which creates the
 * projectile only on one side of the level split, then records the use and returns the held stack.
 */
package net.elmeno.mastersword.item.custom;

import java.util.List;

import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.entity.custom.BoomerangProjectileEntity;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class BoomerangItem extends Item {

    public BoomerangItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public boolean m_8120_(ItemStack pStack) {
        return false;
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return false;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player player, InteractionHand pHand) {
        ItemStack itemstack = player.m_21120_(pHand);
        // The projectile is spawned only when f_46443_ is false, so it is created once. The
        // statements after this block still run in either case.
        if(!pLevel.f_46443_) {
            player.m_36335_().m_41524_(this,35);

            BoomerangProjectileEntity boomerang = new BoomerangProjectileEntity(ModEntities.BOOMERANG.get(),pLevel,player);
            boomerang.m_37251_(player, player.m_146909_(), player.m_146908_(), 1, 1.6F, 0.9F);
            // Stores the slot thrown from (the selected hotbar slot, or 40 for the off hand) and the
            // stack itself on the projectile.
            boomerang.setThrowData(pHand == InteractionHand.MAIN_HAND ? player.m_150109_().f_35977_ : 40, itemstack);
            pLevel.m_7967_(boomerang);
        }

        player.f_36093_.m_36057_(itemstack);
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // The held stack object itself is returned, not a copy, so any change made to it above is
        // what the caller receives.
        return InteractionResultHolder.m_19090_(itemstack);
    }

    public MutableComponent getName(ItemStack stack) {
        MutableComponent itemName = (MutableComponent) super.m_7626_(stack);
        return itemName.m_130940_(ChatFormatting.BLUE);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {

        // The literal entry goes ahead of the translated line. No superclass tooltip lines are
        // appended here, unlike a plain pass-through override.
        pTooltipComponents.add(Component.m_237113_(""));
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.boomerang.tooltip1").m_130940_(ChatFormatting.ITALIC));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return getName(stack);
    }
}
