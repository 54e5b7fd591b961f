// Stand-in for DataFixerUpper com.mojang.serialization.Codec: plain two-way conversion between a value and plain Java data
// (Map<String,Object>, List, Number, String, Boolean) in place of DynamicOps.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Values here are plain Java objects given straight to parse and encodeStart, not DynamicOps data
 * as in DataFixerUpper. Some encoders below drop a failed part where the library would return an
 * error.
 */
public interface Codec<A> {
    /** Decodes a value from plain Java data. */
    DataResult<A> parse(Object input);
    /** Encodes a value to plain Java data. */
    DataResult<Object> encodeStart(A value);

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override public DataResult<A> decode(java.util.Map<String, Object> input) {
                if (!input.containsKey(name)) return DataResult.error(() -> "No key " + name + " in " + input);
                return self.parse(input.get(name));
            }
            // If encoding the value fails, this only leaves the key out of the output map. In
            // DataFixerUpper the failure makes the whole encode an error.
            @Override public void encode(A value, java.util.Map<String, Object> output) { self.encodeStart(value).result().ifPresent(v -> output.put(name, v)); }
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override public DataResult<Optional<A>> decode(java.util.Map<String, Object> input) {
                if (!input.containsKey(name)) return DataResult.success(Optional.empty());
                return self.parse(input.get(name)).map(Optional::of);
            }
            @Override public void encode(Optional<A> value, java.util.Map<String, Object> output) {
                value.ifPresent(v -> self.encodeStart(v).result().ifPresent(o -> output.put(name, o)));
            }
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), a -> a.equals(defaultValue) ? Optional.empty() : Optional.of(a));
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(in -> parse(in).map(to), s -> encodeStart(from.apply(s)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        return of(in -> parse(in).flatMap(a -> to.apply(a).map(s -> (S) s)), s -> from.apply(s).map(a -> (A) a).flatMap(this::encodeStart));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return of(in -> parse(in).flatMap(a -> to.apply(a).map(s -> (S) s)), s -> encodeStart(from.apply(s)));
    }

    default Codec<A> validate(Function<A, DataResult<A>> check) {
        return of(in -> parse(in).flatMap(check), a -> check.apply(a).flatMap(this::encodeStart));
    }

    default Codec<List<A>> listOf() { return list(this); }

    static <A> Codec<List<A>> list(Codec<A> element) {
        return of(in -> {
            if (!(in instanceof List<?> l)) return DataResult.error(() -> "Not a list: " + in);
            List<A> out = new ArrayList<>();
            for (Object o : l) {
                DataResult<A> r = element.parse(o);
                // Decoding stops at the first bad element and returns its message with no partial
                // list. DataFixerUpper's list codec reads every element and returns an error that
                // carries the good ones as a partial result.
                if (r.isError()) return DataResult.error(() -> r.error().get().message());
                out.add(r.result().orElse(null));
            }
            return DataResult.success(out);
        }, list -> {
            List<Object> out = new ArrayList<>();
            // An element whose encoding fails is left out, and the list still succeeds. In
            // DataFixerUpper that failure makes the encode an error.
            for (A a : list) element.encodeStart(a).result().ifPresent(out::add);
            return DataResult.success(out);
        });
    }

    static <A> Codec<A> of(Function<Object, DataResult<A>> decoder, Function<A, DataResult<Object>> encoder) {
        return new Codec<>() {
            @Override public DataResult<A> parse(Object input) { return decoder.apply(input); }
            @Override public DataResult<Object> encodeStart(A value) { return encoder.apply(value); }
        };
    }

    static <A> Codec<A> unit(A value) { return unit(() -> value); }
    static <A> Codec<A> unit(Supplier<A> value) { return MapCodec.unit(value).codec(); }

    static Codec<Integer> intRange(int min, int max) {
        return INT.validate(v -> v >= min && v <= max ? DataResult.success(v) : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]"));
    }
    static Codec<Float> floatRange(float min, float max) {
        return FLOAT.validate(v -> v >= min && v <= max ? DataResult.success(v) : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]"));
    }
    static Codec<Double> doubleRange(double min, double max) {
        return DOUBLE.validate(v -> v >= min && v <= max ? DataResult.success(v) : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]"));
    }

    private static <N> Codec<N> number(Function<Number, N> convert) {
        return of(in -> in instanceof Number n ? DataResult.success(convert.apply(n)) : DataResult.error(() -> "Not a number: " + in), DataResult::success);
    }

    Codec<Boolean> BOOL = of(in -> in instanceof Boolean b ? DataResult.success(b) : DataResult.error(() -> "Not a boolean: " + in), DataResult::success);
    Codec<Byte> BYTE = number(Number::byteValue);
    Codec<Short> SHORT = number(Number::shortValue);
    Codec<Integer> INT = number(Number::intValue);
    Codec<Long> LONG = number(Number::longValue);
    Codec<Float> FLOAT = number(Number::floatValue);
    Codec<Double> DOUBLE = number(Number::doubleValue);
    Codec<String> STRING = of(in -> in instanceof String s ? DataResult.success(s) : DataResult.error(() -> "Not a string: " + in), DataResult::success);
}
