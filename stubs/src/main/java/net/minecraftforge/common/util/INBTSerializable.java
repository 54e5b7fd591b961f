// Stand-in for Forge net.minecraftforge.common.util.INBTSerializable: 1.20.1 shape serializeNBT()/deserializeNBT(T) beside the later (HolderLookup.Provider, ...) shape; each default calls the other.
package net.minecraftforge.common.util;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.Tag;

public interface INBTSerializable<T extends Tag> {
    default T serializeNBT() {
        return serializeNBT((HolderLookup.Provider) null);
    }

    default void deserializeNBT(T nbt) {
        deserializeNBT(null, nbt);
    }

    default T serializeNBT(HolderLookup.Provider provider) {
        return serializeNBT();
    }

    default void deserializeNBT(HolderLookup.Provider provider, T nbt) {
        deserializeNBT(nbt);
    }
}
