// Stand-in for DataFixerUpper com.mojang.serialization.DataResult: a decoded/encoded value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final Supplier<String> error;

    private DataResult(R value, Supplier<String> error) { this.value = value; this.error = error; }

    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
    public static <R> DataResult<R> success(R value, Lifecycle lifecycle) { return success(value); }
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }
    /**
     * The partial value is dropped, so no method here ever yields it. DataFixerUpper keeps it on
     * the error.
     */
    public static <R> DataResult<R> error(Supplier<String> message, R partial) { return new DataResult<>(null, message); }

    public Optional<R> result() { return error == null ? Optional.ofNullable(value) : Optional.empty(); }
    public Optional<PartialResult<R>> error() { return error == null ? Optional.empty() : Optional.of(new PartialResult<>(error.get())); }
    public boolean isSuccess() { return error == null; }
    public boolean isError() { return error != null; }
    public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return error == null ? success(f.apply(value)) : error(error); }
    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) { return error == null ? f.apply(value) : error(error); }
    public DataResult<R> mapError(Function<String, String> f) { return error == null ? this : error(() -> f.apply(error.get())); }
    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (error != null) onError.accept(error.get());
        return result();
    }
    /**
     * allowPartial is ignored and any error throws. DataFixerUpper returns the kept partial value
     * when allowPartial is true.
     */
    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (error != null) {
            onError.accept(error.get());
            throw new RuntimeException(error.get());
        }
        return value;
    }
    public R getOrThrow() {
        if (error != null) throw new IllegalStateException(error.get());
        return value;
    }
    public R result(R fallback) { return error == null ? value : fallback; }

    @Override public String toString() { return error == null ? "DataResult.Success[" + value + "]" : "DataResult.Error['" + error.get() + "']"; }

    public record PartialResult<R>(String message) {
    }
}
