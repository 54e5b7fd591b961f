// Stand-in for Minecraft 1.20.1 net.minecraft.client.particle.Particle: position, motion, age and colour, moved without collision (host calls m_5989_).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected double f_107209_;
    protected double f_107210_;
    protected double f_107211_;
    protected double f_107212_;
    protected double f_107213_;
    protected double f_107214_;
    protected double f_107215_;
    protected double f_107216_;
    protected double f_107217_;
    protected boolean f_107218_;
    protected boolean f_107219_ = true;
    protected boolean f_107220_;
    protected final RandomSource f_107223_ = RandomSource.create();
    protected int f_107224_;
    protected int f_107225_;
    protected float f_107226_;
    protected float f_107227_ = 1.0F;
    protected float f_107228_ = 1.0F;
    protected float f_107229_ = 1.0F;
    protected float f_107230_ = 1.0F;
    protected float f_107231_;
    protected float f_107204_;
    protected float f_172258_ = 0.98F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        setPos(x, y, z);
        this.f_107209_ = x;
        this.f_107210_ = y;
        this.f_107211_ = z;
        this.f_107225_ = (int) (4.0F / (f_107223_.nextFloat() * 0.9F + 0.1F));
    }

    /**
     * Stores the given speed exactly in this stub; Minecraft's constructor of this form adds
     * random jitter to each part, rescales the vector to a random length and adds 0.1 upward.
     */
    public Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
    }

    public Particle setPower(float power) {
        f_107215_ *= power;
        f_107216_ = (f_107216_ - 0.1D) * power + 0.1D;
        f_107217_ *= power;
        return this;
    }

    public void setParticleSpeed(double xd, double yd, double zd) {
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
    }

    public Particle scale(float scale) {
        return this;
    }

    public void setColor(float r, float g, float b) {
        this.f_107227_ = r;
        this.f_107228_ = g;
        this.f_107229_ = b;
    }

    public void m_107253_(float r, float g, float b) {
        setColor(r, g, b);
    }

    protected void setAlpha(float alpha) {
        this.f_107230_ = alpha;
    }

    public void setLifetime(int lifetime) {
        this.f_107225_ = lifetime;
    }

    public int getLifetime() {
        return f_107225_;
    }

    public void m_5989_() {
        tick();
    }

    public void tick() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            remove();
            return;
        }
        // Unlike Minecraft's tick, no ground friction (0.7) and no speed-up when vertical motion
        // is blocked follow the move here.
        f_107216_ -= 0.04D * f_107226_;
        move(f_107215_, f_107216_, f_107217_);
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
    }

    public void move(double dx, double dy, double dz) {
        setPos(f_107212_ + dx, f_107213_ + dy, f_107214_ + dz);
    }

    public void setPos(double x, double y, double z) {
        this.f_107212_ = x;
        this.f_107213_ = y;
        this.f_107214_ = z;
    }

    public ParticleRenderType m_7556_() {
        return getRenderType();
    }

    /**
     * Returns NO_RENDER in this stub; in Minecraft getRenderType is abstract, so each particle
     * names its own sheet.
     */
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.NO_RENDER;
    }

    public void remove() {
        this.f_107220_ = true;
    }

    public boolean isAlive() {
        return !f_107220_;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ", Pos (" + f_107212_ + "," + f_107213_ + "," + f_107214_ + "), RGBA (" + f_107227_ + "," + f_107228_ + "," + f_107229_ + "," + f_107230_ + "), Age " + f_107224_;
    }
}
