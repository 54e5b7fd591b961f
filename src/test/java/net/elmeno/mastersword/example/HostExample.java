/*
 * Starts a game with the mod loaded, then prints how many entries the mod added to each registry,
 * the number of messages on its network channel and the number of top-level commands. It then lets
 * one player join, runs 20 ticks and prints the player's position and how many messages they
 * received before the server stops.
 */
package net.elmeno.mastersword.example;

import java.nio.file.Files;
import java.nio.file.Path;

import net.elmeno.mastersword.MasterSword;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkRegistry;

/**
 * Does Forge's part and no more: builds the stand-in game, loads the mod through the stand-in
 * loader, fires the registry, setup, pack-finder and server-start events, and lets one player join.
 */
public class HostExample {

    public static MinecraftServer start(Path gameDir) {
        // The game directory is set first because FMLPaths.CONFIGDIR is resolved from it when
        // configs are loaded in the chain below.
        FMLPaths.setGameDir(gameDir);
        MinecraftServer server = new MinecraftServer(gameDir);
        // Order matters: registries come before configs and setup so objects exist when setup
        // runs, and pack finders are added to the server's pack repository before server.start so
        // the mod's data is found when the server loads.
        ModLoader.construct(MasterSword.class)
                .fireRegistries()
                .loadConfigs(FMLPaths.CONFIGDIR.get())
                .commonSetup()
                .clientSetup()
                .addPackFinders(PackType.SERVER_DATA, server.getPackRepository()::addPackFinder);
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        // A new temporary directory gives each run an empty game directory with no config or world
        // left from an earlier run.
        MinecraftServer server = start(Files.createTempDirectory("mastersword-run"));
        System.out.println("items: " + count(BuiltInRegistries.ITEM));
        System.out.println("blocks: " + count(BuiltInRegistries.BLOCK));
        System.out.println("block entities: " + count(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        System.out.println("entities: " + count(BuiltInRegistries.ENTITY_TYPE));
        System.out.println("sounds: " + count(BuiltInRegistries.SOUND_EVENT));
        System.out.println("packets: " + NetworkRegistry.getChannel(new ResourceLocation("mastersword", "messages")).getMessageCount());
        // Counts only direct children of the dispatcher's root, vanilla commands included, not
        // subcommands.
        System.out.println("commands: " + server.getCommands().getDispatcher().getRoot().getChildren().size());
        ServerPlayer player = server.getPlayerList().join("Link");
        // Twenty ticks are one second of game time.
        server.tickServer(20);
        System.out.println(player.getGameProfile().getName() + " joined at " + player.blockPosition()
                + " and received " + player.getReceivedMessages().size() + " messages");
        server.stop();
    }

    private static long count(Registry<?> registry) {
        // Only ids in the mastersword namespace are counted, so vanilla entries are left out.
        return registry.keySet().stream().filter(id -> id.getNamespace().equals("mastersword")).count();
    }
}
