package net.elmeno.mastersword.item.custom;

import net.elmeno.mastersword.util.IMagicItem;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * The plain magic lantern: used on a block it places its lantern block. The fairy and Ozen
 * lanterns build their other modes on top of this.
 */
public class MagicLanternItem extends BlockItem implements IMagicItem {

    public MagicLanternItem(Block pBlock, Item.Properties pProperties) {
        super(pBlock, pProperties);
    }

    public MutableComponent getName(ItemStack stack) {
        return Component.m_237115_(this.m_5671_(stack));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return this.getName(stack);
    }

    @Override
    public int getMagicCost() {
        return 2;
    }
}
