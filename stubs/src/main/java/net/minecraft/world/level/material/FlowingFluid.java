// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.material.FlowingFluid: a fluid with source and flowing forms; no flowing simulation.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public abstract class FlowingFluid extends Fluid {
    public static final BooleanProperty FALLING = BlockStateProperties.FALLING;
    public static final BooleanProperty f_75947_ = FALLING;
    public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL_FLOWING;
    public static final IntegerProperty f_75948_ = LEVEL;

    @Override protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) { builder.add(FALLING); }

    /**
     * Returns this fluid unless overridden, where the game declares getFlowing and getSource
     * abstract.
     */
    public Fluid getFlowing() { return this; }
    public Fluid m_5615_() { return getFlowing(); }
    public Fluid getSource() { return this; }
    public Fluid m_5613_() { return getSource(); }
    /**
     * Skips any property the state lacks, where the game sets both level and falling without
     * checking.
     */
    public FluidState getFlowing(int level, boolean falling) {
        FluidState s = getFlowing().defaultFluidState();
        if (s.hasProperty(LEVEL)) s = s.setValue(LEVEL, level);
        return s.hasProperty(FALLING) ? s.setValue(FALLING, falling) : s;
    }
    public FluidState m_75953_(int level, boolean falling) { return getFlowing(level, falling); }
    public FluidState getSource(boolean falling) {
        FluidState s = getSource().defaultFluidState();
        return s.hasProperty(FALLING) ? s.setValue(FALLING, falling) : s;
    }
    public FluidState m_76068_(boolean falling) { return getSource(falling); }
    @Override public int getAmount(FluidState state) { return isSource(state) ? 8 : state.hasProperty(LEVEL) ? state.getValue(LEVEL) : 0; }
}
