package net.elmeno.mastersword.util;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ParticleHelper {
    /**
     * The two checks are separate rather than if/else, so a level that matches both runs both
     * branches. The server branch passes a count of 0 so the velocity values are used as motion.
     */
    public static void spawnParticle(Level level, ParticleOptions particle, double xpos, double ypos, double zpos, double xvelocity, double yvelocity, double zvelocity) {

        if (level.m_5776_()) {
            level.m_7106_(particle, xpos, ypos, zpos, xvelocity, yvelocity, zvelocity);
        }

        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(particle, xpos, ypos, zpos, 0, xvelocity, yvelocity, zvelocity, 1.0D);
        }
    }

}
