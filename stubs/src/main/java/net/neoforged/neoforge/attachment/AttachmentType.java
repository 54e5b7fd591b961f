// Stand-in for NeoForge net.neoforged.neoforge.attachment.AttachmentType: a typed data attachment with a default value, codec and sync codec.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.minecraft.network.codec.StreamCodec;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValueSupplier;
    private final Codec<T> codec;
    private final StreamCodec<?, T> streamCodec;

    private AttachmentType(Builder<T> builder) {
        this.defaultValueSupplier = builder.defaultValueSupplier;
        this.codec = builder.codec;
        this.streamCodec = builder.streamCodec;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValueSupplier) {
        return new Builder<>(defaultValueSupplier);
    }

    public T createDefault() {
        return defaultValueSupplier.get();
    }

    public Codec<T> codec() {
        return codec;
    }

    public StreamCodec<?, T> streamCodec() {
        return streamCodec;
    }

    public static class Builder<T> {
        private final Supplier<T> defaultValueSupplier;
        private Codec<T> codec;
        private StreamCodec<?, T> streamCodec;

        private Builder(Supplier<T> defaultValueSupplier) {
            this.defaultValueSupplier = defaultValueSupplier;
        }

        public Builder<T> serialize(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<T> sync(StreamCodec<?, T> streamCodec) {
            this.streamCodec = streamCodec;
            return this;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(this);
        }
    }
}
