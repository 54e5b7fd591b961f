/*
 * Models a switch that faces one horizontal direction, depends on the block one step in that
 * direction, and flips POWERED each time an Arrow hits it on the server. While POWERED, m_6378_
 * returns 15 for every side, and m_6376_ returns 15 only for the side derived from the facing. The
 * outline is built once by makeShape for NORTH, and the constructor rotates it for the other three
 * facings; m_5940_ picks one by facing. Placement, removal and each toggle notify both this
 * position and the block it faces.
 */
package net.elmeno.mastersword.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class EyeSwitchBlock extends HorizontalDirectionalBlock {
    /**
     * This starts false in the default state and in every placed state, and only m_5581_ flips it.
     */
    public static final BooleanProperty POWERED = BooleanProperty.m_61465_("powered");

    private final VoxelShape NORTH_AABB;
    private final VoxelShape EAST_AABB;
    private final VoxelShape SOUTH_AABB;
    private final VoxelShape WEST_AABB;

    public EyeSwitchBlock(Properties properties) {
        super(properties);
        // The default state uses both properties that m_7926_ registers: NORTH facing and
        // unpowered.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(POWERED, false));

        // Precompute the shapes for each direction
        NORTH_AABB = makeShape();
        // EAST, SOUTH and WEST are all derived from the NORTH shape, so an edit to makeShape
        // changes all four.
        EAST_AABB = rotateShape(NORTH_AABB, Direction.EAST);
        SOUTH_AABB = rotateShape(NORTH_AABB, Direction.SOUTH);
        WEST_AABB = rotateShape(NORTH_AABB, Direction.WEST);
    }

    /**
     * This checks the block one step from pos toward direction and asks it, through m_60783_ with
     * that same direction, whether it holds. m_7898_ passes the facing here.
     */
    public static boolean canAttach(LevelReader reader, BlockPos pos, Direction direction) {
        BlockPos blockpos = pos.m_121945_(direction);
        return reader.m_8055_(blockpos).m_60783_(reader, blockpos, direction);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(new Property[]{POWERED, f_54117_});
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Facing comes from context.m_8125_(), and POWERED is false on every placement.
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_()).m_61124_(POWERED, false);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction direction = state.m_61143_(f_54117_);
        return switch (direction) {
            case EAST -> EAST_AABB;
            case SOUTH -> SOUTH_AABB;
            case WEST -> WEST_AABB;
            // Any facing other than EAST, SOUTH or WEST, NORTH included, gets NORTH_AABB.
            default -> NORTH_AABB;
        };
    }

    /**
     * This combines 29 boxes: a centre column plus 14 pairs mirrored about x = 0.5, such as
     * 0.4375–0.46875 and 0.53125–0.5625. Every box spans z 0 to 0.0625, so the outline is one thin
     * layer on the z = 0 face. The y span narrows from 0.03125–0.96875 at the centre to
     * 0.46875–0.53125 at the outermost pair.
     */
    public VoxelShape makeShape() {
        VoxelShape voxelShape = Shapes.m_83040_();
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.46875, 0.03125, 0, 0.53125, 0.96875, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.4375, 0.0625, 0, 0.46875, 0.9375, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.53125, 0.0625, 0, 0.5625, 0.9375, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.40625, 0.0625, 0, 0.4375, 0.90625, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.5625, 0.0625, 0, 0.59375, 0.90625, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.375, 0.125, 0, 0.40625, 0.875, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.59375, 0.125, 0, 0.625, 0.875, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.34375, 0.15625, 0, 0.375, 0.84375, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.625, 0.15625, 0, 0.65625, 0.84375, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.3125, 0.15625, 0, 0.34375, 0.8125, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.65625, 0.15625, 0, 0.6875, 0.8125, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.28125, 0.21875, 0, 0.3125, 0.78125, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.6875, 0.21875, 0, 0.71875, 0.78125, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.25, 0.25, 0, 0.28125, 0.75, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.71875, 0.25, 0, 0.75, 0.75, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.21875, 0.28125, 0, 0.25, 0.71875, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.75, 0.28125, 0, 0.78125, 0.71875, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.1875, 0.3125, 0, 0.21875, 0.6875, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.78125, 0.3125, 0, 0.8125, 0.6875, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.15625, 0.34375, 0, 0.1875, 0.65625, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.8125, 0.34375, 0, 0.84375, 0.65625, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.125, 0.375, 0, 0.15625, 0.625, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.84375, 0.375, 0, 0.875, 0.625, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.09375, 0.40625, 0, 0.125, 0.59375, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.875, 0.40625, 0, 0.90625, 0.59375, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.0625, 0.4375, 0, 0.09375, 0.5625, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.90625, 0.4375, 0, 0.9375, 0.5625, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.03125, 0.46875, 0, 0.0625, 0.53125, 0.0625), BooleanOp.f_82695_);
        voxelShape = Shapes.m_83113_(voxelShape, Shapes.m_83048_(0.9375, 0.46875, 0, 0.96875, 0.53125, 0.0625), BooleanOp.f_82695_);
        return voxelShape;
    }

    /**
     * Each pass visits every box of buffer[0] and maps it a quarter turn about the vertical centre
     * line. x becomes 1 − maxZ to 1 − minZ, z becomes minX to maxX, and y is kept; for example,
     * the NORTH boxes at z 0 to 0.0625 land at x 0.9375 to 1. The array lets the lambda replace
     * buffer[1], and resetting buffer[1] after each pass keeps passes from mixing.
     */
    private VoxelShape rotateShape(VoxelShape shape, Direction to) {
        VoxelShape[] buffer = new VoxelShape[]{shape, Shapes.m_83040_()};
        // Adding 4 before % 4 keeps the count in 0..3 when to's value is below NORTH's. A
        // difference of −1 gives 3 passes, and NORTH itself gives 0, which returns shape
        // unchanged.
        int times = (to.m_122416_() - Direction.NORTH.m_122416_() + 4) % 4;
        for (int i = 0; i < times; i++) {
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX)));
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }
        return buffer[0];
    }

    @Override
    public int m_6378_(BlockState blockState, BlockGetter blockAccess, BlockPos pos, Direction side) {
        return blockState.m_61143_(POWERED) ? 15 : 0;
    }

    @Override
    public int m_6376_(BlockState blockState, BlockGetter blockAccess, BlockPos pos, Direction side) {
        // The result is 15 only when powered and side equals the facing passed through m_122424_;
        // all other sides get 0.
        return blockState.m_61143_(POWERED) && blockState.m_61143_(f_54117_).m_122424_() == side ? 15 : 0;
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        this.updateNeighbours(state, level, pos);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // state here is the state being replaced, so its facing still points at the block that
        // held the switch.
        super.m_6810_(state, level, pos, newState, isMoving);
        this.updateNeighbours(state, level, pos);
    }

    /**
     * The block one step toward the facing is the one canAttach checks, so each place, remove and
     * toggle reaches it.
     */
    private void updateNeighbours(BlockState state, Level level, BlockPos pos) {
        level.m_46672_(pos, this);
        level.m_46672_(pos.m_121945_(state.m_61143_(f_54117_)), this);
    }

    @Override
    public boolean m_7899_(BlockState state) {
        return true;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader levelReader, BlockPos pos) {
        return canAttach(levelReader, pos, state.m_61143_(f_54117_));
    }

    @Override
    public void onNeighborChange(BlockState state, LevelReader levelReader, BlockPos pos, BlockPos neighbourPos) {
        super.onNeighborChange(state, levelReader, pos, neighbourPos);
        this.m_7898_(state, levelReader, pos);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor level, BlockPos currentPos, BlockPos facingPos) {
        // Only a change on the facing side can remove the block. If m_60710_ then fails, the
        // result is Blocks.f_50016_'s default state; changes on other sides go to super.
        return state.m_61143_(f_54117_) == facing && !state.m_60710_(level, currentPos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(state, facing, facingState, level, currentPos, facingPos);
    }

    @Override
    public void m_5581_(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {
        // The client and every non-Arrow projectile skip the toggle and only reach super.
        if (!level.f_46443_ && projectile instanceof Arrow) {
            boolean powered = state.m_61143_(POWERED);
            // Example: false becomes true, after which m_6378_ returns 15 on every side.
            BlockState newState = state.m_61124_(POWERED, !powered);
            level.m_7731_(hit.m_82425_(), newState, 3);
            level.m_46672_(hit.m_82425_(), this);
            // newState keeps the old facing, so neighborPos is the block the switch faces.
            BlockPos neighborPos = hit.m_82425_().m_121945_(newState.m_61143_(f_54117_));
            level.m_46586_(neighborPos, this, neighborPos);
            updateNeighbours(newState, level, hit.m_82425_());
        }

        // This runs for every projectile on both sides, after any toggle.
        super.m_5581_(level, state, hit, projectile);
    }


}
