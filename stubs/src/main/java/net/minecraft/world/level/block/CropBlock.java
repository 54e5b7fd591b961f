// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.CropBlock: a crop with an age from 0 to 7.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Unlike Minecraft's CropBlock, it does not implement bonemeal growth and defines no random-tick
 * growth.
 */
public class CropBlock extends BushBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;
    public static final IntegerProperty f_52244_ = AGE;

    public CropBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(getAgeProperty(), 0));
    }

    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AGE); }
    protected IntegerProperty getAgeProperty() { return AGE; }
    public int getMaxAge() { return 7; }
    public int m_7419_() { return getMaxAge(); }
    public int getAge(BlockState state) { return state.getValue(getAgeProperty()); }
    public int m_52305_(BlockState state) { return getAge(state); }
    public BlockState getStateForAge(int age) { return defaultBlockState().setValue(getAgeProperty(), age); }
    public BlockState m_52289_(int age) { return getStateForAge(age); }
    public boolean isMaxAge(BlockState state) { return getAge(state) >= getMaxAge(); }
    public boolean m_52307_(BlockState state) { return isMaxAge(state); }
}
