// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.LeverBlock: a switch that toggles its power when pulled.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

public class LeverBlock extends FaceAttachedHorizontalDirectionalBlock {
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
    public static final BooleanProperty f_54622_ = POWERED;

    public LeverBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(POWERED, false).setValue(FACE, AttachFace.WALL));
    }

    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACE, FACING, POWERED); }

    @Override public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        // Minecraft also plays a click sound here.
        pull(state, level, pos);
        return InteractionResult.CONSUME;
    }

    public BlockState pull(BlockState state, Level level, BlockPos pos) {
        BlockState next = state.cycle(POWERED);
        level.setBlock(pos, next, 3);
        // Minecraft also updates the neighbours of the block the lever is attached to.
        level.updateNeighborsAt(pos, this);
        return next;
    }
    public BlockState m_54676_(BlockState state, Level level, BlockPos pos) { return pull(state, level, pos); }

    @Override public int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction dir) { return state.getValue(POWERED) ? 15 : 0; }
    /**
     * Strong power goes out on every side here, while Minecraft sends it only into the attached
     * block.
     */
    @Override public int getDirectSignal(BlockState state, BlockGetter level, BlockPos pos, Direction dir) { return state.getValue(POWERED) ? 15 : 0; }
    @Override public boolean isSignalSource(BlockState state) { return true; }
}
