// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.levelgen.structure.StructurePiece: one placed part of a structure (its box only).
package net.minecraft.world.level.levelgen.structure;

public abstract class StructurePiece {
    protected BoundingBox boundingBox;

    protected StructurePiece(BoundingBox boundingBox) { this.boundingBox = boundingBox; }

    public BoundingBox getBoundingBox() { return boundingBox; }
    public BoundingBox m_73547_() { return getBoundingBox(); }
    public boolean isCloseToChunk(net.minecraft.world.level.ChunkPos pos, int dist) {
        return boundingBox.intersects(new BoundingBox(pos.getMinBlockX() - dist, boundingBox.minY(), pos.getMinBlockZ() - dist, pos.getMaxBlockX() + dist, boundingBox.maxY(), pos.getMaxBlockZ() + dist));
    }
}
