/*
 * Gives the black fairy bottle its own registered block entity type, passed up to
 * HylianBottleFairyBlockEntity, which supplies the looping idle animation.
 */
package net.elmeno.mastersword.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Animated block entity for the black fairy bottle.
 */
public class HylianBottleBlackFairyBlockEntity extends HylianBottleFairyBlockEntity {
    public HylianBottleBlackFairyBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.HYLIAN_BOTTLE_BLACK_FAIRY_BLOCK_ENTITY.get(), pPos, pBlockState);
    }
}
