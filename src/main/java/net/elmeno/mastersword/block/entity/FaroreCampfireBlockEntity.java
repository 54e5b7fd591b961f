/*
 * Block entity that keeps no data or behavior of its own, only binding its position and state to a
 * registered type.
 */
package net.elmeno.mastersword.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class FaroreCampfireBlockEntity extends BlockEntity {

    public FaroreCampfireBlockEntity(BlockPos pos, BlockState blockState) {

        super(ModBlockEntities.FARORE_CAMPFIRE_BLOCK_ENTITY.get(), pos, blockState);
    }

}
