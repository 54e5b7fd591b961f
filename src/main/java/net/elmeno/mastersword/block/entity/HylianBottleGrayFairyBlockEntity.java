/*
 * Binds the gray fairy bottle to its registered block entity type; the parent
 * HylianBottleFairyBlockEntity provides the animation controller and cache.
 */
package net.elmeno.mastersword.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Animated block entity for the gray fairy bottle.
 */
public class HylianBottleGrayFairyBlockEntity extends HylianBottleFairyBlockEntity {
    public HylianBottleGrayFairyBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.HYLIAN_BOTTLE_GRAY_FAIRY_BLOCK_ENTITY.get(), pPos, pBlockState);
    }
}
