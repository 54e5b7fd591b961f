/*
 * A peg block with a FLAT flag. Upright, it has a 0.65-tall outline and a fence-like collision
 * shape 1.5 blocks high. Once changeToFlat sets FLAT, the outline and collision both become a thin
 * plate 0.0875 tall. FLAT also decides whether pathfinding treats the block as passable and
 * whether it emits a redstone signal of 15. Nothing in this class sets FLAT back to false, so
 * flattening here goes one way only.
 */
package net.elmeno.mastersword.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HammerPegBlock extends Block {

    public static final BooleanProperty FLAT = BooleanProperty.m_61465_("flat");

    public HammerPegBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state is upright, and m_5573_ likewise places every peg upright whatever the
        // placement context.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FLAT, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(FLAT);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        return this.m_49966_().m_61124_(FLAT, false);
    }

    @Override
    public VoxelShape m_5939_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // A flat peg collides with the same thin plate it outlines, so entities can walk over it.
        if (pState.m_61143_(FLAT))
            return getFlatShape();
        return getFenceCollisionShape();
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        if (pState.m_61143_(FLAT))
            return getFlatShape();
        return getNormalShape();
    }

    /**
     * Sizes are in sixteenths of a block, as Block.m_49796_ takes them: a 4-wide post (6 to 10) 16
     * high, plus four 4-wide arms from y 6 to 24 reaching each side. The arms together form a
     * cross spanning the whole block, so collision rises to 24/16 = 1.5 blocks, above the upright
     * outline.
     */
    private VoxelShape getFenceCollisionShape() {
        float nodeWidth = 2;
        float extensionWidth = 2;
        float nodeHeight = 16;
        float extensionBottom = 6;
        float extensionHeight = 24;
        float f = 8.0F - nodeWidth;
        float f1 = 8.0F + nodeWidth;
        float f2 = 8.0F - extensionWidth;
        float f3 = 8.0F + extensionWidth;
        VoxelShape voxelshape = Block.m_49796_(f, 0.0D, f, f1, nodeHeight, f1);
        VoxelShape voxelshape1 = Block.m_49796_(f2, extensionBottom, 0.0D, f3, extensionHeight, f3);
        VoxelShape voxelshape2 = Block.m_49796_(f2, extensionBottom, f2, f3, extensionHeight, 16.0D);
        VoxelShape voxelshape3 = Block.m_49796_(0.0D, extensionBottom, f2, f3, extensionHeight, f3);
        VoxelShape voxelshape4 = Block.m_49796_(f2, extensionBottom, f2, 16.0D, extensionHeight, f3);
        VoxelShape voxelshape5 = Shapes.m_83110_(voxelshape1, voxelshape4);
        VoxelShape voxelshape6 = Shapes.m_83110_(voxelshape2, voxelshape3);
        // Shapes.m_83124_ joins the post with each arm shape into one collision shape.
        return Shapes.m_83124_(voxelshape, new VoxelShape[]{voxelshape1, voxelshape2, voxelshape3, voxelshape4, voxelshape5, voxelshape6});
    }

    /**
     * Upright outline: a body 0.625 high with a slightly narrower cap up to 0.65.
     */
    private VoxelShape getNormalShape() {
        VoxelShape shape = Shapes.m_83040_();

        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.28125, 0.0000000000000000, 0.28125, 0.71875, 0.625, 0.71875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.29374999999999996, 0.625, 0.29374999999999996, 0.70625, 0.65, 0.70625), BooleanOp.f_82695_);

        return shape;
    }

    /**
     * Same footprint as the upright outline, but only a 0.0625 slab with a 0.025 cap.
     */
    private VoxelShape getFlatShape() {
        VoxelShape shape = Shapes.m_83040_();

        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.28125, 0.0000000000000000, 0.28125, 0.71875, 0.0625, 0.71875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.29374999999999996, 0.0625, 0.29374999999999996, 0.70625, 0.08750000000000002, 0.70625), BooleanOp.f_82695_);

        return shape;
    }

    /**
     * Reads the state at pos instead of taking one, so a state there without FLAT would make
     * m_61143_ throw. It writes only while the peg is upright, with flag 3 so neighbours get the
     * new signal and clients the new shape.
     */
    public void changeToFlat(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (!state.m_61143_(FLAT))
            level.m_7731_(pos, state.m_61124_(FLAT, true), 3);
    }

    @Override
    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
        // Pathfinding may route through the peg only once it is flat, for every computation type.
        return pState.m_61143_(FLAT);
    }

    @Override
    public int m_6378_(BlockState pBlockState, BlockGetter pBlockAccess, BlockPos pPos, Direction pSide) {
        return pBlockState.m_61143_(FLAT) ? 15 : 0;
    }

    @Override
    public void m_6861_(BlockState pState, Level pLevel, BlockPos pPos, Block pBlock, BlockPos pFromPos, boolean pIsMoving) {
        super.m_6861_(pState, pLevel, pPos, pBlock, pFromPos, pIsMoving);
        if (pState.m_61143_(FLAT)) {
        }
    }

}
