/*
 * A client-side particle tinted with an RGB colour taken from ColoredParticleData. Provider builds
 * one particle per spawn, passing its shared SpriteSet, the spawn position and speeds, and the
 * colour. Each m_5989_ call runs the parent's step and then recomputes f_107230_ as a
 * straight-line ramp from f_107224_ against f_107225_.
 */
package net.elmeno.mastersword.particle.custom;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class FairyParticles extends TextureSheetParticle {
    // Define fields to store the color components.
    private final float red;
    private final float green;
    private final float blue;

    protected FairyParticles(ClientLevel pLevel, double pX, double pY, double pZ, 
                             SpriteSet spriteSet, double pXSpeed, double pYSpeed, double pZSpeed,
                             float red, float green, float blue) {
        super(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed);

        
        this.f_172258_ = 0.8f; 
        this.f_107215_ = pXSpeed;
        this.f_107216_ = pYSpeed;
        this.f_107217_ = pZSpeed;
        this.f_107663_ *= 0.85F;
        // fadeOut divides by this value, so it must stay nonzero.
        this.f_107225_ = 10;
        this.f_107226_ = 0.01F;
        this.f_107230_ = 0.2F;

        this.m_108339_(spriteSet);

        // Set the color of the particles using the provided RGB values.
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.m_107253_(red, green, blue);
    }

    @Override
    public void m_5989_() {
        // The parent step runs first, so fadeOut reads the f_107224_ value it leaves behind.
        super.m_5989_();
        fadeOut();
    }

    private void fadeOut() {
        // Computes 1 - f_107224_ / f_107225_, and the float cast keeps the division from
        // truncating. With f_107225_ at 10, f_107224_ of 0 gives 1, 5 gives 0.5 and 10 gives 0.
        this.f_107230_ = -(1/ (float)f_107225_) * f_107224_ + 1;
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<ColoredParticleType.ColoredParticleData> {
        private final SpriteSet sprites;

        public Provider(SpriteSet spriteSet) {
            this.sprites = spriteSet;
        }

        @Override
        public Particle m_6966_(ColoredParticleType.ColoredParticleData particleData, ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
            // The colour comes from the data passed to each spawn, while every particle this
            // Provider creates shares the same sprite set.
            return new FairyParticles(level, x, y, z, this.sprites, dx, dy, dz,
                    particleData.getRed(), particleData.getGreen(), particleData.getBlue());
        }
    }
}
