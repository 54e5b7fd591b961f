/*
 * Supplies the cyan fairy bottle's registered block entity type to the parent constructor;
 * everything else, including the idle loop, is inherited.
 */
package net.elmeno.mastersword.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Animated block entity for the cyan fairy bottle.
 */
public class HylianBottleCyanFairyBlockEntity extends HylianBottleFairyBlockEntity {
    public HylianBottleCyanFairyBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.HYLIAN_BOTTLE_CYAN_FAIRY_BLOCK_ENTITY.get(), pPos, pBlockState);
    }
}
