/*
 * Plain item that keeps Item's behaviour but colours its displayed name red.
 */
package net.elmeno.mastersword.item.custom;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class TriforcePowerItem extends Item {
    public TriforcePowerItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public MutableComponent getName(ItemStack stack) {
        // Casting to MutableComponent exposes withStyle for the inherited name.
        MutableComponent itemName = (MutableComponent) super.getName(stack);
        return itemName.withStyle(ChatFormatting.RED);
    }
}
