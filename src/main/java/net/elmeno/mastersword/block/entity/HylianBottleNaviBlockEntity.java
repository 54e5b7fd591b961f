package net.elmeno.mastersword.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Animated block entity for the Navi bottle. It keeps no saved data of its own, only the animation
 * cache.
 */
public class HylianBottleNaviBlockEntity extends HylianBottleFairyBlockEntity {
    public HylianBottleNaviBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.HYLIAN_BOTTLE_NAVI_BLOCK_ENTITY.get(), pPos, pBlockState);
    }
}
