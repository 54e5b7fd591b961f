// Stand-in for Minecraft 1.20.1 net.minecraft.core.Position: a point with double coordinates.
package net.minecraft.core;

public interface Position {
    double x();
    double y();
    double z();
    default double m_7096_() { return x(); }
    default double m_7098_() { return y(); }
    default double m_7094_() { return z(); }
}
