// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.EndTag: the end marker tag (id 0).
package net.minecraft.nbt;

import java.io.DataOutput;

public class EndTag implements Tag {
    public static final EndTag INSTANCE = new EndTag();
    private EndTag() {}
    @Override public void write(DataOutput output) { }
    @Override public byte getId() { return TAG_END; }
    @Override public EndTag copy() { return this; }
    @Override public String toString() { return "END"; }
}
