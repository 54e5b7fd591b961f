// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder: collects pieces of a structure.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class StructurePiecesBuilder {
    private final List<StructurePiece> pieces = new ArrayList<>();

    public void addPiece(StructurePiece piece) { pieces.add(piece); }
    public void m_142679_(StructurePiece piece) { addPiece(piece); }
    public boolean isEmpty() { return pieces.isEmpty(); }
    public BoundingBox getBoundingBox() {
        if (pieces.isEmpty()) throw new IllegalStateException("Unable to calculate boundingbox without pieces");
        BoundingBox b = null;
        for (StructurePiece p : pieces) {
            BoundingBox pb = p.getBoundingBox();
            b = b == null ? new BoundingBox(pb.minX(), pb.minY(), pb.minZ(), pb.maxX(), pb.maxY(), pb.maxZ()) : b.encapsulate(pb);
        }
        return b;
    }
    public BoundingBox m_192798_() { return getBoundingBox(); }
    public PiecesContainer build() { return new PiecesContainer(List.copyOf(pieces)); }
    public PiecesContainer m_192780_() { return build(); }
}
