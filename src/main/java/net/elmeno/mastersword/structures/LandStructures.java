/*
 * Places a jigsaw structure only where the chunk's surface is below height 250 and the ground
 * under the structure's footprint is nearly level. The generation method first runs the height
 * check. It then does a trial jigsaw layout at y 0 just to learn the footprint, and tests the
 * corners of that footprint for flatness. Only then does it sample the start height and lay out
 * the pieces for real. CODEC fills the six final fields through the constructor, and none of them
 * change after construction.
 */
package net.elmeno.mastersword.structures;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldGenerationContext;
import net.minecraft.world.level.levelgen.heightproviders.HeightProvider;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

public class LandStructures extends Structure {
   /**
    * Decodes the structure settings group first, then the six fields in constructor order.
    * start_jigsaw_name and project_start_to_heightmap may be left out and become empty Optionals.
    * size must lie in 0..30 and max_distance_from_center in 1..128, or decoding fails.
    */
   public static final Codec<LandStructures> CODEC = RecordCodecBuilder.<LandStructures>mapCodec((instance) -> {
      return instance.group(m_226567_(instance), StructureTemplatePool.f_210555_.fieldOf("start_pool").forGetter((jigsawStructure) -> {
         return ((LandStructures)jigsawStructure).startPool;
      }), ResourceLocation.f_135803_.optionalFieldOf("start_jigsaw_name").forGetter((jigsawStructure) -> {
         return ((LandStructures)jigsawStructure).startJigsawName;
      }), Codec.intRange(0, 30).fieldOf("size").forGetter((jigsawStructure) -> {
         return ((LandStructures)jigsawStructure).size;
      }), HeightProvider.f_161970_.fieldOf("start_height").forGetter((jigsawStructure) -> {
         return ((LandStructures)jigsawStructure).startHeight;
      }), Heightmap.Types.f_64274_.optionalFieldOf("project_start_to_heightmap").forGetter((jigsawStructure) -> {
         return ((LandStructures)jigsawStructure).projectStartToHeightmap;
      }), Codec.intRange(1, 128).fieldOf("max_distance_from_center").forGetter((jigsawStructure) -> {
         return ((LandStructures)jigsawStructure).maxDistanceFromCenter;
      })).apply(instance, LandStructures::new);
   }).codec();
   private static final Block[] FOUNDATION_BLOCKS = new Block[] {
           Blocks.f_50652_,
           Blocks.f_50069_,
           Blocks.f_50334_,
           Blocks.f_50493_
   };
   private final Holder<StructureTemplatePool> startPool;
   private final Optional<ResourceLocation> startJigsawName;
   private final int size;
   private final HeightProvider startHeight;
   private final Optional<Heightmap.Types> projectStartToHeightmap;
   private final int maxDistanceFromCenter;

   public LandStructures(Structure.StructureSettings config, Holder<StructureTemplatePool> startPool, Optional<ResourceLocation> startJigsawName, int size, HeightProvider startHeight, Optional<Heightmap.Types> projectStartToHeightmap, int maxDistanceFromCenter) {
      super(config);
      this.startPool = startPool;
      this.startJigsawName = startJigsawName;
      this.size = size;
      this.startHeight = startHeight;
      this.projectStartToHeightmap = projectStartToHeightmap;
      this.maxDistanceFromCenter = maxDistanceFromCenter;
   }

   /**
    * Reads the WORLD_SURFACE_WG heightmap at one column taken from the chunk position and rejects
    * the chunk when that surface is 250 or higher; for example, 249 passes and 250 fails.
    */
   private static boolean extraSpawningChecks(Structure.GenerationContext context) {
      ChunkPos chunkpos = context.f_226628_();
      int height = context.f_226622_().m_223235_(chunkpos.m_45604_(), chunkpos.m_45605_(), Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());
      return height < 250;
   }

   /**
    * Samples the four corners of a width-by-length rectangle centred on the chunk's column, not on
    * the layout's own bounding box. The terrain counts as flat when the highest and lowest corners
    * differ by at most four blocks.
    */
   private static boolean isTerrainFlat(Structure.GenerationContext context, int structureWidth, int structureLength) {
      ChunkPos chunkPos = context.f_226628_();
      int centerX = chunkPos.m_45604_();
      int centerZ = chunkPos.m_45605_();
      // Integer halving: a width of 15 gives an offset of 7, so the corners sit at x-7 and x+7 and
      // span 15 columns. An even width of 16 gives x-8 and x+8, which spans 17 columns.
      int offsetX = structureWidth / 2;
      int offsetZ = structureLength / 2;

      List<Integer> heights = new ArrayList<>();
      // Check corners of the structure's bounding box
      heights.add(getHeightAt(context, centerX - offsetX, centerZ - offsetZ));
      heights.add(getHeightAt(context, centerX + offsetX, centerZ - offsetZ));
      heights.add(getHeightAt(context, centerX - offsetX, centerZ + offsetZ));
      heights.add(getHeightAt(context, centerX + offsetX, centerZ + offsetZ));

      // With corner heights 64, 66, 68 and 65 the spread is 4 and the check passes; a corner at 69
      // makes the spread 5 and the structure is rejected.
      int minHeight = Collections.min(heights);
      int maxHeight = Collections.max(heights);

      // Maximum allowed height difference between the corners
      return (maxHeight - minHeight) <= 4;
   }

   /**
    * Uses the same worldgen surface heightmap as extraSpawningChecks, so both checks judge the
    * ground the same way.
    */
   private static int getHeightAt(Structure.GenerationContext context, int x, int z) {
      return context.f_226622_().m_223235_(x, z, Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());
   }

   /**
    * Order matters here: the footprint that the flatness check needs is only known after a trial
    * layout, so the trial must run before isTerrainFlat. The real start height is sampled only
    * after both checks pass, and any failed step returns empty.
    */
   protected Optional<Structure.GenerationStub> m_214086_(Structure.GenerationContext context) {
      if (!LandStructures.extraSpawningChecks(context)) {
         return Optional.empty();
      }

      // Trial layout from the chunk's column at y 0. Its result is used only for its bounding box
      // and is then thrown away; an empty result means the pool could not be laid out here.
      Optional<Structure.GenerationStub> structurePiecesGenerator = JigsawPlacement.m_227238_(context, this.startPool, this.startJigsawName, this.size, new BlockPos(context.f_226628_().m_45604_(), 0, context.f_226628_().m_45605_()), false, this.projectStartToHeightmap, this.maxDistanceFromCenter);
      if (!structurePiecesGenerator.isPresent()) {
         return Optional.empty();
      }

      // Calculate the dimensions of the structure
      BoundingBox boundingBox = structurePiecesGenerator.get().m_226677_().m_192798_();
      // Bounding box bounds are inclusive, hence the +1: a box from x 10 to x 24 is 15 blocks
      // wide.
      int structureWidth = boundingBox.m_162399_() - boundingBox.m_162395_() + 1;
      int structureLength = boundingBox.m_162401_() - boundingBox.m_162398_() + 1;

      // Check terrain flatness for the entire structure size
      if (!LandStructures.isTerrainFlat(context, structureWidth, structureLength)) {
         return Optional.empty();
      }

      // Generate structure at the desired height
      int startY = this.startHeight.m_213859_(context.f_226626_(), new WorldGenerationContext(context.f_226622_(), context.f_226629_()));
      ChunkPos chunkPos = context.f_226628_();
      BlockPos blockPos = new BlockPos(chunkPos.m_45604_(), startY, chunkPos.m_45605_());
      // The returned stub comes from this second layout. It uses the same pool, jigsaw name, size,
      // heightmap option and distance limit as the trial, but starts at startY.
      return JigsawPlacement.m_227238_(context, this.startPool, this.startJigsawName, this.size, blockPos, false, this.projectStartToHeightmap, this.maxDistanceFromCenter);
   }


   public StructureType<?> m_213658_() {
      return Structures.LAND_STRUCTURES.get();
   }
}
