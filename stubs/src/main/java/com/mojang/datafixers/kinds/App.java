// Stand-in for DataFixerUpper com.mojang.datafixers.kinds.App: a value of a higher-kinded type F applied to A.
package com.mojang.datafixers.kinds;

public interface App<F extends K1, A> {
}
