/*
 * Gives the green fairy bottle its registered block entity type and otherwise inherits the idle
 * animation and cache from HylianBottleFairyBlockEntity unchanged.
 */
package net.elmeno.mastersword.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Animated block entity for the green fairy bottle.
 */
public class HylianBottleGreenFairyBlockEntity extends HylianBottleFairyBlockEntity {
    public HylianBottleGreenFairyBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.HYLIAN_BOTTLE_GREEN_FAIRY_BLOCK_ENTITY.get(), pPos, pBlockState);
    }
}
