package net.elmeno.mastersword.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Animated block entity for the Tael bottle. It has one controller and stores nothing beyond its
 * animation cache.
 */
public class HylianBottleTaelBlockEntity extends HylianBottleFairyBlockEntity {
    public HylianBottleTaelBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.HYLIAN_BOTTLE_TAEL_BLOCK_ENTITY.get(), pPos, pBlockState);
    }
}
