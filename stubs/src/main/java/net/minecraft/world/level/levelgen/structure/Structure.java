// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.levelgen.structure.Structure: a structure kind with its settings; the
// host runs no world generation, so these are only called directly.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) { this.settings = settings; }

    public static <S extends Structure> RecordCodecBuilder<S, StructureSettings> settingsCodec(RecordCodecBuilder.Instance<S> instance) {
        return StructureSettings.CODEC.forGetter(s -> s.settings);
    }
    public static <S extends Structure> RecordCodecBuilder<S, StructureSettings> m_226567_(RecordCodecBuilder.Instance<S> instance) { return settingsCodec(instance); }
    public static <S extends Structure> Codec<S> simpleCodec(Function<StructureSettings, S> factory) {
        return RecordCodecBuilder.create(i -> i.group(settingsCodec(i)).apply(i, factory));
    }
    public static <S extends Structure> Codec<S> m_226607_(Function<StructureSettings, S> factory) { return simpleCodec(factory); }

    public HolderSet<Biome> biomes() { return settings.biomes(); }
    public StructureSettings settings() { return settings; }

    /**
     * Finds no position in this stub, where the game declares this abstract for each structure
     * kind.
     */
    protected Optional<GenerationStub> findGenerationPoint(GenerationContext context) { return Optional.empty(); }
    protected Optional<GenerationStub> m_214086_(GenerationContext context) { return findGenerationPoint(context); }
    /**
     * Passes the result through unchecked, whereas the game also drops a result whose position
     * lies in a biome that the context's validBiome predicate rejects.
     */
    public Optional<GenerationStub> findValidGenerationPoint(GenerationContext context) { return m_214086_(context); }
    public Optional<GenerationStub> m_226570_(GenerationContext context) { return findValidGenerationPoint(context); }

    /**
     * Throws unless a subclass overrides it, where the game declares this abstract.
     */
    public StructureType<?> type() { throw new IllegalStateException(getClass().getName() + " names no structure type"); }
    public StructureType<?> m_213658_() { return type(); }

    public void afterPlace(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos, PiecesContainer pieces) {}
    public void m_214110_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos, PiecesContainer pieces) {
        afterPlace(level, structureManager, generator, random, box, chunkPos, pieces);
    }

    public record StructureSettings(HolderSet<Biome> biomes) {
        /**
         * Decodes to an empty biome set whatever the input holds, and keeps only biomes, whereas
         * the game's settings codec also reads step, terrain adaptation and spawn overrides.
         */
        public static final MapCodec<StructureSettings> CODEC = MapCodec.unit(() -> new StructureSettings(HolderSet.empty()));
    }

    public record GenerationContext(RegistryAccess registryAccess, ChunkGenerator chunkGenerator, Object biomeSource, RandomState randomState,
                                    Object structureTemplateManager, RandomSource random, long seed, ChunkPos chunkPos,
                                    LevelHeightAccessor heightAccessor, Predicate<Holder<Biome>> validBiome) {
        public RegistryAccess f_226621_() { return registryAccess; }
        public ChunkGenerator f_226622_() { return chunkGenerator; }
        public Object f_226623_() { return biomeSource; }
        public RandomState f_226624_() { return randomState; }
        public Object f_226625_() { return structureTemplateManager; }
        public RandomSource f_226626_() { return random; }
        public long f_226627_() { return seed; }
        public ChunkPos f_226628_() { return chunkPos; }
        public LevelHeightAccessor f_226629_() { return heightAccessor; }
        public Predicate<Holder<Biome>> f_226630_() { return validBiome; }
    }

    public static final class GenerationStub {
        private final BlockPos position;
        private final Consumer<StructurePiecesBuilder> generator;
        private StructurePiecesBuilder builder;

        public GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) { this.position = position; this.generator = generator; }
        public GenerationStub(BlockPos position, StructurePiecesBuilder builder) { this.position = position; this.generator = null; this.builder = builder; }

        public BlockPos position() { return position; }
        public StructurePiecesBuilder getPiecesBuilder() {
            if (builder == null) {
                builder = new StructurePiecesBuilder();
                generator.accept(builder);
            }
            return builder;
        }
        public StructurePiecesBuilder m_226677_() { return getPiecesBuilder(); }
    }
}
