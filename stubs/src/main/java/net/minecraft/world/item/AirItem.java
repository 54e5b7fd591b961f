// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.AirItem: the item form of air (the empty stack's item).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class AirItem extends Item {
    private final Block block;

    public AirItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    @Override
    public String getDescriptionId() { return block.m_7705_(); }
}
