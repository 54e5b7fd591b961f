/*
 * Connects the healing fairy bottle to its registered block entity type; the parent class supplies
 * the only animation behaviour, a looping idle clip.
 */
package net.elmeno.mastersword.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Animated block entity for the healing fairy bottle.
 */
public class HylianBottleHealingFairyBlockEntity extends HylianBottleFairyBlockEntity {
    public HylianBottleHealingFairyBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.HYLIAN_BOTTLE_HEALING_FAIRY_BLOCK_ENTITY.get(), pPos, pBlockState);
    }
}
