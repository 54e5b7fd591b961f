package net.elmeno.mastersword.fairy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.entity.custom.BasePetFairyEntity;
import net.elmeno.mastersword.item.ModItems;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ExperienceOrb;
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

    /** Uses a fairy bottle as a player does: hold use until the fairy is let out. */
    static BasePetFairyEntity release(MinecraftServer server, ServerPlayer player, Item bottle) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(bottle));
        player.getMainHandItem().use(player.level(), player, InteractionHand.MAIN_HAND);
        server.tickServer(40);
        return fairies(player).get(0);
    }

    static List<BasePetFairyEntity> fairies(ServerPlayer player) {
        return player.serverLevel().getEntitiesOfClass(BasePetFairyEntity.class, player.getBoundingBox().inflate(200),
                f -> player.getUUID().equals(f.getOwnerUUID()));
    }

    @Test
    void releasedFairyFollowsTeleportsAndIsRecreatedAfterRelog() {
        ServerPlayer player = server.getPlayerList().join("Fay");
        BasePetFairyEntity fairy = release(server, player, ModItems.HYLIAN_BOTTLE_CYAN_FAIRY.get());
        double startX = fairy.getX();

        // 16.5 blocks away (distance squared about 272): the fairy flies toward its owner.
        player.teleportTo(17, 64, 0);
        server.tickServer(20);
        assertTrue(fairy.getX() > startX + 2, "fairy at " + fairy.position());

        // Far away (distance squared over 350): it teleports beside the owner.
        player.teleportTo(80, 64, 0);
        server.tickServer(1);
        assertTrue(fairy.distanceTo(player) < 5, "fairy at " + fairy.position());

        server.getPlayerList().leave(player);
        assertTrue(fairy.isRemoved());

        ServerPlayer back = server.getPlayerList().join("Fay");
        server.tickServer();
        List<BasePetFairyEntity> recreated = fairies(back);
        assertEquals(1, recreated.size());
        assertEquals(fairy.getType(), recreated.get(0).getType());
    }

    @Test
    void fairyCarriesAnXpOrbToItsOwner() {
        ServerPlayer player = server.getPlayerList().join("Orbkeeper");
        BasePetFairyEntity fairy = release(server, player, ModItems.HYLIAN_BOTTLE_GRAY_FAIRY.get());
        fairy.teleportTo(player.getX() + 6, player.getY(), player.getZ());
        ExperienceOrb orb = new ExperienceOrb(player.level(), fairy.getX() + 0.5, fairy.getY(), fairy.getZ(), 7);
        // The stand-in level has no block collisions: the orb is held where it would lie on the ground.
        orb.setNoGravity(true);
        player.level().addFreshEntity(orb);

        // The fairy looks for orbs once it has lived 200 ticks, then fetches the nearest one.
        server.tickServer(260);

        assertEquals(7, player.f_36079_);
        assertTrue(orb.isRemoved());
    }

    @Test
    void fairyLeavesWithItsDeadOwnerAndReturnsOnRespawn() {
        ServerPlayer player = server.getPlayerList().join("Mortal");
        BasePetFairyEntity fairy = release(server, player, ModItems.HYLIAN_BOTTLE_LEAF.get());

        player.hurt(player.damageSources().genericKill(), Float.MAX_VALUE);
        assertTrue(fairy.isRemoved());

        ServerPlayer respawned = server.getPlayerList().respawn(player);
        List<BasePetFairyEntity> back = fairies(respawned);
        assertEquals(1, back.size());
        assertNotEquals(fairy, back.get(0));
        assertEquals(fairy.getType(), back.get(0).getType());
    }
}
