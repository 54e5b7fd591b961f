/*
 * Checks that the generated data packs follow the structure config read when the game starts. The
 * windmill is switched off and the temple weight is changed before TestGame.start, and both values
 * are restored in a finally block. The test then reads the server's available pack ids and the
 * structure set JSON written under the config folder.
 */
package net.elmeno.mastersword.structures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.config.MasterSwordCommonConfigs;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.loading.FMLPaths;
import org.junit.jupiter.api.Test;

class StructurePackTest {

    @Test
    void dataPacksFollowTheStructureConfig() throws IOException {
        MasterSwordCommonConfigs.GENERATE_WINDMILL.set(false);
        MasterSwordCommonConfigs.TEMPLE_OF_TIME_WEIGHT.set(250);
        MinecraftServer server;
        try {
            server = TestGame.start();
        } finally {
            MasterSwordCommonConfigs.GENERATE_WINDMILL.set(true);
            MasterSwordCommonConfigs.TEMPLE_OF_TIME_WEIGHT.set(MasterSwordCommonConfigs.TEMPLE_OF_TIME_WEIGHT.getDefault());
        }
        Collection<String> packs = server.getPackRepository().getAvailableIds();
        // The generated core pack is expected to be the first id the repository lists.
        assertEquals("mastersword_generated_core", packs.iterator().next());
        assertTrue(packs.contains("mod/mastersword:packs/temple_of_time"));
        assertFalse(packs.contains("mod/mastersword:packs/windmill"));

        JsonObject set = JsonParser.parseString(Files.readString(FMLPaths.CONFIGDIR.get()
                .resolve("mastersword/generated_packs/core/data/mastersword/worldgen/structure_set/mastersword_structure_set.json"))).getAsJsonObject();
        List<String> ids = new ArrayList<>();
        // Each entry becomes structure=weight built from the JSON text of both values, so the id
        // keeps its quotes, e.g. "mastersword:temple_of_time"=100.
        set.getAsJsonArray("structures").forEach(s -> ids.add(s.getAsJsonObject().get("structure") + "=" + s.getAsJsonObject().get("weight")));
        assertTrue(ids.contains("\"mastersword:temple_of_time\"=100"), ids.toString());
        // The windmill must be absent from the structure set, not just given a weight of zero.
        assertFalse(ids.stream().anyMatch(id -> id.contains("windmill")));
    }
}
