// Stand-in for DataFixerUpper com.mojang.datafixers.kinds.Applicative: combines several App values with a function.
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

public interface Applicative<F extends K1, Mu extends Applicative.Mu> {
    interface Mu {
    }

    /** Combines the given values, in order, into one built by the function from their results. */
    <R> App<F, R> combine(List<App<F, ?>> values, Function<Object[], R> function);
}
