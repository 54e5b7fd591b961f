/*
 * A bottle block built on HylianBottleFairyBaseBlock that adds a HylianBottleDarkFairyBlockEntity
 * to each placed block.
 */
package net.elmeno.mastersword.block.custom;

import net.elmeno.mastersword.block.entity.HylianBottleDarkFairyBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class HylianBottleDarkFairyBlock extends HylianBottleFairyBaseBlock implements EntityBlock {

    public HylianBottleDarkFairyBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // A new block entity for each block, made from its position and state.
        return new HylianBottleDarkFairyBlockEntity(pPos, pState);
    }
}
