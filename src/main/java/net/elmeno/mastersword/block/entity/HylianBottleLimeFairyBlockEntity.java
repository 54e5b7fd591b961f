/*
 * Lets the lime fairy bottle reuse HylianBottleFairyBlockEntity, changing only the registered
 * block entity type given to the parent constructor.
 */
package net.elmeno.mastersword.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Animated block entity for the lime fairy bottle.
 */
public class HylianBottleLimeFairyBlockEntity extends HylianBottleFairyBlockEntity {
    public HylianBottleLimeFairyBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.HYLIAN_BOTTLE_LIME_FAIRY_BLOCK_ENTITY.get(), pPos, pBlockState);
    }
}
