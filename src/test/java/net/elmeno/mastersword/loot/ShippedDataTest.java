/*
 * Holds the mod's data files to the game: resources bundled on the test classpath are read through
 * shipped, then either compared with what a data run writes or fed to the codecs and registries
 * that load them. Each test starts its own game first. Coverage runs from the generated files and
 * the skeleton boomerang loot modifier to block loot tables, the End fairy biome modifier, the
 * Curios belt slot for lanterns and the main advancement given on join.
 */
package net.elmeno.mastersword.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.Gson;
import com.mojang.serialization.Codec;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.elmeno.mastersword.MasterSword;
import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.block.ModBlocks;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.util.EndFairyBiomeModifier;
import net.minecraft.advancements.Advancement;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ShippedDataTest {

    /**
     * Reads a resource at the given path from the classpath root into bytes; getResourceAsStream
     * returns null for a missing resource, so a missing file ends in a NullPointerException.
     */
    static byte[] shipped(String path) throws IOException {
        try (InputStream in = ShippedDataTest.class.getResourceAsStream("/" + path)) {
            return in.readAllBytes();
        }
    }

    @Test
    void dataRunWritesTheShippedLootModifiers() throws IOException {
        TestGame.start();
        Path out = Files.createTempDirectory("mastersword-data");
        // gatherData writes into a fresh temporary directory, so only this run's output is walked.
        ModLoader.construct(MasterSword.class).gatherData(out);

        List<Path> files;
        try (Stream<Path> walk = Files.walk(out)) {
            files = walk.filter(Files::isRegularFile).toList();
        }
        // Exactly 22 files: an extra or dropped output changes the count even when every compared
        // file matches.
        assertEquals(22, files.size());
        for (Path file : files) {
            // Backslashes become forward slashes so the relative path is also a valid classpath
            // resource name on Windows.
            String path = out.relativize(file).toString().replace('\\', '/');
            // The path is the assertion message, naming the file whose contents differ.
            assertEquals(new String(shipped(path)), Files.readString(file), path);
        }
    }

    @Test
    void shippedSkeletonModifierAddsABoomerangOnlyToSkeletonLootThatPassesTheRoll() throws IOException {
        MinecraftServer server = TestGame.start();
        // The shipped JSON is parsed to a plain map and handed to the ADD_ITEM codec, so the test
        // checks the file itself rather than a modifier built in code.
        Map<?, ?> json = new Gson().fromJson(new String(shipped("data/mastersword/loot_modifiers/boomerang_from_skeleton.json")), Map.class);
        assertEquals("mastersword:add_item", json.get("type"));
        IGlobalLootModifier modifier = ModLootModifiers.ADD_ITEM.get().parse(json).result().orElseThrow();

        // Seed 0 makes the 1000 rolls repeatable; one source feeds both loot lists in turn.
        RandomSource random = RandomSource.create(0);
        ObjectArrayList<ItemStack> skeletonLoot = new ObjectArrayList<>();
        ObjectArrayList<ItemStack> zombieLoot = new ObjectArrayList<>();
        for (int i = 0; i < 1000; i++) {
            modifier.apply(skeletonLoot, new LootContext(server.overworld(), random, new ResourceLocation("entities/skeleton")));
            modifier.apply(zombieLoot, new LootContext(server.overworld(), random, new ResourceLocation("entities/zombie")));
        }
        // The window of 6 to 49 boomerangs in 1000 skeleton drops allows some spread around the
        // roll chance; a chance near 2% would give about 20.
        assertTrue(skeletonLoot.size() > 5 && skeletonLoot.size() < 50, "boomerangs " + skeletonLoot.size());
        assertTrue(skeletonLoot.stream().allMatch(stack -> stack.is(ModItems.BOOMERANG.get())));
        assertTrue(zombieLoot.isEmpty());
    }

    @Test
    void shippedBlockLootGivesBackTheItemThatPlacesEachBottleAndLanternAndTheOreItself() throws IOException {
        TestGame.start();
        int tables = 0;
        for (Item item : BuiltInRegistries.ITEM) {
            // Skips non-block items and plain BlockItems, except the Kakariko ore's, so only
            // placers with their own item class plus that ore are checked.
            if (!(item instanceof BlockItem placer) || (placer.getClass() == BlockItem.class && placer.getBlock() != ModBlocks.KAKARIKO_ORE.get())) continue;
            ResourceLocation block = BuiltInRegistries.BLOCK.getKey(placer.getBlock());
            // Blocks outside the mastersword namespace are skipped, leaving only this mod's
            // tables.
            if (!block.getNamespace().equals("mastersword")) continue;
            Map<?, ?> table = new Gson().fromJson(new String(shipped("data/mastersword/loot_tables/blocks/" + block.getPath() + ".json")), Map.class);
            // Takes the first entry of the first pool; a table of another shape fails here with a
            // cast or index exception.
            Map<?, ?> entry = (Map<?, ?>) ((List<?>) ((Map<?, ?>) ((List<?>) table.get("pools")).get(0)).get("entries")).get(0);
            assertEquals(BuiltInRegistries.ITEM.getKey(item).toString(), entry.get("name"), block.toString());
            tables++;
        }
        // 24 tables are checked; a placer without its table throws in shipped, and an added or
        // dropped placer changes this count.
        assertEquals(24, tables);
    }

    @Test
    void shippedBiomeModifierIsReadByTheEndFairySpawnsCodec() throws IOException {
        TestGame.start();
        Map<?, ?> json = new Gson().fromJson(new String(shipped("data/mastersword/forge/biome_modifier/end_fairy_spawns.json")), Map.class);
        // The file's type field looks up a codec in the Forge biome modifier serializer registry,
        // and that codec must turn the file into an EndFairyBiomeModifier.
        Codec<? extends BiomeModifier> codec = ForgeRegistries.BIOME_MODIFIER_SERIALIZERS.get().getValue(new ResourceLocation((String) json.get("type")));
        assertInstanceOf(EndFairyBiomeModifier.class, codec.parse(json).result().orElseThrow());
    }

    @Test
    void lanternsGoInTheCuriosBeltSlotThatPlayersAreGiven() throws IOException {
        TestGame.start();
        // curios:belt is the item tag for the Curios belt slot; each lantern stack must carry it.
        TagKey<Item> belt = ItemTags.create(new ResourceLocation("curios", "belt"));
        for (Item lantern : List.of(ModItems.MAGIC_LANTERN.get(), ModItems.FAIRY_LANTERN.get(), ModItems.OZEN_LANTERN.get())) {
            assertTrue(new ItemStack(lantern).is(belt), lantern.toString());
        }
        Map<?, ?> entities = new Gson().fromJson(new String(shipped("data/mastersword/curios/entities/lanterns.json")), Map.class);
        // The entities file gives the belt slot to players only.
        assertEquals(List.of("minecraft:player"), entities.get("entities"));
        assertEquals(List.of("belt"), entities.get("slots"));
    }

    @Test
    void joiningPlayerIsGrantedTheShippedMainAdvancement() {
        MinecraftServer server = TestGame.start();
        ServerPlayer player = server.getPlayerList().join("Link");
        Advancement main = server.getAdvancements().getAdvancement(new ResourceLocation("mastersword", "masterswordmain"));
        // Progress must already be done right after the join, with no ticks run.
        assertTrue(player.getAdvancements().getOrStartProgress(main).isDone());
    }
}
