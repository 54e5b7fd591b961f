// Stand-in for DataFixerUpper com.mojang.serialization.MapCodec: a codec for the fields of a map (record-style data).
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public abstract class MapCodec<A> {
    public abstract DataResult<A> decode(Map<String, Object> input);
    public abstract void encode(A value, Map<String, Object> output);

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            @Override @SuppressWarnings("unchecked")
            public DataResult<A> parse(Object input) {
                if (!(input instanceof Map<?, ?> m)) return DataResult.error(() -> "Not a map: " + input);
                return self.decode((Map<String, Object>) m);
            }
            // This always succeeds, because encode returns nothing and drops field failures. A
            // DataFixerUpper map codec's encode can report an error instead.
            @Override public DataResult<Object> encodeStart(A value) {
                Map<String, Object> out = new LinkedHashMap<>();
                self.encode(value, out);
                return DataResult.success(out);
            }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override public DataResult<S> decode(Map<String, Object> input) { return self.decode(input).map(to); }
            @Override public void encode(S value, Map<String, Object> output) { self.encode(from.apply(value), output); }
        };
    }

    public MapCodec<A> fieldOf(String name) { return codec().fieldOf(name); }

    public static <A> MapCodec<A> unit(A value) { return unit(() -> value); }
    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            @Override public DataResult<A> decode(Map<String, Object> input) { return DataResult.success(value.get()); }
            @Override public void encode(A v, Map<String, Object> output) { }
        };
    }
}
