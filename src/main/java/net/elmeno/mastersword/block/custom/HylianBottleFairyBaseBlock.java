/*
 * A horizontally facing block whose shape is two stacked boxes, a wide base and a narrower top; it
 * is never flammable and renders as ENTITYBLOCK_ANIMATED instead of a block model.
 */
package net.elmeno.mastersword.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HylianBottleFairyBaseBlock extends HorizontalDirectionalBlock {

    public HylianBottleFairyBaseBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    /**
     * Every argument is ignored, so each state and position gets the same shape, rebuilt on each
     * call.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return makeShape();
    }

    public VoxelShape makeShape() {

        VoxelShape shape = Shapes.m_83040_();

        // In sixteenths of a block this base spans 5.75 to 10.25 across and 0 to 6 up; the next
        // box starts at height 6, spans 6.75 to 9.25 and reaches 8.
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.359375, 0, 0.359375, 0.640625, 0.375, 0.640625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.421875, 0.375, 0.421875, 0.578125, 0.5, 0.578125), BooleanOp.f_82695_);

        return shape;

    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Declaring f_54117_ here is required because m_5573_ sets it, and a block state can only
        // hold properties its builder declared.
        pBuilder.m_61104_(f_54117_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        return this.m_49966_().m_61124_(f_54117_, pContext.m_8125_().m_122424_());
    }

    @Override
    public boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return false;
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
}
