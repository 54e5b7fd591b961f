// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer: the placed pieces of a structure start.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public record PiecesContainer(List<StructurePiece> pieces) {
    public boolean isEmpty() { return pieces.isEmpty(); }
    public boolean m_192741_() { return isEmpty(); }
    public boolean isInsidePiece(BlockPos pos) {
        for (StructurePiece p : pieces) if (p.getBoundingBox().isInside(pos)) return true;
        return false;
    }
    public boolean m_192751_(BlockPos pos) { return isInsidePiece(pos); }
    public BoundingBox calculateBoundingBox() {
        BoundingBox b = null;
        for (StructurePiece p : pieces) {
            BoundingBox pb = p.getBoundingBox();
            b = b == null ? new BoundingBox(pb.minX(), pb.minY(), pb.minZ(), pb.maxX(), pb.maxY(), pb.maxZ()) : b.encapsulate(pb);
        }
        if (b == null) throw new IllegalStateException("Unable to calculate boundingbox without pieces");
        return b;
    }
    public BoundingBox m_192756_() { return calculateBoundingBox(); }
}
