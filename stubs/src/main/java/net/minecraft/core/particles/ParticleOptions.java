// Stand-in for Minecraft 1.20.1 net.minecraft.core.particles.ParticleOptions: a particle type plus its parameters.
package net.minecraft.core.particles;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.FriendlyByteBuf;

public interface ParticleOptions {
    ParticleType<?> getType();
    void writeToNetwork(FriendlyByteBuf buffer);
    String writeToString();
    default ParticleType<?> m_6012_() { return getType(); }
    default void m_7711_(FriendlyByteBuf buffer) { writeToNetwork(buffer); }
    default String m_5942_() { return writeToString(); }

    @Deprecated
    interface Deserializer<T extends ParticleOptions> {
        T fromCommand(ParticleType<T> type, StringReader reader) throws CommandSyntaxException;
        T fromNetwork(ParticleType<T> type, FriendlyByteBuf buffer);
    }
}
