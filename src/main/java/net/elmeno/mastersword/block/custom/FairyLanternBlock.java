/*
 * A plain block whose only behaviour comes from the properties it is given.
 */
package net.elmeno.mastersword.block.custom;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class FairyLanternBlock extends Block {
    public FairyLanternBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }
}
