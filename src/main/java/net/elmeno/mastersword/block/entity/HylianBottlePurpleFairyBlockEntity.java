package net.elmeno.mastersword.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Animated block entity for the purple fairy bottle. It holds only its animation animation cache, so there
 * is no saved state to sync.
 */
public class HylianBottlePurpleFairyBlockEntity extends HylianBottleFairyBlockEntity {
    public HylianBottlePurpleFairyBlockEntity(BlockPos pPos, BlockState pBlockState) {
        // The type passed here must be this class's own entry, or the block would pair with
        // another bottle's type.
        super(ModBlockEntities.HYLIAN_BOTTLE_PURPLE_FAIRY_BLOCK_ENTITY.get(), pPos, pBlockState);
    }
}
