// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.DiggerItem: a tiered tool that is the correct tool for the blocks in its
// tag (tier levels are not compared).
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DiggerItem extends TieredItem {
    private final TagKey<Block> blocks;

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Properties properties) {
        super(tier, properties);
        this.blocks = blocks;
    }

    @Override
    public boolean isCorrectToolForDrops(BlockState state) { return state.is(blocks); }
}
