package net.elmeno.mastersword.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Animated block entity for the white fairy bottle. It stores no data apart from its per-instance
 * animation animation cache.
 */
public class HylianBottleWhiteFairyBlockEntity extends HylianBottleFairyBlockEntity {
    public HylianBottleWhiteFairyBlockEntity(BlockPos pPos, BlockState pBlockState) {
        // This must be this class's own registered type, not another bottle's.
        super(ModBlockEntities.HYLIAN_BOTTLE_WHITE_FAIRY_BLOCK_ENTITY.get(), pPos, pBlockState);
    }
}
