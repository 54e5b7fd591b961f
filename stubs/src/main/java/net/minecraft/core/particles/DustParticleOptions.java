// Stand-in for Minecraft 1.20.1 net.minecraft.core.particles.DustParticleOptions: coloured dust with a scale.
package net.minecraft.core.particles;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import net.minecraft.network.FriendlyByteBuf;
import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    public static final Vector3f REDSTONE_PARTICLE_COLOR = new Vector3f(1.0F, 0.0F, 0.0F);
    public static final DustParticleOptions REDSTONE = new DustParticleOptions(REDSTONE_PARTICLE_COLOR, 1.0F);
    public static final DustParticleOptions f_123656_ = REDSTONE;
    /**
     * This codec carries only the scale and always decodes a red colour, while Minecraft's codec
     * has both colour and scale fields.
     */
    public static final Codec<DustParticleOptions> CODEC = Codec.FLOAT.xmap(s -> new DustParticleOptions(REDSTONE_PARTICLE_COLOR, s), DustParticleOptions::getScale);
    public static final ParticleOptions.Deserializer<DustParticleOptions> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override public DustParticleOptions fromCommand(ParticleType<DustParticleOptions> type, StringReader reader) throws CommandSyntaxException {
            reader.expect(' '); float r = reader.readFloat();
            reader.expect(' '); float g = reader.readFloat();
            reader.expect(' '); float b = reader.readFloat();
            reader.expect(' ');
            return new DustParticleOptions(new Vector3f(r, g, b), reader.readFloat());
        }
        @Override public DustParticleOptions fromNetwork(ParticleType<DustParticleOptions> type, FriendlyByteBuf buffer) {
            return new DustParticleOptions(new Vector3f(buffer.readFloat(), buffer.readFloat(), buffer.readFloat()), buffer.readFloat());
        }
    };
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = color;
        this.scale = Math.max(0.01F, Math.min(4.0F, scale));
    }

    public Vector3f getColor() { return color; }
    public float getScale() { return scale; }
    @Override public ParticleType<DustParticleOptions> getType() { return ParticleTypes.DUST; }
    @Override public void writeToNetwork(FriendlyByteBuf buffer) {
        buffer.writeFloat(color.x()); buffer.writeFloat(color.y()); buffer.writeFloat(color.z()); buffer.writeFloat(scale);
    }
    /**
     * The type name is fixed text and the floats are printed in full, while Minecraft looks up the
     * registry key and formats each number with two decimals.
     */
    @Override public String writeToString() { return "minecraft:dust " + color.x() + " " + color.y() + " " + color.z() + " " + scale; }
}
