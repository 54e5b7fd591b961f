// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.ListTag: a list of tags of one type.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends CollectionTag<Tag> {
    private final List<Tag> list;
    private byte type;

    public ListTag() { this(new ArrayList<>(), TAG_END); }
    ListTag(List<Tag> list, byte type) { this.list = list; this.type = type; }

    @Override public void write(DataOutput output) throws IOException {
        type = list.isEmpty() ? TAG_END : list.get(0).getId();
        output.writeByte(type);
        output.writeInt(list.size());
        for (Tag t : list) t.write(output);
    }
    @Override public byte getId() { return TAG_LIST; }
    @Override public int size() { return list.size(); }
    @Override public Tag get(int i) { return list.get(i); }
    @Override public Tag set(int i, Tag tag) {
        Tag old = get(i);
        if (!setTag(i, tag)) throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
        return old;
    }
    @Override public void add(int i, Tag tag) {
        if (!addTag(i, tag)) throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
    }
    @Override public Tag remove(int i) {
        Tag old = list.remove(i);
        if (list.isEmpty()) type = TAG_END;
        return old;
    }
    @Override public boolean setTag(int i, Tag tag) {
        if (!updateType(tag)) return false;
        list.set(i, tag);
        return true;
    }
    @Override public boolean addTag(int i, Tag tag) {
        if (!updateType(tag)) return false;
        list.add(i, tag);
        return true;
    }
    private boolean updateType(Tag tag) {
        if (tag.getId() == TAG_END) return false;
        if (type == TAG_END) { type = tag.getId(); return true; }
        return type == tag.getId();
    }
    @Override public void clear() { list.clear(); type = TAG_END; }
    @Override public byte getElementType() { return type; }

    public CompoundTag getCompound(int i) { return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag getList(int i) { return i >= 0 && i < size() && get(i) instanceof ListTag l ? l : new ListTag(); }
    public short getShort(int i) { return i >= 0 && i < size() && get(i) instanceof ShortTag t ? t.getAsShort() : 0; }
    public int getInt(int i) { return i >= 0 && i < size() && get(i) instanceof IntTag t ? t.getAsInt() : 0; }
    public int[] getIntArray(int i) { return i >= 0 && i < size() && get(i) instanceof IntArrayTag t ? t.getAsIntArray() : new int[0]; }
    public long[] getLongArray(int i) { return i >= 0 && i < size() && get(i) instanceof LongArrayTag t ? t.getAsLongArray() : new long[0]; }
    public double getDouble(int i) { return i >= 0 && i < size() && get(i) instanceof DoubleTag t ? t.getAsDouble() : 0.0; }
    public float getFloat(int i) { return i >= 0 && i < size() && get(i) instanceof FloatTag t ? t.getAsFloat() : 0.0F; }
    public String getString(int i) {
        if (i < 0 || i >= size()) return "";
        Tag t = get(i);
        return t.getId() == TAG_STRING ? t.getAsString() : t.toString();
    }
    public CompoundTag m_128728_(int i) { return getCompound(i); }
    public ListTag m_128744_(int i) { return getList(i); }
    public short m_128757_(int i) { return getShort(i); }
    public int m_128763_(int i) { return getInt(i); }
    public int[] m_128767_(int i) { return getIntArray(i); }
    public double m_128772_(int i) { return getDouble(i); }
    public float m_128775_(int i) { return getFloat(i); }
    public String m_128778_(int i) { return getString(i); }

    @Override public ListTag copy() {
        List<Tag> copy = new ArrayList<>();
        for (Tag t : list) copy.add(t.copy());
        return new ListTag(copy, type);
    }
    @Override public boolean equals(Object o) { return this == o || (o instanceof ListTag l && l.list.equals(list)); }
    @Override public int hashCode() { return list.hashCode(); }
    @Override public String toString() {
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) { if (i > 0) b.append(','); b.append(list.get(i)); }
        return b.append(']').toString();
    }
}
