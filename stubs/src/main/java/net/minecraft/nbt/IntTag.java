// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.IntTag: a int NBT value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
    private final int data;

    private IntTag(int data) { this.data = data; }

    /**
     * Always builds a new tag in this stub, while Minecraft returns cached instances for a range
     * of small values.
     */
    public static IntTag valueOf(int data) { return new IntTag(data); }
    public static IntTag m_128679_(int data) { return valueOf(data); }

    @Override public void write(DataOutput output) throws IOException { output.writeInt(data); }
    @Override public byte getId() { return TAG_INT; }
    @Override public IntTag copy() { return this; }
    @Override public long getAsLong() { return data; }
    @Override public int getAsInt() { return (int) data; }
    @Override public short getAsShort() { return (short) ((int) data & 0xFFFF); }
    @Override public byte getAsByte() { return (byte) ((int) data & 0xFF); }
    @Override public double getAsDouble() { return data; }
    @Override public float getAsFloat() { return (float) data; }
    @Override public Number getAsNumber() { return data; }
    @Override public boolean equals(Object o) { return this == o || (o instanceof IntTag t && t.data == data); }
    @Override public int hashCode() { return Integer.hashCode(data); }
    @Override public String toString() { return data + ""; }
}
