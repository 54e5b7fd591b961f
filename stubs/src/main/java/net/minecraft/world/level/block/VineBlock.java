// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.VineBlock: climbing vines.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class VineBlock extends Block {
    public VineBlock(BlockBehaviour.Properties properties) { super(properties); }
}
