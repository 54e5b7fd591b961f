/*
 * Backfills the space under a structure after its pieces are placed, so its base sits on filled
 * ground instead of over air. Each column of the chunk's box that the base actually covers is
 * filled downward with one fixed block.
 */
package net.elmeno.mastersword.structures;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;

public class FaroreMaze extends Structure {
	public static final Codec<FaroreMaze> CODEC = m_226607_(FaroreMaze::new);
	
	public FaroreMaze(StructureSettings settings) {
		super(settings);
	}
	
	// Fills empty or replaceable space below the structure's base down to solid ground
	@Override
	public void m_214110_(WorldGenLevel pLevel, StructureManager pStructureManager, ChunkGenerator pChunkGenerator, RandomSource pRandom, BoundingBox pBoundingBox, ChunkPos pChunkPos, PiecesContainer pPieces) {
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		int minBuildHeight = pLevel.m_141937_();
		BoundingBox piecesBox = pPieces.m_192756_();
		// Lowest Y of the box around all pieces. Each column is tested at this height, and filling
		// starts one block below it.
		int topY = piecesBox.m_162396_();
		
		for (int x = pBoundingBox.m_162395_(); x <= pBoundingBox.m_162399_(); x++) {
			for (int z = pBoundingBox.m_162398_(); z <= pBoundingBox.m_162401_(); z++) {
				pos.m_122178_(x, topY, z);
				// Only columns whose base block is not empty and lies inside a real piece are
				// filled, so open parts of the footprint stay open.
				if (!pLevel.m_46859_(pos) && piecesBox.m_71051_(pos) && pPieces.m_192751_(pos)) {
					// The minimum build height itself is never written. For example, a base at 64
					// over solid ground at 60 fills 63, 62 and 61, then breaks at 60.
					for (int y = topY - 1; y > minBuildHeight; y--) {
						pos.m_142448_(y);
						if (!pLevel.m_46859_(pos) && !pLevel.m_8055_(pos).m_278721_()) break;
						
						// Flag 2 sends the change to clients without neighbour updates.
						pLevel.m_7731_(pos, Blocks.f_50493_.m_49966_(), 2);
					}
				}
			}
		}
	}
	
	@Override
	protected Optional<GenerationStub> m_214086_(GenerationContext pContext) {
		return Optional.empty();
	}
	
	@Override
	public StructureType<?> m_213658_() {
		return Structures.FARORE_MAZE.get();
	}
}
