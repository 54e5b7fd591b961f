package net.elmeno.mastersword.fairy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.entity.custom.HealingFairyEntity;
import net.elmeno.mastersword.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HealingFairyTest {
    private static MinecraftServer server;

    @BeforeAll
    static void start() {
        server = TestGame.start();
    }

    /**
     * What loading the structure's data pack and generating it does: the structure is known under
     * its id, and one start covers the box.
     */
    static void generate(MinecraftServer server, ServerLevel level, String id, BoundingBox box) {
        Registry<Structure> structures = server.registryAccess().registryOrThrow(Registries.STRUCTURE);
        Structure structure = structures.get(new ResourceLocation("mastersword", id));
        if (structure == null) {
            structure = Registry.register(structures, new ResourceLocation("mastersword", id),
                    new Structure(new Structure.StructureSettings(HolderSet.empty())) {});
        }
        StructurePiece piece = new StructurePiece(box) {};
        level.structureManager().addStart(new StructureStart(structure, new ChunkPos(0, 0), 0, new PiecesContainer(List.of(piece))));
    }

    private static HealingFairyEntity fairyAt(ServerLevel level, double x, double y, double z) {
        HealingFairyEntity fairy = ModEntities.HEALING_FAIRY.get().create(level);
        fairy.setPos(x, y, z);
        level.addFreshEntity(fairy);
        return fairy;
    }

    @Test
    void rightClickHealsAndTheFairyVanishesOrIsBottled() {
        ServerPlayer player = server.getPlayerList().join("Hurt");
        player.setHealth(5);
        HealingFairyEntity fairy = fairyAt(player.serverLevel(), 1, 64, 0);

        player.interactOn(fairy, InteractionHand.MAIN_HAND);

        assertEquals(12, player.getHealth());
        assertTrue(player.hasEffect(MobEffects.REGENERATION));
        assertTrue(fairy.isRemoved());

        HealingFairyEntity second = fairyAt(player.serverLevel(), 1, 64, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HYLIAN_BOTTLE.get()));
        player.interactOn(second, InteractionHand.MAIN_HAND);

        assertTrue(second.isRemoved());
        assertEquals(12, player.getHealth());
        assertTrue(player.getMainHandItem().is(ModItems.HYLIAN_BOTTLE_HEALING_FAIRY.get()));
    }

    private static int spawns(ServerLevel level, BlockPos pos) {
        RandomSource random = RandomSource.create(9L);
        int allowed = 0;
        for (int i = 0; i < 400; i++) {
            if (SpawnPlacements.checkSpawnRules(ModEntities.HEALING_FAIRY.get(), level, MobSpawnType.NATURAL, pos, random)) allowed++;
        }
        return allowed;
    }

    @Test
    void naturalSpawnsAreLikelyInsideTheFountainRareElsewhereAndCapped() {
        ServerLevel level = server.getLevel(Level.NETHER);
        BlockPos inside = new BlockPos(500, 70, 500);
        BlockPos outside = new BlockPos(-500, 70, -500);
        generate(server, level, "healing_fairy_fountain", new BoundingBox(490, 60, 490, 510, 80, 510));

        int insideCount = spawns(level, inside);
        int outsideCount = spawns(level, outside);
        assertTrue(insideCount > 150 && insideCount < 250, "inside: " + insideCount);
        assertTrue(outsideCount > 0 && outsideCount < 25, "outside: " + outsideCount);

        for (int i = 0; i < 4; i++) fairyAt(level, 500, 70, 500);
        assertEquals(0, spawns(level, inside));
    }
}
