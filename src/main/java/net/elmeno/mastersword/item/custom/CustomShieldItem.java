/*
 * Shield whose repair check also accepts KAKARIKOALLOY and whose displayed name is styled GOLD.
 */
package net.elmeno.mastersword.item.custom;

import net.elmeno.mastersword.item.ModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;

public class CustomShieldItem extends ShieldItem {
    /**
     * Created once when the class initializes; only its item is used, in the m_6832_ comparison.
     */
    private static final ItemStack REPAIR_ITEM = new ItemStack(ModItems.KAKARIKOALLOY.get());

    public CustomShieldItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public boolean m_6832_(ItemStack pToRepair, ItemStack pRepair) {
        // A matching repair item returns true at once; any other item falls through to
        // ShieldItem's own check.
        return pRepair.m_150930_(REPAIR_ITEM.m_41720_()) || super.m_6832_(pToRepair, pRepair);
    }

    @Override
    public boolean m_8120_(ItemStack pStack) {
        return true;
    }

    public MutableComponent getName(ItemStack stack) {
        MutableComponent itemName = (MutableComponent) super.m_7626_(stack);
        return itemName.m_130940_(ChatFormatting.GOLD);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return getName(stack);
    }
}
