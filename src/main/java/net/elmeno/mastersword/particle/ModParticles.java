/*
 * Registers one particle type, "fairy_particles", in a deferred register under the "mastersword"
 * namespace; register(eventBus) must run so the entry is created when the registry event fires.
 */
package net.elmeno.mastersword.particle;

import java.util.function.Supplier;

import net.elmeno.mastersword.particle.custom.ColoredParticleType;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Initialize Particles
 */
public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "mastersword");

    /**
     * The register calls ColoredParticleType::new itself, so read this supplier only after
     * registration has run.
     */
    public static final Supplier<ColoredParticleType> FAIRY_PARTICLES = PARTICLE_TYPES.register("fairy_particles",
            ColoredParticleType::new);

    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
