// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.EntityDimensions: width/height of an entity.
package net.minecraft.world.entity;

public class EntityDimensions {
    public final float f_20377_;
    public final float f_20378_;
    public final boolean f_20379_;
    public final float width;
    public final float height;
    public final boolean fixed;

    public EntityDimensions(float width, float height, boolean fixed) {
        this.f_20377_ = this.width = width;
        this.f_20378_ = this.height = height;
        this.f_20379_ = this.fixed = fixed;
    }

    public static EntityDimensions m_20395_(float w, float h) { return new EntityDimensions(w, h, false); }

    public static EntityDimensions scalable(float w, float h) { return m_20395_(w, h); }

    public static EntityDimensions m_20398_(float w, float h) { return new EntityDimensions(w, h, true); }

    public static EntityDimensions fixed(float w, float h) { return m_20398_(w, h); }

    public EntityDimensions m_20388_(float f) { return scale(f); }

    public EntityDimensions scale(float f) { return fixed || f == 1.0F ? this : new EntityDimensions(width * f, height * f, false); }
}
