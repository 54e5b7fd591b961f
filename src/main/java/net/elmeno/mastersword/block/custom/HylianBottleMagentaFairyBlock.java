/*
 * Bottle block variant whose behaviour comes from HylianBottleFairyBaseBlock and which, as an
 * EntityBlock, pairs each placed copy with a HylianBottleMagentaFairyBlockEntity.
 */
package net.elmeno.mastersword.block.custom;

import net.elmeno.mastersword.block.entity.HylianBottleMagentaFairyBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class HylianBottleMagentaFairyBlock extends HylianBottleFairyBaseBlock implements EntityBlock {
    public HylianBottleMagentaFairyBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * The game invokes this once per block position; a fresh entity is built from pos and state on
     * each call, and the method never returns null.
     */
    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new HylianBottleMagentaFairyBlockEntity(pos, state);
    }
}
