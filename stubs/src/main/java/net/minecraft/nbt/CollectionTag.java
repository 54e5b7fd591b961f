// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.CollectionTag: base of list-like tags.
package net.minecraft.nbt;

import java.util.AbstractList;

public abstract class CollectionTag<T extends Tag> extends AbstractList<T> implements Tag {
    public abstract T set(int index, T tag);
    public abstract void add(int index, T tag);
    public abstract T remove(int index);
    public abstract boolean setTag(int index, Tag tag);
    public abstract boolean addTag(int index, Tag tag);
    public abstract byte getElementType();
    public byte m_7264_() { return getElementType(); }
    public boolean m_7615_(int index, Tag tag) { return setTag(index, tag); }
    public boolean m_7614_(int index, Tag tag) { return addTag(index, tag); }
}
