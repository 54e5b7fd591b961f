// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.LongArrayTag: a long array NBT value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class LongArrayTag extends CollectionTag<LongTag> {
    private long[] data;

    public LongArrayTag(long[] data) { this.data = data; }
    public LongArrayTag(List<Long> data) {
        this.data = new long[data.size()];
        for (int i = 0; i < this.data.length; i++) this.data[i] = data.get(i);
    }

    @Override public void write(DataOutput output) throws IOException {
        output.writeInt(data.length);
        for (long v : data) output.writeLong(v);
    }
    @Override public byte getId() { return TAG_LONG_ARRAY; }
    public long[] getAsLongArray() { return data; }
    public long[] m_128851_() { return data; }
    @Override public int size() { return data.length; }
    @Override public LongTag get(int i) { return LongTag.valueOf(data[i]); }
    @Override public LongTag set(int i, LongTag tag) { long old = data[i]; data[i] = tag.getAsLong(); return LongTag.valueOf(old); }
    @Override public void add(int i, LongTag tag) {
        long[] n = Arrays.copyOf(data, data.length + 1);
        System.arraycopy(data, i, n, i + 1, data.length - i);
        n[i] = tag.getAsLong();
        data = n;
    }
    @Override public LongTag remove(int i) {
        long old = data[i];
        long[] n = new long[data.length - 1];
        System.arraycopy(data, 0, n, 0, i);
        System.arraycopy(data, i + 1, n, i, data.length - i - 1);
        data = n;
        return LongTag.valueOf(old);
    }
    @Override public boolean setTag(int i, Tag tag) {
        if (tag instanceof NumericTag n) { data[i] = n.getAsLong(); return true; }
        return false;
    }
    @Override public boolean addTag(int i, Tag tag) {
        if (tag instanceof NumericTag n) { add(i, LongTag.valueOf(n.getAsLong())); return true; }
        return false;
    }
    @Override public byte getElementType() { return TAG_LONG; }
    @Override public void clear() { data = new long[0]; }
    @Override public LongArrayTag copy() { return new LongArrayTag(data.clone()); }
    @Override public boolean equals(Object o) { return this == o || (o instanceof LongArrayTag t && Arrays.equals(t.data, data)); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
    @Override public String toString() {
        StringBuilder b = new StringBuilder("[L;");
        for (int i = 0; i < data.length; i++) { if (i > 0) b.append(','); b.append(data[i]).append("L"); }
        return b.append(']').toString();
    }
}
