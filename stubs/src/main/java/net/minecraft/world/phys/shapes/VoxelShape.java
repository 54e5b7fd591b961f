// Stand-in for Minecraft 1.20.1 net.minecraft.world.phys.shapes.VoxelShape: a shape kept as a list of boxes, only members the mod calls.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final List<AABB> boxes;

    public VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    public boolean isEmpty() { return boxes.isEmpty(); }
    public boolean m_83281_() { return isEmpty(); }
    /**
     * Read-only list here; Minecraft returns a new mutable ArrayList, so adding to it fails only
     * in this stub.
     */
    public List<AABB> toAabbs() { return Collections.unmodifiableList(boxes); }
    public List<AABB> m_83299_() { return toAabbs(); }
    public AABB bounds() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AABB b = boxes.get(0);
        for (AABB a : boxes) b = b.minmax(a);
        return b;
    }
    public AABB m_83215_() { return bounds(); }
    public void forAllBoxes(Shapes.DoubleLineConsumer c) {
        for (AABB a : boxes) c.consume(a.minX, a.minY, a.minZ, a.maxX, a.maxY, a.maxZ);
    }
    public void m_83286_(Shapes.DoubleLineConsumer c) { forAllBoxes(c); }
    public VoxelShape move(double x, double y, double z) {
        List<AABB> l = new ArrayList<>();
        for (AABB a : boxes) l.add(a.move(x, y, z));
        return new VoxelShape(l);
    }
    public VoxelShape m_83216_(double x, double y, double z) { return move(x, y, z); }
    public VoxelShape optimize() { return this; }
    public VoxelShape m_83296_() { return optimize(); }
}
