/*
 * Tests pet fairies released from bottles: following and teleporting to the owner, coming back
 * after relog and respawn, defending the owner and fetching experience orbs, plus renderer, health
 * and spawn-placement checks for every registered entity type. release and fairies are
 * package-visible helpers that the other fairy test classes also use. release uses the bottle in
 * the main hand, waits 40 ticks and returns the first owned fairy found, and fairies lists fairies
 * within 200 blocks whose owner UUID is the player's.
 */
package net.elmeno.mastersword.fairy;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.entity.custom.BasePetFairyEntity;
import net.elmeno.mastersword.item.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PetFairyTest {
    private static MinecraftServer server;

    @BeforeAll
    static void start() {
        server = TestGame.start();
    }

    /** Holds use on a fairy bottle until the fairy is let out. */
    static BasePetFairyEntity release(MinecraftServer server, ServerPlayer player, Item bottle) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(bottle));
        player.getMainHandItem().use(player.level(), player, InteractionHand.MAIN_HAND);
        // get(0) throws if no fairy appeared within these 40 ticks, so a failed release surfaces
        // here.
        server.tickServer(40);
        return fairies(player).get(0);
    }

    static List<BasePetFairyEntity> fairies(ServerPlayer player) {
        // Matching on owner UUID rather than the player object lets the lookup find fairies for
        // the new player objects made by relog or respawn.
        return player.serverLevel().getEntitiesOfClass(BasePetFairyEntity.class, player.getBoundingBox().inflate(200),
                f -> player.getUUID().equals(f.getOwnerUUID()));
    }

    @Test
    void releasedFairyFollowsTeleportsAndIsRecreatedAfterRelog() {
        ServerPlayer player = server.getPlayerList().join("Fay");
        BasePetFairyEntity fairy = release(server, player, ModItems.HYLIAN_BOTTLE_CYAN_FAIRY.get());

        // 10 blocks away: it flies to its owner.
        player.teleportTo(player.getX() + 10, 64, 0);
        server.tickServer(100);
        // After 100 ticks the fairy must be within 2 blocks of its owner.
        assertTrue(fairy.distanceTo(player) < 2);

        // 16.5 blocks away: it flies toward its owner.
        double startX = fairy.getX();
        player.teleportTo(player.getX() + 16.5, 64, 0);
        server.tickServer(20);
        // Gaining more than 2 blocks of x within 20 ticks shows the fairy is flying toward the
        // owner at this range.
        assertTrue(fairy.getX() > startX + 2);

        // Farther: it teleports beside its owner.
        player.teleportTo(80, 64, 0);
        server.tickServer(1);
        // A single tick is enough to end within 5 blocks of an owner this far away.
        assertTrue(fairy.distanceTo(player) < 5);

        server.getPlayerList().leave(player);
        // Leaving removes the fairy at once, and rejoining under the same name brings exactly one
        // fairy of the same type after a tick.
        assertTrue(fairy.isRemoved());

        ServerPlayer back = server.getPlayerList().join("Fay");
        server.tickServer();
        assertEquals(List.of(fairy.getType()), fairies(back).stream().map(Entity::getType).toList());
    }

    @Test
    void naviTurnsOnWhoeverHurtsHerOwner() {
        ServerPlayer player = server.getPlayerList().join("Hero");
        player.teleportTo(0, 64, 300);
        // Held as a Mob so its target can be read back below.
        Mob navi = release(server, player, ModItems.HYLIAN_BOTTLE_NAVI.get());
        Zombie zombie = EntityType.ZOMBIE.create(player.level());
        zombie.setPos(player.getX() + 3, player.getY(), player.getZ());
        player.level().addFreshEntity(zombie);

        player.hurt(player.damageSources().mobAttack(zombie), 2);
        server.tickServer();
        // One tick after a 2-damage zombie attack on the owner, Navi's target must be that zombie.
        assertEquals(zombie, navi.getTarget());
    }

    @Test
    void fairyCarriesAnXpOrbToItsOwner() {
        ServerPlayer player = server.getPlayerList().join("Orbkeeper");
        BasePetFairyEntity fairy = release(server, player, ModItems.HYLIAN_BOTTLE_GRAY_FAIRY.get());
        fairy.teleportTo(player.getX() + 6, player.getY(), player.getZ());
        // The orb of value 7 lies half a block from the fairy, which is 6 blocks from the player.
        ExperienceOrb orb = new ExperienceOrb(player.level(), fairy.getX() + 0.5, fairy.getY(), fairy.getZ(), 7);
        // No block collisions in the stand-in: the orb is held where it would lie on the ground.
        orb.setNoGravity(true);
        player.level().addFreshEntity(orb);

        // The fairy looks for orbs once it has lived 200 ticks, then fetches the nearest one.
        server.tickServer(260);

        // The check expects the orb's full value of 7 in f_36079_.
        assertEquals(7, player.f_36079_);
    }

    @Test
    void fairyLeavesWithItsDeadOwnerAndReturnsOnRespawn() {
        ServerPlayer player = server.getPlayerList().join("Mortal");
        BasePetFairyEntity fairy = release(server, player, ModItems.HYLIAN_BOTTLE_LEAF.get());

        player.hurt(player.damageSources().genericKill(), Float.MAX_VALUE);
        // Lethal damage must remove the fairy at once, without any tick in between.
        assertTrue(fairy.isRemoved());

        ServerPlayer respawned = server.getPlayerList().respawn(player);
        // respawn returns a new player object, and exactly one fairy of the same type must belong
        // to it.
        assertEquals(List.of(fairy.getType()), fairies(respawned).stream().map(Entity::getType).toList());
    }

    @Test
    void entitiesHaveRenderersAttributesAndSpawnRules() {
        // Each registered entity type is created in the overworld; each must have a renderer and,
        // if living, a positive max health, and the entry id labels any failure.
        ModEntities.ENTITY_TYPES.getEntries().forEach(entry -> {
            Entity entity = entry.get().create(server.overworld());
            assertNotNull(Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(entity), entry.getId().toString());
            if (entity instanceof LivingEntity living) {
                assertTrue(living.getAttributeValue(Attributes.MAX_HEALTH) > 0, entry.getId().toString());
            }
        });
        // The healing fairy must spawn on the ground, while Leaf has no placement restriction.
        assertEquals(SpawnPlacements.Type.ON_GROUND, SpawnPlacements.getPlacementType(ModEntities.HEALING_FAIRY.get()));
        assertEquals(SpawnPlacements.Type.NO_RESTRICTIONS, SpawnPlacements.getPlacementType(ModEntities.LEAF.get()));
    }
}
