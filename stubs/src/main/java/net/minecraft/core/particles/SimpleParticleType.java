// Stand-in for Minecraft 1.20.1 net.minecraft.core.particles.SimpleParticleType: a particle type without parameters.
package net.minecraft.core.particles;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    private static final ParticleOptions.Deserializer<SimpleParticleType> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override public SimpleParticleType fromCommand(ParticleType<SimpleParticleType> type, StringReader reader) { return (SimpleParticleType) type; }
        @Override public SimpleParticleType fromNetwork(ParticleType<SimpleParticleType> type, FriendlyByteBuf buffer) { return (SimpleParticleType) type; }
    };
    private final Codec<SimpleParticleType> codec = Codec.unit(this::getType);

    public SimpleParticleType(boolean overrideLimiter) { super(overrideLimiter, DESERIALIZER); }

    @Override public SimpleParticleType getType() { return this; }
    @Override public Codec<SimpleParticleType> codec() { return codec; }
    @Override public void writeToNetwork(FriendlyByteBuf buffer) { }
    /**
     * An unregistered type yields the text null here, while Minecraft calls toString on the key
     * and would throw.
     */
    @Override public String writeToString() { return String.valueOf(BuiltInRegistries.PARTICLE_TYPE.getKey(this)); }
}
