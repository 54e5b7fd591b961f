/*
 * Sword item that hands its properties and tier unchanged to CustomSwordItem and only changes how
 * its name is shown, colouring the name the parent supplies red.
 */
package net.elmeno.mastersword.item.custom;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

public class TemperedMasterSwordItem extends CustomSwordItem {
    public TemperedMasterSwordItem(Properties pProperties, Tier pTier) {
        super(pProperties, pTier);
    }

    @Override
    public MutableComponent getName(ItemStack stack) {
        // The cast lets the parent's name be restyled with withStyle.
        MutableComponent itemName = (MutableComponent) super.getName(stack);
        return itemName.withStyle(ChatFormatting.RED);
    }
}
