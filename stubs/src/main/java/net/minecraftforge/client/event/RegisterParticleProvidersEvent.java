// Stand-in for Forge 1.20.1 net.minecraftforge.client.event.RegisterParticleProvidersEvent: particle provider registration, handed to the client's ParticleEngine.
package net.minecraftforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterParticleProvidersEvent extends Event implements IModBusEvent {
    private static final Map<ParticleType<?>, Object> REGISTERED = new LinkedHashMap<>();
    private final ParticleEngine particleEngine;

    public RegisterParticleProvidersEvent(ParticleEngine particleEngine) {
        this.particleEngine = particleEngine;
    }

    public <T extends ParticleOptions> void registerSpecial(ParticleType<T> type, ParticleProvider<T> provider) {
        REGISTERED.put(type, provider);
        if (particleEngine != null) particleEngine.register(type, provider);
    }

    public <T extends ParticleOptions> void registerSprite(ParticleType<T> type, ParticleProvider.Sprite<T> sprite) {
        REGISTERED.put(type, sprite);
        if (particleEngine != null) particleEngine.register(type, sprite);
    }

    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        REGISTERED.put(type, registration);
        if (particleEngine != null) particleEngine.register(type, registration);
    }

    public ParticleEngine getParticleEngine() {
        return particleEngine;
    }

    public static Map<ParticleType<?>, Object> getRegistered() {
        return Collections.unmodifiableMap(REGISTERED);
    }
}
