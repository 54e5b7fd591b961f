/*
 * Supplies the magenta fairy bottle's registered block entity type to
 * HylianBottleFairyBlockEntity, which keeps the animation cache and plays the idle loop.
 */
package net.elmeno.mastersword.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Animated block entity for the magenta fairy bottle.
 */
public class HylianBottleMagentaFairyBlockEntity extends HylianBottleFairyBlockEntity {
    public HylianBottleMagentaFairyBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.HYLIAN_BOTTLE_MAGENTA_FAIRY_BLOCK_ENTITY.get(), pPos, pBlockState);
    }
}
