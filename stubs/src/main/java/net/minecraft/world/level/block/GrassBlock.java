// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.GrassBlock: grass-covered dirt.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class GrassBlock extends Block {
    public GrassBlock(BlockBehaviour.Properties properties) { super(properties); }
}
