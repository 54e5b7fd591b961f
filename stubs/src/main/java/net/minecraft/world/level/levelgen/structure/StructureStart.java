// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.levelgen.structure.StructureStart: one placed structure (or the invalid start).
package net.minecraft.world.level.levelgen.structure;

import java.util.List;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;

public final class StructureStart {
    public static final StructureStart INVALID_START = new StructureStart(null, new ChunkPos(0, 0), 0, new PiecesContainer(List.of()));
    public static final StructureStart f_73561_ = INVALID_START;
    private final Structure structure;
    private final PiecesContainer pieceContainer;
    private final ChunkPos chunkPos;
    private int references;

    public StructureStart(Structure structure, ChunkPos chunkPos, int references, PiecesContainer pieces) {
        this.structure = structure; this.chunkPos = chunkPos; this.references = references; this.pieceContainer = pieces;
    }

    public boolean isValid() { return !pieceContainer.isEmpty(); }
    public boolean m_73603_() { return isValid(); }
    /**
     * Recomputed on each call from the pieces with no adjustment by the structure, whereas the
     * game adjusts the box once and caches it. Here it throws for a start without pieces, such as
     * INVALID_START.
     */
    public BoundingBox getBoundingBox() { return pieceContainer.calculateBoundingBox(); }
    public BoundingBox m_73601_() { return getBoundingBox(); }
    public Structure getStructure() { return structure; }
    public ChunkPos getChunkPos() { return chunkPos; }
    public List<StructurePiece> getPieces() { return pieceContainer.pieces(); }
    public int getReferences() { return references; }
    public void addReference() { references++; }
}
