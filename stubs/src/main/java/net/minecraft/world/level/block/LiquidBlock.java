// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.LiquidBlock: the block form of a fluid (Forge supplier constructor); a bucket picks up its source.
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LiquidBlock extends Block {
    public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL;
    public static final IntegerProperty f_54688_ = LEVEL;
    private final Supplier<? extends FlowingFluid> supplier;

    public LiquidBlock(Supplier<? extends FlowingFluid> fluid, BlockBehaviour.Properties properties) {
        super(properties);
        this.supplier = fluid;
        this.registerDefaultState(this.stateDefinition.any().setValue(LEVEL, 0));
    }

    public LiquidBlock(FlowingFluid fluid, BlockBehaviour.Properties properties) { this(() -> fluid, properties); }

    public FlowingFluid getFluid() { return supplier.get(); }

    /** Bucket pickup: a source block becomes air and gives its fluid's bucket; flowing fluid gives nothing. */
    public ItemStack pickupBlock(LevelAccessor level, BlockPos pos, BlockState state) {
        if (state.getValue(LEVEL) != 0) return ItemStack.EMPTY;
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 11);
        return new ItemStack(getFluid().getBucket());
    }

    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(LEVEL); }
    /**
     * Always empty here, while Minecraft makes a source's top solid for entities that can stand on
     * the fluid.
     */
    @Override public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.empty(); }
    @Override public FluidState getFluidState(BlockState state) {
        int level = state.getValue(LEVEL);
        // Level 3 gives flowing amount 5, as in Minecraft, but levels 8 and up give falling amount
        // 1 here, where Minecraft gives 8.
        return level == 0 ? getFluid().getSource(false) : getFluid().getFlowing(Math.max(1, 8 - Math.min(level, 7)), level >= 8);
    }
}
