// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.TooltipFlag: whether advanced tooltips are shown.
package net.minecraft.world.item;

public interface TooltipFlag {
    Default f_256752_ = new Default(false, false);
    Default f_256730_ = new Default(true, false);
    Default NORMAL = f_256752_;
    Default ADVANCED = f_256730_;

    boolean m_7050_();

    boolean m_257552_();

    default boolean isAdvanced() { return m_7050_(); }

    default boolean isCreative() { return m_257552_(); }

    record Default(boolean advanced, boolean creative) implements TooltipFlag {
        public boolean m_7050_() { return advanced; }

        public boolean m_257552_() { return creative; }

        public Default m_257777_() { return asCreative(); }

        public Default asCreative() { return new Default(advanced, true); }
    }
}
