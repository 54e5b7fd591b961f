/*
 * A CustomSwordItem built from the given properties and tier, whose only change is that its
 * display name is styled green.
 */
package net.elmeno.mastersword.item.custom;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

public class MasterSwordItem extends CustomSwordItem {

    public MasterSwordItem(Properties pProperties, Tier pTier) {
        super(pProperties, pTier);
    }

    @Override
    public MutableComponent getName(ItemStack pStack) {
        MutableComponent itemName = (MutableComponent) super.getName(pStack);
        return itemName.withStyle(ChatFormatting.GREEN);
    }
}
