/*
 * Reuses HylianBottleFairyBlockEntity for the dark fairy bottle, differing only in the registered
 * block entity type handed to the parent constructor.
 */
package net.elmeno.mastersword.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Animated block entity for the dark fairy bottle.
 */
public class HylianBottleDarkFairyBlockEntity extends HylianBottleFairyBlockEntity {
    public HylianBottleDarkFairyBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.HYLIAN_BOTTLE_DARK_FAIRY_BLOCK_ENTITY.get(), pPos, pBlockState);
    }
}
