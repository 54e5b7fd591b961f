// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.IntArrayTag: a int array NBT value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class IntArrayTag extends CollectionTag<IntTag> {
    private int[] data;

    public IntArrayTag(int[] data) { this.data = data; }
    public IntArrayTag(List<Integer> data) {
        this.data = new int[data.size()];
        for (int i = 0; i < this.data.length; i++) this.data[i] = data.get(i);
    }

    @Override public void write(DataOutput output) throws IOException {
        output.writeInt(data.length);
        for (int v : data) output.writeInt(v);
    }
    @Override public byte getId() { return TAG_INT_ARRAY; }
    public int[] getAsIntArray() { return data; }
    public int[] m_128648_() { return data; }
    @Override public int size() { return data.length; }
    @Override public IntTag get(int i) { return IntTag.valueOf(data[i]); }
    @Override public IntTag set(int i, IntTag tag) { int old = data[i]; data[i] = tag.getAsInt(); return IntTag.valueOf(old); }
    @Override public void add(int i, IntTag tag) {
        int[] n = Arrays.copyOf(data, data.length + 1);
        System.arraycopy(data, i, n, i + 1, data.length - i);
        n[i] = tag.getAsInt();
        data = n;
    }
    @Override public IntTag remove(int i) {
        int old = data[i];
        int[] n = new int[data.length - 1];
        System.arraycopy(data, 0, n, 0, i);
        System.arraycopy(data, i + 1, n, i, data.length - i - 1);
        data = n;
        return IntTag.valueOf(old);
    }
    @Override public boolean setTag(int i, Tag tag) {
        if (tag instanceof NumericTag n) { data[i] = n.getAsInt(); return true; }
        return false;
    }
    @Override public boolean addTag(int i, Tag tag) {
        if (tag instanceof NumericTag n) { add(i, IntTag.valueOf(n.getAsInt())); return true; }
        return false;
    }
    @Override public byte getElementType() { return TAG_INT; }
    @Override public void clear() { data = new int[0]; }
    @Override public IntArrayTag copy() { return new IntArrayTag(data.clone()); }
    @Override public boolean equals(Object o) { return this == o || (o instanceof IntArrayTag t && Arrays.equals(t.data, data)); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
    @Override public String toString() {
        StringBuilder b = new StringBuilder("[I;");
        for (int i = 0; i < data.length; i++) { if (i > 0) b.append(','); b.append(data[i]).append(""); }
        return b.append(']').toString();
    }
}
