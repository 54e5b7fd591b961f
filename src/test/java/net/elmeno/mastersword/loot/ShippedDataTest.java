package net.elmeno.mastersword.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.Gson;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.elmeno.mastersword.MasterSword;
import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.item.ModItems;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class ShippedDataTest {

    static byte[] shipped(String path) throws IOException {
        try (InputStream in = ShippedDataTest.class.getResourceAsStream("/" + path)) {
            return in.readAllBytes();
        }
    }

    @Test
    void dataRunWritesTheShippedLootModifiers() throws IOException {
        TestGame.start();
        Path out = Files.createTempDirectory("mastersword-data");
        ModLoader.construct(MasterSword.class).gatherData(out);

        List<Path> files;
        try (Stream<Path> walk = Files.walk(out)) {
            files = walk.filter(Files::isRegularFile).toList();
        }
        assertEquals(22, files.size());
        for (Path file : files) {
            String path = out.relativize(file).toString().replace('\\', '/');
            assertEquals(new String(shipped(path)), Files.readString(file), path);
        }
    }

    @Test
    void shippedSkeletonModifierAddsABoomerangOnlyToSkeletonLootThatPassesTheRoll() throws IOException {
        MinecraftServer server = TestGame.start();
        Map<?, ?> json = new Gson().fromJson(new String(shipped("data/mastersword/loot_modifiers/boomerang_from_skeleton.json")), Map.class);
        assertEquals("mastersword:add_item", json.get("type"));
        IGlobalLootModifier modifier = ModLootModifiers.ADD_ITEM.get().parse(json).result().orElseThrow();

        RandomSource random = RandomSource.create(0);
        ObjectArrayList<ItemStack> skeletonLoot = new ObjectArrayList<>();
        ObjectArrayList<ItemStack> zombieLoot = new ObjectArrayList<>();
        for (int i = 0; i < 1000; i++) {
            modifier.apply(skeletonLoot, new LootContext(server.overworld(), random, new ResourceLocation("entities/skeleton")));
            modifier.apply(zombieLoot, new LootContext(server.overworld(), random, new ResourceLocation("entities/zombie")));
        }
        assertTrue(skeletonLoot.size() > 5 && skeletonLoot.size() < 50, "boomerangs " + skeletonLoot.size());
        assertTrue(skeletonLoot.stream().allMatch(stack -> stack.is(ModItems.BOOMERANG.get())));
        assertTrue(zombieLoot.isEmpty());
    }

    @Test
    void joiningPlayerIsGrantedTheShippedMainAdvancement() {
        MinecraftServer server = TestGame.start();
        ServerPlayer player = server.getPlayerList().join("Link");
        Advancement main = server.getAdvancements().getAdvancement(new ResourceLocation("mastersword", "masterswordmain"));
        assertTrue(player.getAdvancements().getOrStartProgress(main).isDone());
    }
}
