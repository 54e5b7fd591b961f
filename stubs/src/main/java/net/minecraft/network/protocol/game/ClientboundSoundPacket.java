// Stand-in for Minecraft 1.20.1 net.minecraft.network.protocol.game.ClientboundSoundPacket: tells a client to play a sound at a position.
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class ClientboundSoundPacket implements Packet<ClientGamePacketListener> {
    private final Holder<SoundEvent> sound;
    private final SoundSource source;
    private final double x;
    private final double y;
    private final double z;
    private final float volume;
    private final float pitch;
    private final long seed;

    public ClientboundSoundPacket(Holder<SoundEvent> sound, SoundSource source, double x, double y, double z, float volume, float pitch, long seed) {
        this.sound = sound; this.source = source; this.x = x; this.y = y; this.z = z; this.volume = volume; this.pitch = pitch; this.seed = seed;
    }

    /**
     * This stub writes the sound as its key string (empty when the holder has no key) and the
     * coordinates as raw doubles. The game's packet writes a registry holder id and stores each
     * coordinate as an int of eight times its value.
     */
    @Override public void write(FriendlyByteBuf buffer) {
        buffer.writeUtf(String.valueOf(sound.unwrapKey().map(k -> k.location().toString()).orElse("")));
        buffer.writeEnum(source);
        buffer.writeDouble(x); buffer.writeDouble(y); buffer.writeDouble(z);
        buffer.writeFloat(volume); buffer.writeFloat(pitch); buffer.writeLong(seed);
    }
    @Override public void handle(ClientGamePacketListener listener) { listener.handleSoundEvent(this); }

    public Holder<SoundEvent> getSound() { return sound; }
    public SoundSource getSource() { return source; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getVolume() { return volume; }
    public float getPitch() { return pitch; }
    public long getSeed() { return seed; }
    public Holder<SoundEvent> m_263229_() { return sound; }
    public SoundSource m_11907_() { return source; }
    public double m_11912_() { return x; }
    public double m_11913_() { return y; }
    public double m_11914_() { return z; }
    public float m_11915_() { return volume; }
    public float m_11916_() { return pitch; }
    public long m_237717_() { return seed; }
}
