// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.material.Fluid: a fluid type with its state definition; no flowing simulation.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public abstract class Fluid {
    protected final StateDefinition<Fluid, FluidState> stateDefinition;
    private FluidState defaultFluidState;

    protected Fluid() {
        StateDefinition.Builder<Fluid, FluidState> builder = new StateDefinition.Builder<>(this);
        this.createFluidStateDefinition(builder);
        this.stateDefinition = builder.create(Fluid::defaultFluidState, FluidState::new);
        this.registerDefaultState(this.stateDefinition.any());
    }

    protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {}
    public StateDefinition<Fluid, FluidState> getStateDefinition() { return stateDefinition; }
    protected final void registerDefaultState(FluidState state) { this.defaultFluidState = state; }
    protected final void m_76142_(FluidState state) { registerDefaultState(state); }
    public final FluidState defaultFluidState() { return defaultFluidState; }
    public final FluidState m_76145_() { return defaultFluidState(); }

    /**
     * Gives air unless overridden, where the game declares getBucket abstract.
     */
    public Item getBucket() { return Items.AIR; }
    public Item m_6859_() { return getBucket(); }
    protected boolean m_6685_() { return false; }
    protected void m_213812_(Level level, BlockPos pos, FluidState state, RandomSource random) { animateTick(level, pos, state, random); }
    protected void animateTick(Level level, BlockPos pos, FluidState state, RandomSource random) {}
    protected void tick(Level level, BlockPos pos, FluidState state) {}
    public int m_7430_(FluidState state) { return getAmount(state); }
    /**
     * These defaults (0, false and an air block) apply where the game declares getAmount, isSource
     * and createLegacyBlock abstract.
     */
    public int getAmount(FluidState state) { return 0; }
    public boolean m_7444_(FluidState state) { return isSource(state); }
    public boolean isSource(FluidState state) { return false; }
    public BlockState m_5804_(FluidState state) { return createLegacyBlock(state); }
    protected BlockState createLegacyBlock(FluidState state) { return Blocks.AIR.defaultBlockState(); }
    public boolean isSame(Fluid other) { return other == this; }
    public boolean m_6212_(Fluid other) { return isSame(other); }
    public boolean is(TagKey<Fluid> tag) { return tag.contains(this); }
    public boolean m_205067_(TagKey<Fluid> tag) { return is(tag); }
    protected boolean isEmpty() { return false; }
}
