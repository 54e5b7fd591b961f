package net.elmeno.mastersword.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Animated block entity for the orange fairy bottle. Its only state is the GeckoLib animation cache, which
 * is created once per instance.
 */
public class HylianBottleOrangeFairyBlockEntity extends HylianBottleFairyBlockEntity {
    public HylianBottleOrangeFairyBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.HYLIAN_BOTTLE_ORANGE_FAIRY_BLOCK_ENTITY.get(), pPos, pBlockState);
    }
}
