/*
 * Starts the game once and checks, in a single test, that the mod's main registers are filled,
 * item names resolve, a joining player's magic meter reaches the client, and the ability
 * capability survives a respawn.
 */
package net.elmeno.mastersword;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.stream.Stream;

import net.elmeno.mastersword.block.ModBlocks;
import net.elmeno.mastersword.block.entity.ModBlockEntities;
import net.elmeno.mastersword.client.MagicMeterData;
import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.util.AbilityCapabilityProvider;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import org.junit.jupiter.api.Test;

class MasterSwordStartTest {

    @Test
    void startRegistersWhatTheRegistersDeclareAndAPlayerJoins() {
        MinecraftServer server = TestGame.start();

        Stream.of(ModItems.ITEMS, ModBlocks.BLOCKS, ModBlockEntities.BLOCK_ENTITIES, ModEntities.ENTITY_TYPES)
                .map(DeferredRegister::getEntries)
                .forEach(entries -> {
                    // Each of the four registers must hold more than 20 entries.
                    assertTrue(entries.size() > 20);
                    // An entry that failed to register fails the test with its id in the message.
                    entries.forEach(entry -> assertTrue(entry.isPresent(), entry.getId() + " not registered"));
                });
        assertTrue(ModItems.MASTERSWORD.get().toString().length() > 0);
        // Every item needs a non-empty hover name, and the failing item's id is the message.
        ModItems.ITEMS.getEntries().forEach(item -> assertTrue(new ItemStack(item.get()).getHoverName().getString().length() > 0, item.getId().toString()));

        ServerPlayer player = server.getPlayerList().join("Link");
        // A server tick runs after the join, so the checks below see the state it leaves.
        server.tickServer();

        // The login handlers set up the magic meter and its sync packet reaches the client mirror.
        assertEquals(MagicMeterData.getMaxMagic(player), MagicMeterData.getMaxMagic(Minecraft.getInstance().player));
        assertTrue(MagicMeterData.getMaxMagic(Minecraft.getInstance().player) > 0);

        // The ability capability is attached to the player and copied to the respawned one.
        player.getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY).orElseThrow(IllegalStateException::new).setOcarinaHorse("horse");
        // Respawning creates a new player object, so the value read back must have been carried
        // over from the old one.
        ServerPlayer respawned = server.getPlayerList().respawn(player);
        assertEquals("horse", respawned.getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY).orElseThrow(IllegalStateException::new).getOcarinaHorse());
    }
}
