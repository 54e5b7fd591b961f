/*
 * Implements a drinkable potion that refills half of the player's magic meter. Using it is refused
 * with a message when the meter is already full. Otherwise the standard item-use flow plays the
 * drink animation for 32 ticks and then calls the finish method. The finish method runs on the
 * server and adds food, magic and a sound, and for non-creative players it swaps one potion for an
 * empty Hylian bottle.
 */
package net.elmeno.mastersword.item.custom;

import java.util.List;

import net.elmeno.mastersword.client.MagicMeterData;
import net.elmeno.mastersword.events.MagicMeterEvents;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.util.IMagicItem;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class GreenPotionItem extends Item implements IMagicItem {

    public GreenPotionItem(Properties pProperties) {
        super(pProperties);
    }

    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.DRINK;
    }

    public final int m_8105_(ItemStack stack) {
        return 32;
    }

    public boolean m_8120_(ItemStack pStack) {
        return false;
    }

    public boolean m_5812_(ItemStack pStack) {
        return false;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        // The potion cannot be drunk when magic is already at or above its maximum, so it is never
        // wasted on a full meter.
        if (MagicMeterData.getMagicAmount(pPlayer) >= MagicMeterData.getMaxMagic(pPlayer)) {
            pPlayer.m_5661_(Component.m_237115_("message.mastersword.full_magic"), true);
            return InteractionResultHolder.m_19100_(stack);
        }

        // This starts the use without consuming anything yet, and the effects wait until the drink
        // finishes.
        return ItemUtils.m_150959_(pLevel, pPlayer, pUsedHand);
    }

    @Override
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity) {
        if (pLivingEntity instanceof Player player && !pLevel.f_46443_) {
            // Drinking adds 2 food points with a saturation modifier of 3.0.
            player.m_36324_().m_38707_(2, 3.0F);
            // Integer division rounds down, so a max of 100 adds 50 and a max of 75 adds 37.
            int magicToAdd = MagicMeterData.getMaxMagic(player) / 2;
            MagicMeterEvents.addMagic(magicToAdd, (ServerPlayer) player);
            player.m_5496_(SoundEvents.f_11911_, 1.0F, 1.0F);

            // Creative players keep the potion and receive no bottle.
            if (!player.m_7500_()) {
                pStack.m_41774_(1);
                ItemStack emptyBottle = new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1);
                // If the bottle cannot fit into the inventory, it is dropped instead.
                if (!player.m_36356_(emptyBottle)) {
                    player.m_36176_(emptyBottle, false);
                }
            }
        }

        return super.m_5922_(pStack, pLevel, pLivingEntity);
    }

    public MutableComponent getName(ItemStack stack) {
        MutableComponent itemName = (MutableComponent)super.m_7626_(stack);
        return itemName.m_130940_(ChatFormatting.DARK_GREEN);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.green_potion.tooltip1").m_130940_(ChatFormatting.ITALIC));
    }

    @Override
    public int getMagicCost() {
        // Returns 0 because drinking spends no magic, and this method is required by IMagicItem.
        return 0;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return getName(stack);
    }
}
