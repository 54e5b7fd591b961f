/*
 * Defines a particle type whose options hold three floats for red, green and blue. The same triple
 * moves through three forms: the codec for data files, the deserializer for commands and the
 * network, and writeToNetwork and writeToString for output. Each form keeps the order red, green,
 * blue.
 */
package net.elmeno.mastersword.particle.custom;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.elmeno.mastersword.particle.ModParticles;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

/**
 * The fairy particle type. Each particle carries its own colour, as red, green and blue from 0 to 1.
 */
public class ColoredParticleType extends ParticleType<ColoredParticleType.ColoredParticleData> {
    public static final Codec<ColoredParticleData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("r").forGetter(ColoredParticleData::getRed),
            Codec.FLOAT.fieldOf("g").forGetter(ColoredParticleData::getGreen),
            Codec.FLOAT.fieldOf("b").forGetter(ColoredParticleData::getBlue)
    ).apply(instance, ColoredParticleData::new));

    public static final ParticleOptions.Deserializer<ColoredParticleData> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        public ColoredParticleData fromCommand(ParticleType<ColoredParticleData> type, StringReader reader) throws CommandSyntaxException {
            // Each value must be preceded by a space, so after the particle id a command reads
            // e.g. " 1.0 0.5 0.2". A missing space or a non-number throws CommandSyntaxException.
            reader.expect(' ');
            float red = reader.readFloat();
            reader.expect(' ');
            float green = reader.readFloat();
            reader.expect(' ');
            return new ColoredParticleData(red, green, reader.readFloat());
        }

        @Override
        public ColoredParticleData fromNetwork(ParticleType<ColoredParticleData> type, FriendlyByteBuf buffer) {
            // Reads in the order writeToNetwork writes, red then green then blue. Java evaluates
            // the arguments left to right, so this order is fixed.
            return new ColoredParticleData(buffer.readFloat(), buffer.readFloat(), buffer.readFloat());
        }
    };

    public ColoredParticleType() {
        super(false, DESERIALIZER);
    }

    @Override
    public Codec<ColoredParticleData> codec() {
        return CODEC;
    }

    public static class ColoredParticleData implements ParticleOptions {
        private final float red;
        private final float green;
        private final float blue;

        public ColoredParticleData(float red, float green, float blue) {
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public float getRed() {
            return red;
        }

        public float getGreen() {
            return green;
        }

        public float getBlue() {
            return blue;
        }

        @Override
        public ParticleType<?> getType() {
            // Every options object points at the FAIRY_PARTICLES registry entry, resolved through
            // the registry on each call.
            return ModParticles.FAIRY_PARTICLES.get();
        }

        @Override
        public void writeToNetwork(FriendlyByteBuf buffer) {
            buffer.writeFloat(red);
            buffer.writeFloat(green);
            buffer.writeFloat(blue);
        }

        @Override
        public String writeToString() {
            // Produces the id followed by the three values, which fromCommand can read back after
            // the id.
            return "mastersword:fairy_particles " + red + " " + green + " " + blue;
        }
    }
}
