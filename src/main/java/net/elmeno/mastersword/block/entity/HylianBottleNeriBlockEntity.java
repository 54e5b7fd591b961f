package net.elmeno.mastersword.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Animated block entity for the Neri bottle. It has the same setup as the other bottle entities
 * and stores no data beyond the animation cache.
 */
public class HylianBottleNeriBlockEntity extends HylianBottleFairyBlockEntity {
    public HylianBottleNeriBlockEntity(BlockPos pPos, BlockState pBlockState) {
        // Uses its own registered type, so a new bottle class needs its own entry in
        // ModBlockEntities.
        super(ModBlockEntities.HYLIAN_BOTTLE_NERI_BLOCK_ENTITY.get(), pPos, pBlockState);
    }
}
