// Stand-in for DataFixerUpper com.mojang.datafixers.kinds.K1: marker for a type constructor.
package com.mojang.datafixers.kinds;

public interface K1 {
}
