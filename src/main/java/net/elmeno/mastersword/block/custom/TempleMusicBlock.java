/*
 * Defines a block that creates a TempleMusicBlockEntity for each placement and, on levels where
 * m_5776_ is false, supplies a ticker that calls that entity's tick.
 */
package net.elmeno.mastersword.block.custom;

import net.elmeno.mastersword.block.entity.TempleMusicBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TempleMusicBlock extends Block implements EntityBlock {

    public TempleMusicBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Each call builds a new entity bound to the given position and state.
        return new TempleMusicBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // When m_5776_ returns true no ticker is given, so tick runs only where it is false; the
        // lambda ignores level, position and state and casts its entity to TempleMusicBlockEntity.
        return level.m_5776_() ? null : (lvl, pos, st, blockEntity) -> ((TempleMusicBlockEntity) blockEntity).tick();
    }
}
