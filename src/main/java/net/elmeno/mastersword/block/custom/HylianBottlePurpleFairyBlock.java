/*
 * Fairy bottle block sharing its behaviour with HylianBottleFairyBaseBlock and, as an EntityBlock,
 * carrying a HylianBottlePurpleFairyBlockEntity at each placed position.
 */
package net.elmeno.mastersword.block.custom;

import net.elmeno.mastersword.block.entity.HylianBottlePurpleFairyBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class HylianBottlePurpleFairyBlock extends HylianBottleFairyBaseBlock implements EntityBlock {

    public HylianBottlePurpleFairyBlock(Properties properties) {
        super(properties);
    }

    /**
     * The game calls this when the block appears in the world; the annotation allows null, but
     * this override always returns a new entity.
     */
    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new HylianBottlePurpleFairyBlockEntity(pos, state);
    }
}
