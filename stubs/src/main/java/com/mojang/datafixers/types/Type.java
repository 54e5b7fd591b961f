// Stand-in for DataFixerUpper com.mojang.datafixers.types.Type: the data-fixer type a BlockEntityType may carry; no fixing is done.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
