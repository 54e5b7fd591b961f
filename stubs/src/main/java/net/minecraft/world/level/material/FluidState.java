// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.material.FluidState: one state of a fluid.
package net.minecraft.world.level.material;

import java.util.Map;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateHolder;
import net.minecraft.world.level.block.state.properties.Property;

public final class FluidState extends StateHolder<Fluid, FluidState> {
    public FluidState(Fluid owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

    public Fluid getType() { return owner; }
    public Fluid m_76152_() { return getType(); }
    public boolean isSource() { return owner.m_7444_(this); }
    public boolean m_76170_() { return isSource(); }
    public boolean isEmpty() { return owner.isEmpty(); }
    public boolean m_76178_() { return isEmpty(); }
    public int getAmount() { return owner.m_7430_(this); }
    public int m_76186_() { return getAmount(); }
    public BlockState createLegacyBlock() { return owner.m_5804_(this); }
    public BlockState m_76188_() { return createLegacyBlock(); }
    public boolean is(Fluid f) { return owner == f; }
    public boolean m_192917_(Fluid f) { return is(f); }
    public boolean is(TagKey<Fluid> tag) { return owner.is(tag); }
    public boolean m_205070_(TagKey<Fluid> tag) { return is(tag); }
}
