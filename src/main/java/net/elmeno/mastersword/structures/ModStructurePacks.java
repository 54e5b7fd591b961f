/*
 * Supplies server data packs when the pack-finder event fires for SERVER_DATA. A core pack is
 * rewritten under the config directory on each call: one structure_set JSON listing each enabled
 * structure with a clamped weight and one shared random_spread placement. That file is read back
 * and checked before a repository source is added for it. Separately, each structure switched on
 * in the common config gets a fixed pack folder from the mod's resources added as a pack finder.
 * Both paths read the same ten GENERATE_* flags, so a disabled structure is left out of the core
 * set and gets no folder pack.
 */
package net.elmeno.mastersword.structures;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.elmeno.mastersword.MasterSword;
import net.elmeno.mastersword.config.MasterSwordCommonConfigs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.util.Mth;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.fml.loading.FMLPaths;

public class ModStructurePacks {

    /**
     * Pretty printing only changes the layout of the written structure_set file; validation
     * reparses it, so the layout has no effect on the check.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * The generated core pack is handled first, then the static structure packs; an IOException or
     * failed check for the core pack is logged and does not stop the static packs from being
     * added.
     */
    public static void onAddPackFinders(AddPackFindersEvent event) {
        // Client resource discovery fires this event too; those calls return here with nothing
        // added.
        if (event.getPackType() != PackType.SERVER_DATA) return;

        // Generated core pack (master structure_set)
        try {
            // A null root means either no structure is enabled or the written JSON failed its
            // check.
            Path generatedRoot = writeAndValidateGeneratedCorePack();
            if (generatedRoot != null) {
                // The lambda runs when the pack repository scans its sources, not now; it captures
                // the root computed above, and any exception inside is caught and logged rather
                // than passed to the repository.
                event.addRepositorySource(consumer -> {
                    try {
                        PackLocationInfo location = new PackLocationInfo(
                                "mastersword_generated_core",
                                Component.literal("MasterSword - Generated Core"),
                                PackSource.DEFAULT,
                                Optional.empty()
                        );

                        // Serves the pack's files straight from the config-directory root that
                        // holds pack.mcmeta and the data folder.
                        PathPackResources.PathResourcesSupplier supplier = new PathPackResources.PathResourcesSupplier(generatedRoot);

                        // TOP places this pack above lower-priority packs, so its structure_set
                        // takes precedence where paths overlap.
                        PackSelectionConfig selectionConfig = new PackSelectionConfig(false, Pack.Position.TOP, false);

                        // readMetaAndCreate reads pack.mcmeta from that root; a null result is
                        // logged instead of being handed to the consumer.
                        Pack pack = Pack.readMetaAndCreate(location, supplier, PackType.SERVER_DATA, selectionConfig);
                        if (pack != null) {
                            MasterSword.LOGGER.info("Loaded generated core datapack.");
                            consumer.accept(pack);
                        } else {
                            MasterSword.LOGGER.error("Failed to create generated core Pack instance.");
                        }
                    } catch (Exception e) {
                        MasterSword.LOGGER.error("Error registering generated core pack", e);
                    }
                });
            } else {
                MasterSword.LOGGER.warn("Generated core pack failed validation — not registering.");
            }
        } catch (IOException e) {
            MasterSword.LOGGER.error("Failed generating runtime core pack", e);
        }

        // Structure packs (static folders inside the mod jar)
        addStructurePack(event, "packs/din_arena",               "Din Arena",               MasterSwordCommonConfigs.GENERATE_DIN_ARENA.get());
        // Each static pack, the Din Arena call above included, is offered only when its GENERATE_*
        // flag is on, and the flag is read at the moment the event fires.
        addStructurePack(event, "packs/farore_maze",             "Farore Maze",             MasterSwordCommonConfigs.GENERATE_FARORE_MAZE.get());
        addStructurePack(event, "packs/goron_shop_boulder",      "Goron Shop Boulder",      MasterSwordCommonConfigs.GENERATE_GORON_SHOP_BOULDER.get());
        addStructurePack(event, "packs/great_fairy_fountain",    "Great Fairy Fountain",    MasterSwordCommonConfigs.GENERATE_GREAT_FAIRY_FOUNTAIN.get());
        addStructurePack(event, "packs/healing_fairy_fountain",  "Healing Fairy Fountain",  MasterSwordCommonConfigs.GENERATE_HEALING_FAIRY_FOUNTAIN.get());
        addStructurePack(event, "packs/link_house",              "Link House",              MasterSwordCommonConfigs.GENERATE_LINK_HOUSE.get());
        addStructurePack(event, "packs/lon_lon_ranch",           "Lon Lon Ranch",           MasterSwordCommonConfigs.GENERATE_LON_LON_RANCH.get());
        addStructurePack(event, "packs/nayru_shrine",            "Nayru Shrine",            MasterSwordCommonConfigs.GENERATE_NAYRU_SHRINE.get());
        addStructurePack(event, "packs/temple_of_time",          "Temple of Time",          MasterSwordCommonConfigs.GENERATE_TEMPLE_OF_TIME.get());
        addStructurePack(event, "packs/windmill",                "Windmill",                MasterSwordCommonConfigs.GENERATE_WINDMILL.get());
    }

    /* ----------------------- Generated Core Pack ----------------------- */

    private static Path writeAndValidateGeneratedCorePack() throws IOException {
        // Output goes to config/mastersword/generated_packs/core, with the structure_set under
        // data/mastersword/worldgen/structure_set.
        Path cfgRoot = FMLPaths.CONFIGDIR.get();
        Path root = cfgRoot.resolve("mastersword").resolve("generated_packs").resolve("core");
        Path dataDir = root.resolve("data").resolve("mastersword").resolve("worldgen").resolve("structure_set");

        // createDirectories also creates root and does nothing for folders that already exist, so
        // repeated calls reuse the same tree.
        Files.createDirectories(dataDir);

        // Each enabled structure adds one structure/weight entry with the weight clamped to
        // 1..100, so a config of 0 becomes 1 and 250 becomes 100; Map.of fixes no key order, so
        // the two keys may appear in either order.
        List<Map<String, Object>> structures = new ArrayList<>();
        if (MasterSwordCommonConfigs.GENERATE_DIN_ARENA.get()) {
            structures.add(Map.of(
                    "structure", "mastersword:din_arena",
                    "weight", Mth.clamp(MasterSwordCommonConfigs.DIN_ARENA_WEIGHT.get(), 1, 100)
            ));
        }
        if (MasterSwordCommonConfigs.GENERATE_FARORE_MAZE.get()) {
            structures.add(Map.of(
                    "structure", "mastersword:farore_maze",
                    "weight", Mth.clamp(MasterSwordCommonConfigs.FARORE_MAZE_WEIGHT.get(), 1, 100)
            ));
        }
        if (MasterSwordCommonConfigs.GENERATE_LON_LON_RANCH.get()) {
            structures.add(Map.of(
                    "structure", "mastersword:lon_lon_ranch",
                    "weight", Mth.clamp(MasterSwordCommonConfigs.LON_LON_RANCH_WEIGHT.get(), 1, 100)
            ));
        }
        if (MasterSwordCommonConfigs.GENERATE_NAYRU_SHRINE.get()) {
            structures.add(Map.of(
                    "structure", "mastersword:nayru_shrine",
                    "weight", Mth.clamp(MasterSwordCommonConfigs.NAYRU_SHRINE_WEIGHT.get(), 1, 100)
            ));
        }
        if (MasterSwordCommonConfigs.GENERATE_TEMPLE_OF_TIME.get()) {
            structures.add(Map.of(
                    "structure", "mastersword:temple_of_time",
                    "weight", Mth.clamp(MasterSwordCommonConfigs.TEMPLE_OF_TIME_WEIGHT.get(), 1, 100)
            ));
        }
        if (MasterSwordCommonConfigs.GENERATE_WINDMILL.get()) {
            structures.add(Map.of(
                    "structure", "mastersword:windmill",
                    "weight", Mth.clamp(MasterSwordCommonConfigs.WINDMILL_WEIGHT.get(), 1, 100)
            ));
        }
        if (MasterSwordCommonConfigs.GENERATE_GORON_SHOP_BOULDER.get()) {
            structures.add(Map.of(
                    "structure", "mastersword:goron_shop_boulder",
                    "weight", Mth.clamp(MasterSwordCommonConfigs.GORON_SHOP_BOULDER_WEIGHT.get(), 1, 100)
            ));
        }
        if (MasterSwordCommonConfigs.GENERATE_LINK_HOUSE.get()) {
            structures.add(Map.of(
                    "structure", "mastersword:link_house",
                    "weight", Mth.clamp(MasterSwordCommonConfigs.LINK_HOUSE_WEIGHT.get(), 1, 100)
            ));
        }
        if (MasterSwordCommonConfigs.GENERATE_HEALING_FAIRY_FOUNTAIN.get()) {
            structures.add(Map.of(
                    "structure", "mastersword:healing_fairy_fountain",
                    "weight", Mth.clamp(MasterSwordCommonConfigs.HEALING_FAIRY_FOUNTAIN_WEIGHT.get(), 1, 100)
            ));
        }
        if (MasterSwordCommonConfigs.GENERATE_GREAT_FAIRY_FOUNTAIN.get()) {
            structures.add(Map.of(
                    "structure", "mastersword:great_fairy_fountain",
                    "weight", Mth.clamp(MasterSwordCommonConfigs.GREAT_FAIRY_FOUNTAIN_WEIGHT.get(), 1, 100)
            ));
        }

        // An empty list would give a structure_set with nothing to place, so no files are written
        // and null tells the caller to skip registration.
        if (structures.isEmpty()) {
            MasterSword.LOGGER.warn("No structures enabled — skipping master structure_set generation.");
            return null;
        }

        // Spacing is clamped to 5..500 and separation to 1..499, then spacing is raised past
        // separation if needed: spacing 5 with separation 10 becomes 11, and separation 499 gives
        // 500, so the result stays inside the spacing range.
        int spacing = Mth.clamp(MasterSwordCommonConfigs.STRUCTURE_SPACING.get(), 5, 500);
        int separation = Mth.clamp(MasterSwordCommonConfigs.STRUCTURE_SEPARATION.get(), 1, 499);
        if (spacing <= separation) {
            spacing = separation + 1; // spacing must be > separation
        }

        // All enabled structures share this one placement; the exclusion zone keeps them from
        // being placed within 10 chunks of the vanilla villages set.
        Map<String, Object> placement = Map.of(
                "type", "minecraft:random_spread",
                "salt", 398774595,
                "exclusion_zone", Map.of("other_set", "minecraft:villages", "chunk_count", 10),
                "spacing", spacing,
                "separation", separation
        );

        // LinkedHashMap keeps "structures" before "placement" in the output, while the nested
        // Map.of values keep no fixed key order.
        Map<String, Object> rootJson = new LinkedHashMap<>();
        rootJson.put("structures", structures);
        rootJson.put("placement", placement);

        // pack.mcmeta is written as a fixed string, and readMetaAndCreate later reads the pack's
        // format and description from it.
        String packMcmetaJson = "{\"pack\":{\"pack_format\":15,\"description\":\"MasterSword Generated Core\"}}";

        Path packMcmeta = root.resolve("pack.mcmeta");
        Path structureSetFile = dataDir.resolve("mastersword_structure_set.json");

        // CREATE with TRUNCATE_EXISTING overwrites both files on every call, so config changes
        // apply the next time packs are discovered and hand edits to these files are lost.
        Files.writeString(packMcmeta, packMcmetaJson, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
        Files.writeString(structureSetFile, GSON.toJson(rootJson), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);

        // Validate JSON
        try {
            // The file is read back from disk instead of checking the map, so the check covers
            // what was actually written; a missing placement object or field throws and lands in
            // the same catch.
            JsonElement parsed = JsonParser.parseString(Files.readString(structureSetFile));
            if (!parsed.isJsonObject()) throw new IOException("Invalid structure_set JSON");
            JsonObject obj = parsed.getAsJsonObject();
            JsonObject placementObj = obj.getAsJsonObject("placement");
            int s = placementObj.get("spacing").getAsInt();
            int sep = placementObj.get("separation").getAsInt();
            if (s <= sep) throw new IOException("spacing must be greater than separation");
        } catch (Exception e) {
            MasterSword.LOGGER.error("Generated structure_set JSON failed validation", e);
            // The written files stay on disk after a failure, but returning null keeps the pack
            // from being registered.
            return null;
        }

        MasterSword.LOGGER.info("Generated master structure_set with {} structures.", structures.size());
        // The pack root is returned, not the structure_set folder, because the pack supplier needs
        // the directory that holds pack.mcmeta.
        return root;
    }

    /* ----------------------------- Helper ------------------------------ */

    private static void addStructurePack(AddPackFindersEvent event, String packPath, String title, boolean enabled) {
        // Disabled structures get no pack finder, so their static data is never offered.
        if (!enabled) return;
        // Resolves to mastersword:packs/<name>, a folder inside the mod's own resources rather
        // than the config directory.
        ResourceLocation packLocation = ResourceLocation.fromNamespaceAndPath("mastersword", packPath);

        // The false flag leaves the pack not always active, and TOP places it above lower-priority
        // packs.
        event.addPackFinders(
                packLocation,
                PackType.SERVER_DATA,
                Component.literal("MasterSword - " + title),
                PackSource.DEFAULT,
                false,              // not always active
                Pack.Position.TOP
        );
    }
}
