/*
 * Tests healing fairies and the great fairy on one server that all tests share, started once in
 * @BeforeAll. For that reason each test joins its own player and works at its own distant
 * coordinates. The tests cover right-click healing and bottling, natural spawn odds inside a
 * generated fountain versus elsewhere and the local cap, the great fairy upgrading items thrown
 * into fairy water and then leaving, a pool poured from the fairy water bucket, custom names kept
 * through an upgrade, and a stick with no upgrade being thrown back.
 */
package net.elmeno.mastersword.fairy;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.block.ModBlocks;
import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.entity.custom.GreatFairyEntity;
import net.elmeno.mastersword.entity.custom.HealingFairyEntity;
import net.elmeno.mastersword.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FairyFountainTest {
    private static MinecraftServer server;

    @BeforeAll
    static void start() {
        server = TestGame.start();
    }

    /** As the structure's data pack and world generation would do. */
    static void generate(MinecraftServer server, ServerLevel level, String id, BoundingBox box) {
        // Registers an anonymous structure with an empty biome set under the given id, then adds a
        // start at chunk 0,0 with one piece spanning the box, so the level treats positions in the
        // box as inside that structure.
        Structure structure = Registry.register(server.registryAccess().registryOrThrow(Registries.STRUCTURE),
                new ResourceLocation("mastersword", id), new Structure(new Structure.StructureSettings(HolderSet.empty())) {});
        level.structureManager().addStart(new StructureStart(structure, new ChunkPos(0, 0), 0, new PiecesContainer(List.of(new StructurePiece(box) {}))));
    }

    private static HealingFairyEntity fairyAt(ServerLevel level, double x, double y, double z) {
        // The fairy is created from the registered type, placed at the exact coordinates and added
        // to the level, and is returned so tests can check later whether it was removed.
        HealingFairyEntity fairy = ModEntities.HEALING_FAIRY.get().create(level);
        fairy.setPos(x, y, z);
        level.addFreshEntity(fairy);
        return fairy;
    }

    @Test
    void rightClickHealsAndTheFairyVanishesOrIsBottled() {
        ServerPlayer player = server.getPlayerList().join("Hurt");
        // Starting at 5 health, the fairy's heal must leave the player at 12 and add regeneration.
        player.setHealth(5);
        HealingFairyEntity fairy = fairyAt(player.serverLevel(), 1, 64, 0);

        player.interactOn(fairy, InteractionHand.MAIN_HAND);

        assertEquals(12, player.getHealth());
        assertTrue(player.hasEffect(MobEffects.REGENERATION));
        assertTrue(fairy.isRemoved());

        HealingFairyEntity second = fairyAt(player.serverLevel(), 1, 64, 0);
        // With an empty Hylian bottle in hand the second fairy is caught instead of healing, so
        // health stays 12 and the hand holds the filled bottle.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HYLIAN_BOTTLE.get()));
        player.interactOn(second, InteractionHand.MAIN_HAND);

        assertTrue(second.isRemoved());
        assertEquals(12, player.getHealth());
        assertTrue(player.getMainHandItem().is(ModItems.HYLIAN_BOTTLE_HEALING_FAIRY.get()));
    }

    private static int spawns(ServerLevel level, BlockPos pos) {
        // A fixed seed of 9 makes the number of spawns allowed the same on every run.
        RandomSource random = RandomSource.create(9L);
        int allowed = 0;
        // The spawn rules are tried 400 times at the same position, and the result is how many
        // tries passed.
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
        // The fountain box spans x and z 490–510 and y 60–80, so the inside position sits at its
        // centre and the outside one lies far from it.
        generate(server, level, "healing_fairy_fountain", new BoundingBox(490, 60, 490, 510, 80, 510));

        int in = spawns(level, inside), out = spawns(level, outside);
        // Out of 400 tries, inside must pass 151 to 249 times (near half) and outside 1 to 24
        // times (under about 6%).
        assertTrue(in > 150 && in < 250 && out > 0 && out < 25, in + " inside, " + out + " outside");

        // With four fairies at the centre, no try passes, so the local cap is at most four.
        for (int i = 0; i < 4; i++) fairyAt(level, 500, 70, 500);
        assertEquals(0, spawns(level, inside));
    }

    @Test
    void itemsThrownIntoFairyWaterAreUpgradedByTheGreatFairyWhoThenLeaves() {
        ServerPlayer player = server.getPlayerList().join("Pilgrim");
        ServerLevel level = player.serverLevel();
        player.teleportTo(-400, 64, 400);
        BlockPos feet = player.blockPosition();
        // A 7×7 layer of fairy water one block below the player's feet catches every thrown item.
        for (BlockPos p : BlockPos.betweenClosed(feet.offset(-3, -1, -3), feet.offset(3, -1, 3))) {
            level.setBlockAndUpdate(p, ModBlocks.FAIRY_WATER_BLOCK.get().defaultBlockState());
        }
        AABB around = new AABB(feet).inflate(30);

        // Each of the four items has its own upgrade: rusty shield to fighter's shield, boomerang
        // to magic boomerang, magic lantern to fairy lantern, and bottle to green potion.
        for (Item item : List.of(ModItems.OLD_RUSTY_SHIELD.get(), ModItems.BOOMERANG.get(), ModItems.MAGIC_LANTERN.get(), ModItems.HYLIAN_BOTTLE.get())) {
            player.drop(new ItemStack(item), true);
        }
        // After 30 ticks exactly one great fairy is present for the whole batch of items.
        server.tickServer(30);
        List<GreatFairyEntity> fairies = level.getEntitiesOfClass(GreatFairyEntity.class, around);
        assertEquals(1, fairies.size());

        server.tickServer(50);
        // The search box is stretched 500 blocks up and down so upgraded items are counted
        // wherever they are along the vertical.
        assertEquals(Set.of(ModItems.FIGHTERS_SHIELD.get(), ModItems.MAGIC_BOOMERANG.get(), ModItems.FAIRY_LANTERN.get(), ModItems.GREEN_POTION.get()),
                level.getEntitiesOfClass(ItemEntity.class, around.inflate(0, 500, 0)).stream().map(e -> e.getItem().getItem()).collect(Collectors.toSet()));

        // Forty more ticks after the upgrades, the great fairy has left.
        server.tickServer(40);
        assertTrue(fairies.get(0).isRemoved());
    }

    @Test
    void theFairyWaterBucketPoursAPoolTheGreatFairyAnswers() {
        ServerPlayer player = server.getPlayerList().join("Pourer");
        ServerLevel level = player.serverLevel();
        // The player is centred in a block and faces straight down, so the bucket pours into the
        // block at their feet, resting on the stone placed below.
        player.teleportTo(500.5, 64, -499.5);
        player.setXRot(90);
        BlockPos feet = player.blockPosition();
        level.setBlockAndUpdate(feet.below(), Blocks.STONE.defaultBlockState());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FAIRY_WATER_BUCKET.get()));

        // Bucket use returns the resulting stack, which is put back in the hand; it must be an
        // empty bucket once the fairy water is poured.
        player.setItemInHand(InteractionHand.MAIN_HAND, player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND).getObject());
        assertTrue(player.getMainHandItem().is(Items.BUCKET));
        assertSame(ModBlocks.FAIRY_WATER_BLOCK.get(), level.getBlockState(feet).getBlock());

        // Thrown straight down into the one-block pool at the player's feet (the stand-in's fluids do not spread).
        player.drop(new ItemStack(ModItems.BOOMERANG.get()), true).setDeltaMovement(Vec3.ZERO);
        // The upgraded boomerang is looked for in the inventory, so the upgrade must reach the
        // player and not be left on the ground.
        server.tickServer(80);
        assertTrue(player.getInventory().items.stream().anyMatch(stack -> stack.is(ModItems.MAGIC_BOOMERANG.get())));
    }

    @Test
    void aNamedBoomerangKeepsItsNameAsTheMagicBoomerang() {
        ServerPlayer player = server.getPlayerList().join("Namer");
        ServerLevel level = player.serverLevel();
        player.teleportTo(-500.5, 64, -499.5);
        player.setXRot(90);
        BlockPos feet = player.blockPosition();
        level.setBlockAndUpdate(feet.below(), Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(feet, ModBlocks.FAIRY_WATER_BLOCK.get().defaultBlockState());
        ItemStack boomerang = new ItemStack(ModItems.BOOMERANG.get());
        // The custom name must survive the change to a different item.
        boomerang.setHoverName(Component.literal("Gale"));

        player.drop(boomerang, true).setDeltaMovement(Vec3.ZERO);
        server.tickServer(80);

        assertTrue(player.getInventory().items.stream()
                .anyMatch(stack -> stack.is(ModItems.MAGIC_BOOMERANG.get()) && stack.getHoverName().getString().equals("Gale")));
    }

    @Test
    void aReturnedStickTossedAgainComesBackAgain() {
        ServerPlayer player = server.getPlayerList().join("Retosser");
        ServerLevel level = player.serverLevel();
        player.teleportTo(600.5, 64, 600.5);
        BlockPos feet = player.blockPosition();
        for (BlockPos p : BlockPos.betweenClosed(feet.offset(-3, -1, -3), feet.offset(3, -1, 3))) {
            level.setBlockAndUpdate(p, Blocks.STONE.defaultBlockState());
        }
        level.setBlockAndUpdate(feet, ModBlocks.FAIRY_WATER_BLOCK.get().defaultBlockState());
        AABB around = new AABB(feet).inflate(30);

        ItemStack stick = new ItemStack(Items.STICK);
        // Two rounds: each toss must bring back exactly one stick within 30 blocks before the next
        // toss starts.
        for (int toss = 0; toss < 2; toss++) {
            player.drop(stick, true).setDeltaMovement(Vec3.ZERO);
            server.tickServer(20);
            List<ItemEntity> returned = level.getEntitiesOfClass(ItemEntity.class, around);
            assertEquals(1, returned.size());
            // Picked up again before the next toss.
            stick = returned.get(0).getItem().copy();
            returned.get(0).discard();
        }
    }

    @Test
    void aStickTossedIntoFairyWaterComesBackOnce() {
        ServerPlayer player = server.getPlayerList().join("Tosser");
        ServerLevel level = player.serverLevel();
        player.teleportTo(400, 64, -400);
        BlockPos feet = player.blockPosition();
        for (BlockPos p : BlockPos.betweenClosed(feet.offset(-3, -1, -3), feet.offset(3, -1, 3))) {
            level.setBlockAndUpdate(p, ModBlocks.FAIRY_WATER_BLOCK.get().defaultBlockState());
        }

        player.drop(new ItemStack(Items.STICK), true);
        // A set of entities collected over 100 ticks counts each distinct stick once, no matter
        // how many ticks it stays in the area.
        Set<ItemEntity> sticks = new HashSet<>();
        for (int tick = 0; tick < 100; tick++) {
            server.tickServer();
            sticks.addAll(level.getEntitiesOfClass(ItemEntity.class, new AABB(feet).inflate(30)));
        }

        // The tossed stick and the one copy thrown back to the player.
        assertEquals(2, sticks.size());
    }
}
