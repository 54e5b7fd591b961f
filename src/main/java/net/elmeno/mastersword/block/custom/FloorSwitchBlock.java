/*
 * A pressure switch with a POWERED flag. Any entity touching it schedules a check one tick later.
 * That check powers the switch, with a click, if a player counted by getEntityCount stands inside
 * the switch's unpressed bounding box. Only a player using the block turns it off again. POWERED
 * picks between a tall stepped outline and a low pressed one, and sets the redstone output to 15
 * or 0. The shapes and the touch box are built once in the constructor and shared by both states.
 */
package net.elmeno.mastersword.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FloorSwitchBlock extends Block {

    public static final BooleanProperty POWERED = BooleanProperty.m_61465_("powered");
    protected final VoxelShape PRESSED_SHAPE;
    protected final VoxelShape SHAPE;
    /**
     * Bounds of SHAPE, from 0.125 to 0.875 on x and z and from 0 to 0.15 on y. m_213897_ shifts it
     * to the block's position before querying.
     */
    protected final AABB TOUCH_AABB;

    public FloorSwitchBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // POWERED is already in the state definition here, because m_7926_ runs from the Block
        // constructor; without it, setting POWERED on the default state would throw. The switch
        // starts unpowered.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(POWERED, false));

        this.SHAPE = makeShape();
        this.PRESSED_SHAPE = makePressedShape();
        // Derived from SHAPE, so it must be assigned after SHAPE; swapping these two lines would
        // call m_83215_ on null.
        this.TOUCH_AABB = SHAPE.m_83215_();
    }

    /**
     * Counts entities of the given class in the box that pass EntitySelector.f_20408_ and for
     * which m_6090_ returns false; a box with none of them gives 0.
     */
    protected static int getEntityCount(Level pLevel, AABB pBox, Class<? extends Entity> pEntityClass) {
        return pLevel.m_6443_(pEntityClass, pBox, EntitySelector.f_20408_.and((entity) -> {
            return !entity.m_6090_();
        })).size();
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(POWERED);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        return this.m_49966_().m_61124_(POWERED, false);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return pState.m_61143_(POWERED) ? PRESSED_SHAPE : SHAPE;
    }

    public VoxelShape makeShape() {
        VoxelShape shape = Shapes.m_83040_();

        //BASE
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.125, 0.00, 0.125, .875, 0.037500000000000006, 0.875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.171875, 0.037500000000000006, 0.171875, 0.828125, 0.07500000000000001, 0.828125), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.20937500000000003, 0.07500000000000001, 0.20937500000000003, 0.7906250000000001, 0.11249999999999999, 0.7906250000000001), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.2375000000000001, 0.11249999999999999, 0.2375000000000001, 0.7625000000000001, 0.15, 0.7625000000000001), BooleanOp.f_82695_);

        return shape;
    }

    public VoxelShape makePressedShape() {
        VoxelShape shape = Shapes.m_83040_();

        //BASE
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.125, 0.00, 0.125, 0.875, 0.046875, 0.875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.2375000000000001, 0.046875, 0.2375000000000001, 0.7625000000000001, 0.050625, 0.7625000000000001), BooleanOp.f_82695_);

        return shape;
    }

    @Override
    public int m_6378_(BlockState pBlockState, BlockGetter pBlockAccess, BlockPos pPos, Direction pSide) {
        // The strength is the same for every pSide.
        return pBlockState.m_61143_(POWERED) ? 15 : 0;
    }

    @Override
    public void m_6861_(BlockState pState, Level pLevel, BlockPos pPos, Block pBlock, BlockPos pFromPos, boolean pIsMoving) {
        super.m_6861_(pState, pLevel, pPos, pBlock, pFromPos, pIsMoving);
        if (pState.m_61143_(POWERED)) {
        }
    }

    @Override
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // Example: at pos (10, 64, -3) the box covers x 10.125 to 10.875, y 64 to 64.15 and z
        // -2.875 to -2.125, and a player must overlap it. No branch here clears POWERED, so the
        // switch stays pressed after the player steps off.
        if (getEntityCount(pLevel, TOUCH_AABB.m_82338_(pPos), Player.class) > 0) {
            if (!pState.m_61143_(POWERED)) {
                // Flag 3 both updates neighbours and sends the change to clients, so adjacent
                // redstone sees the new signal. The sound plays only on the unpowered-to-powered
                // change, not on each check that finds a player.
                pLevel.m_7731_(pPos, pState.m_61124_(POWERED, true), 3);
                pLevel.m_5594_(null, pPos, SoundEvents.f_12067_, SoundSource.BLOCKS, 1.5f, 1f);
            }
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // Only the server resets the switch; the client keeps its state until the server's update
        // arrives.
        if (!pLevel.f_46443_ && pState.m_61143_(POWERED)) {
            pLevel.m_7731_(pPos, pState.m_61124_(POWERED, false), 3);
            pLevel.m_5594_(null, pPos, SoundEvents.f_12066_, SoundSource.BLOCKS, 1f, 1f);
        }

        // Reads the state passed in, not the one just written, so a powered switch reports SUCCESS
        // on both sides even after the server has unpowered it.
        return pState.m_61143_(POWERED) ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    @Override
    public void m_7892_(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {
        // Every touching entity of any kind schedules a check one tick later; the player filter is
        // applied only in m_213897_.
        if (!pLevel.f_46443_)
            pLevel.m_186460_(new BlockPos(pPos), this, 1);
    }

}
