package net.elmeno.mastersword.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Animated block entity for the Tatl bottle. It mirrors the other bottle entities, and its only
 * field is the animation cache built for this instance.
 */
public class HylianBottleTatlBlockEntity extends HylianBottleFairyBlockEntity {
    public HylianBottleTatlBlockEntity(BlockPos pPos, BlockState pBlockState) {
        // Each bottle class passes its own type from ModBlockEntities.
        super(ModBlockEntities.HYLIAN_BOTTLE_TATL_BLOCK_ENTITY.get(), pPos, pBlockState);
    }
}
