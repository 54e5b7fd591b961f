package net.elmeno.mastersword.fairy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.entity.ModEntities;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;

class CreatureRegistrationTest {

    @Test
    void everyModEntityGetsItsRendererAndEveryLivingOneItsAttributesAndFairiesTheirSpawnRules() {
        MinecraftServer server = TestGame.start();

        ModEntities.ENTITY_TYPES.getEntries().forEach(entry -> {
            Entity entity = entry.get().create(server.overworld());
            assertNotNull(entity, entry.getId().toString());
            assertNotNull(Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(entity), entry.getId() + " has no renderer");
            if (entity instanceof LivingEntity living) {
                assertTrue(living.getAttributeValue(Attributes.MAX_HEALTH) > 0, entry.getId() + " has no attributes");
            }
        });
        assertEquals(SpawnPlacements.Type.ON_GROUND, SpawnPlacements.getPlacementType(ModEntities.HEALING_FAIRY.get()));
        assertEquals(SpawnPlacements.Type.NO_RESTRICTIONS, SpawnPlacements.getPlacementType(ModEntities.LEAF.get()));
    }
}
