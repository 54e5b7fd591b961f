// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.CompoundTag: map-backed named tags with typed getters/putters (SRG and Mojang names).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags;

    protected CompoundTag(Map<String, Tag> tags) { this.tags = tags; }
    public CompoundTag() { this(new HashMap<>()); }

    @Override public void write(DataOutput output) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            output.writeByte(e.getValue().getId());
            if (e.getValue().getId() != TAG_END) {
                output.writeUTF(e.getKey());
                e.getValue().write(output);
            }
        }
        output.writeByte(TAG_END);
    }

    @Override public byte getId() { return TAG_COMPOUND; }
    public Set<String> getAllKeys() { return tags.keySet(); }
    public int size() { return tags.size(); }
    public boolean isEmpty() { return tags.isEmpty(); }

    public Tag put(String key, Tag value) {
        if (value == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        return tags.put(key, value);
    }
    public void putByte(String key, byte value) { tags.put(key, ByteTag.valueOf(value)); }
    public void putShort(String key, short value) { tags.put(key, ShortTag.valueOf(value)); }
    public void putInt(String key, int value) { tags.put(key, IntTag.valueOf(value)); }
    public void putLong(String key, long value) { tags.put(key, LongTag.valueOf(value)); }
    public void putUUID(String key, UUID value) { tags.put(key, NbtUtils.createUUID(value)); }
    public UUID getUUID(String key) { return NbtUtils.loadUUID(get(key)); }
    public boolean hasUUID(String key) { Tag t = get(key); return t != null && t.getId() == TAG_INT_ARRAY && ((IntArrayTag) t).getAsIntArray().length == 4; }
    public void putFloat(String key, float value) { tags.put(key, FloatTag.valueOf(value)); }
    public void putDouble(String key, double value) { tags.put(key, DoubleTag.valueOf(value)); }
    public void putString(String key, String value) { tags.put(key, StringTag.valueOf(value)); }
    public void putByteArray(String key, byte[] value) { tags.put(key, new ByteArrayTag(value)); }
    public void putByteArray(String key, List<Byte> value) { tags.put(key, new ByteArrayTag(value)); }
    public void putIntArray(String key, int[] value) { tags.put(key, new IntArrayTag(value)); }
    public void putIntArray(String key, List<Integer> value) { tags.put(key, new IntArrayTag(value)); }
    public void putLongArray(String key, long[] value) { tags.put(key, new LongArrayTag(value)); }
    public void putLongArray(String key, List<Long> value) { tags.put(key, new LongArrayTag(value)); }
    public void putBoolean(String key, boolean value) { tags.put(key, ByteTag.valueOf(value)); }

    public Tag get(String key) { return tags.get(key); }
    public byte getTagType(String key) { Tag t = tags.get(key); return t == null ? TAG_END : t.getId(); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public boolean contains(String key, int type) {
        int id = getTagType(key);
        if (id == type) return true;
        if (type != TAG_ANY_NUMERIC) return false;
        return id == TAG_BYTE || id == TAG_SHORT || id == TAG_INT || id == TAG_LONG || id == TAG_FLOAT || id == TAG_DOUBLE;
    }

    private NumericTag numeric(String key) { return contains(key, TAG_ANY_NUMERIC) ? (NumericTag) tags.get(key) : null; }
    public byte getByte(String key) { NumericTag t = numeric(key); return t == null ? 0 : t.getAsByte(); }
    public short getShort(String key) { NumericTag t = numeric(key); return t == null ? 0 : t.getAsShort(); }
    public int getInt(String key) { NumericTag t = numeric(key); return t == null ? 0 : t.getAsInt(); }
    public long getLong(String key) { NumericTag t = numeric(key); return t == null ? 0L : t.getAsLong(); }
    public float getFloat(String key) { NumericTag t = numeric(key); return t == null ? 0.0F : t.getAsFloat(); }
    public double getDouble(String key) { NumericTag t = numeric(key); return t == null ? 0.0 : t.getAsDouble(); }
    public String getString(String key) { return contains(key, TAG_STRING) ? tags.get(key).getAsString() : ""; }
    public byte[] getByteArray(String key) { return contains(key, TAG_BYTE_ARRAY) ? ((ByteArrayTag) tags.get(key)).getAsByteArray() : new byte[0]; }
    public int[] getIntArray(String key) { return contains(key, TAG_INT_ARRAY) ? ((IntArrayTag) tags.get(key)).getAsIntArray() : new int[0]; }
    public long[] getLongArray(String key) { return contains(key, TAG_LONG_ARRAY) ? ((LongArrayTag) tags.get(key)).getAsLongArray() : new long[0]; }
    public CompoundTag getCompound(String key) { return contains(key, TAG_COMPOUND) ? (CompoundTag) tags.get(key) : new CompoundTag(); }
    public ListTag getList(String key, int type) {
        if (getTagType(key) == TAG_LIST) {
            ListTag list = (ListTag) tags.get(key);
            if (!list.isEmpty() && list.getElementType() != type) return new ListTag();
            return list;
        }
        return new ListTag();
    }
    public boolean getBoolean(String key) { return getByte(key) != 0; }
    public void remove(String key) { tags.remove(key); }

    public CompoundTag merge(CompoundTag other) {
        for (String key : other.tags.keySet()) {
            Tag t = other.tags.get(key);
            if (t.getId() == TAG_COMPOUND && contains(key, TAG_COMPOUND)) getCompound(key).merge((CompoundTag) t);
            else put(key, t.copy());
        }
        return this;
    }

    @Override public CompoundTag copy() {
        Map<String, Tag> copy = new HashMap<>();
        tags.forEach((k, v) -> copy.put(k, v.copy()));
        return new CompoundTag(copy);
    }

    @Override public boolean equals(Object o) { return this == o || (o instanceof CompoundTag c && c.tags.equals(tags)); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() {
        StringBuilder b = new StringBuilder("{");
        tags.keySet().stream().sorted().forEach(k -> {
            if (b.length() > 1) b.append(',');
            b.append(k.matches("[A-Za-z0-9._+-]+") ? k : StringTag.quoteAndEscape(k)).append(':').append(tags.get(k));
        });
        return b.append('}').toString();
    }

    public Set<String> m_128431_() { return getAllKeys(); }
    public int m_128440_() { return size(); }
    public boolean m_128456_() { return isEmpty(); }
    public Tag m_128365_(String key, Tag value) { return put(key, value); }
    public void m_128344_(String key, byte value) { putByte(key, value); }
    public void m_128376_(String key, short value) { putShort(key, value); }
    public void m_128405_(String key, int value) { putInt(key, value); }
    public void m_128356_(String key, long value) { putLong(key, value); }
    public void m_128362_(String key, UUID value) { putUUID(key, value); }
    public UUID m_128342_(String key) { return getUUID(key); }
    public boolean m_128403_(String key) { return hasUUID(key); }
    public void m_128350_(String key, float value) { putFloat(key, value); }
    public void m_128347_(String key, double value) { putDouble(key, value); }
    public void m_128359_(String key, String value) { putString(key, value); }
    public void m_128382_(String key, byte[] value) { putByteArray(key, value); }
    public void m_128385_(String key, int[] value) { putIntArray(key, value); }
    public void m_128408_(String key, List<Integer> value) { putIntArray(key, value); }
    public void m_128388_(String key, long[] value) { putLongArray(key, value); }
    public void m_128379_(String key, boolean value) { putBoolean(key, value); }
    public Tag m_128423_(String key) { return get(key); }
    public byte m_128435_(String key) { return getTagType(key); }
    public boolean m_128441_(String key) { return contains(key); }
    public boolean m_128425_(String key, int type) { return contains(key, type); }
    public byte m_128445_(String key) { return getByte(key); }
    public short m_128448_(String key) { return getShort(key); }
    public int m_128451_(String key) { return getInt(key); }
    public long m_128454_(String key) { return getLong(key); }
    public float m_128457_(String key) { return getFloat(key); }
    public double m_128459_(String key) { return getDouble(key); }
    public String m_128461_(String key) { return getString(key); }
    public byte[] m_128463_(String key) { return getByteArray(key); }
    public int[] m_128465_(String key) { return getIntArray(key); }
    public long[] m_128467_(String key) { return getLongArray(key); }
    public CompoundTag m_128469_(String key) { return getCompound(key); }
    public ListTag m_128437_(String key, int type) { return getList(key, type); }
    public boolean m_128471_(String key) { return getBoolean(key); }
    public void m_128473_(String key) { remove(key); }
    public CompoundTag m_128391_(CompoundTag other) { return merge(other); }
    @Override public CompoundTag m_6426_() { return copy(); }
}
