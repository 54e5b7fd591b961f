// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.NbtUtils: UUID and BlockPos NBT helpers.
package net.minecraft.nbt;

import java.util.UUID;
import net.minecraft.core.BlockPos;

public final class NbtUtils {
    private NbtUtils() {}

    public static IntArrayTag createUUID(UUID uuid) {
        long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
        return new IntArrayTag(new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    public static UUID loadUUID(Tag tag) {
        // The message gives numeric type ids where the game gives type names, and a null tag
        // throws this exception where the game fails on the null.
        if (tag == null || tag.getId() != Tag.TAG_INT_ARRAY)
            throw new IllegalArgumentException("Expected UUID-Tag to be of type " + Tag.TAG_INT_ARRAY + ", but found " + (tag == null ? "null" : tag.getId()) + ".");
        int[] a = ((IntArrayTag) tag).getAsIntArray();
        if (a.length != 4) throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + a.length + ".");
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public static CompoundTag writeBlockPos(BlockPos pos) {
        CompoundTag tag = new CompoundTag();
        tag.putInt("X", pos.getX());
        tag.putInt("Y", pos.getY());
        tag.putInt("Z", pos.getZ());
        return tag;
    }

    public static BlockPos readBlockPos(CompoundTag tag) { return new BlockPos(tag.getInt("X"), tag.getInt("Y"), tag.getInt("Z")); }

    public static IntArrayTag m_129226_(UUID uuid) { return createUUID(uuid); }
    public static UUID m_129233_(Tag tag) { return loadUUID(tag); }
    public static CompoundTag m_129224_(BlockPos pos) { return writeBlockPos(pos); }
    public static BlockPos m_129239_(CompoundTag tag) { return readBlockPos(tag); }
}
