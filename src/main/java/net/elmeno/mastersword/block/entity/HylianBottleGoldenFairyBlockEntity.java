/*
 * Hands the golden fairy bottle's registered block entity type to HylianBottleFairyBlockEntity,
 * which owns the animation cache and the looping idle clip.
 */
package net.elmeno.mastersword.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Animated block entity for the golden fairy bottle.
 */
public class HylianBottleGoldenFairyBlockEntity extends HylianBottleFairyBlockEntity {
    public HylianBottleGoldenFairyBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.HYLIAN_BOTTLE_GOLDEN_FAIRY_BLOCK_ENTITY.get(), pPos, pBlockState);
    }
}
