// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.StructureManager: the structure starts of a level. Nothing is generated;
// it answers from the starts added to it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
    private final LevelAccessor level;
    private final List<StructureStart> starts = new ArrayList<>();

    public StructureManager(LevelAccessor level) { this.level = level; }

    public void addStart(StructureStart start) { starts.add(start); }
    public List<StructureStart> getStarts() { return List.copyOf(starts); }

    /**
     * The stored level is never read here, and lookups scan only the starts given to addStart,
     * whereas the game's manager finds starts through the structure references held in the level's
     * chunks.
     */
    public StructureStart getStructureAt(BlockPos pos, Structure structure) {
        for (StructureStart s : starts) {
            if (s.isValid() && s.getStructure() == structure && s.getBoundingBox().isInside(pos)) return s;
        }
        return StructureStart.INVALID_START;
    }
    public StructureStart m_220494_(BlockPos pos, Structure structure) { return getStructureAt(pos, structure); }
    public boolean hasAnyStructureAt(BlockPos pos) {
        for (StructureStart s : starts) if (s.isValid() && s.getBoundingBox().isInside(pos)) return true;
        return false;
    }
}
