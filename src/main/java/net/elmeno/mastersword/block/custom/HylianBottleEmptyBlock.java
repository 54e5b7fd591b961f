/*
 * Defines a block with an attached block entity whose outline is a small bottle: a wider body with
 * a narrower neck stacked on it. The outline is rebuilt from two boxes each time it is asked for.
 * The block is drawn by its block entity's animated renderer instead of a static model.
 */
package net.elmeno.mastersword.block.custom;

import net.elmeno.mastersword.block.entity.HylianBottleEmptyBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class HylianBottleEmptyBlock extends BaseEntityBlock {
    public HylianBottleEmptyBlock(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pReader, BlockPos pPos, CollisionContext pContext) {
        // A new shape is built on every call. It ignores state and position, so every bottle has
        // the same outline.
        return makeShape();
    }

    public VoxelShape makeShape() {
        VoxelShape shape = Shapes.m_83040_();
        // Body: coordinates are fractions of a block, so x and z from 0.359375 to 0.640625 give a
        // centred base 4.5 of 16 pixels wide, rising 6 pixels from the floor.
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.359375, 0.0, 0.359375, 0.640625, 0.375, 0.640625), BooleanOp.f_82695_);
        // Neck: 2.5 pixels wide and starting at height 0.375, where the body ends, so the boxes
        // touch and the bottle reaches half a block.
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.421875, 0.375, 0.421875, 0.578125, 0.5, 0.578125), BooleanOp.f_82695_);
        return shape;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // Each placed bottle gets its own block entity bound to this position and state.
        return new HylianBottleEmptyBlockEntity(pPos, pState);
    }

    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
}
