// Stand-in for Minecraft 1.20.1 net.minecraft.client.particle.ParticleProvider: makes a particle for particle options (host calls m_6966_).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;

public interface ParticleProvider<T extends ParticleOptions> {
    Particle m_6966_(T options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd);

    default Particle createParticle(T options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        return m_6966_(options, level, x, y, z, xd, yd, zd);
    }

    interface Sprite<T extends ParticleOptions> {
        TextureSheetParticle createParticle(T options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd);
    }
}
