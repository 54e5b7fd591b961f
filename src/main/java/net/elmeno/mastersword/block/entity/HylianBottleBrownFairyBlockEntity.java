/*
 * Ties the brown fairy bottle to its registered block entity type; all animation behaviour comes
 * unchanged from HylianBottleFairyBlockEntity through the constructor call.
 */
package net.elmeno.mastersword.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Animated block entity for the brown fairy bottle.
 */
public class HylianBottleBrownFairyBlockEntity extends HylianBottleFairyBlockEntity {
    public HylianBottleBrownFairyBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.HYLIAN_BOTTLE_BROWN_FAIRY_BLOCK_ENTITY.get(), pPos, pBlockState);
    }
}
