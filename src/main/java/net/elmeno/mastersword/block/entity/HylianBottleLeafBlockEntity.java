/*
 * Passes the leaf bottle's registered block entity type up to HylianBottleFairyBlockEntity, which
 * plays the shared idle loop.
 */
package net.elmeno.mastersword.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Animated block entity for the leaf bottle.
 */
public class HylianBottleLeafBlockEntity extends HylianBottleFairyBlockEntity {
    public HylianBottleLeafBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.HYLIAN_BOTTLE_LEAF_BLOCK_ENTITY.get(), pPos, pBlockState);
    }
}
