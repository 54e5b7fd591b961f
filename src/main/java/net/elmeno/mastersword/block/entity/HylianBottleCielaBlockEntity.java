/*
 * Passes the ciela bottle's registered type to HylianBottleFairyBlockEntity, so this bottle reuses
 * the shared idle animation and animation cache.
 */
package net.elmeno.mastersword.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Animated block entity for the ciela bottle.
 */
public class HylianBottleCielaBlockEntity extends HylianBottleFairyBlockEntity {
    public HylianBottleCielaBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.HYLIAN_BOTTLE_CIELA_BLOCK_ENTITY.get(), pPos, pBlockState);
    }
}
