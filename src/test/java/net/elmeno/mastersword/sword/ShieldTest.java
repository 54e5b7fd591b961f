/*
 * Exercises shields in a running game. blockingWith joins a player, puts the shield in hotbar slot
 * 0, holds and clicks the client use key, and runs six server ticks so the shield is raised before
 * any blow lands. zombieAhead places an attacker facing the player. Each test then checks health,
 * sounds, projectiles or wear. The use key is a shared client option, so the tests that press it
 * release it again before asserting.
 */
package net.elmeno.mastersword.sword;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class ShieldTest {
    /**
     * JUnit makes a new instance for each test method, so TestGame.start and the client lookup run
     * once per test.
     */
    private final MinecraftServer server = TestGame.start();
    private final Minecraft mc = Minecraft.getInstance();

    private ServerPlayer blockingWith(Item shield) {
        ServerPlayer player = server.getPlayerList().join("Link");
        player.moveTo(0.5, 64, 0.5, 0, 0);
        player.getInventory().setItem(0, new ItemStack(shield));
        server.tickServer();
        mc.options.keyUse.setDown(true);
        KeyMapping.click(mc.options.keyUse.getKey());
        mc.tick();
        // Vanilla shields only block after a few ticks of use, so these six ticks let the block
        // take effect before the test continues.
        server.tickServer(6);
        return player;
    }

    private Zombie zombieAhead(ServerPlayer player) {
        Zombie zombie = EntityType.ZOMBIE.create(player.serverLevel());
        // The zombie stands 1.5 blocks along +z, where the player looks at yaw 0, and yaw 180
        // turns it back toward the player.
        zombie.moveTo(player.getX(), player.getY(), player.getZ() + 1.5, 180, 0);
        player.serverLevel().addFreshEntity(zombie);
        return zombie;
    }

    @Test
    void fightersShieldSometimesCountersABlockedBlow() {
        ServerPlayer player = blockingWith(ModItems.FIGHTERS_SHIELD.get());
        Zombie zombie = zombieAhead(player);
        // Up to 60 blows are tried, stopping at the first that changes the zombie's health, which
        // gives the chance-based counter 60 tries.
        for (int i = 0; i < 60 && zombie.getHealth() == zombie.getMaxHealth(); i++) {
            zombie.doHurtTarget(player);
        }
        mc.options.keyUse.setDown(false);

        // A counter is expected to take exactly 2 health from the zombie.
        assertEquals(zombie.getMaxHealth() - 2, zombie.getHealth());
        assertEquals(player.getMaxHealth(), player.getHealth(), "every blow was blocked");
        assertTrue(player.level().getPlayedSounds().stream().anyMatch(s -> s.sound() == ModSounds.SHIELD_BASH_COUNTER.get()));
    }

    @Test
    void mirrorShieldSendsABlockedArrowBackAlongTheLookAndDoesNotWear() {
        ServerPlayer player = blockingWith(ModItems.MIRROR_SHIELD_OOT.get());
        ServerLevel level = player.serverLevel();
        // The arrow starts 4 blocks ahead at about chest height and moves toward the player at 1.5
        // blocks per tick along -z.
        Arrow arrow = new Arrow(level, player.getX(), player.getY() + 1.2, player.getZ() + 4);
        arrow.setDeltaMovement(0, 0, -1.5);
        level.addFreshEntity(arrow);
        // Three ticks carry the arrow into the raised shield; the zombie blow that follows also
        // checks that a blocked melee hit leaves the shield unworn.
        server.tickServer(3);
        zombieAhead(player).doHurtTarget(player);
        mc.options.keyUse.setDown(false);
        mc.tick();

        assertTrue(arrow.isRemoved());
        // Finding exactly one arrow within 10 blocks, with the first removed, means it was
        // replaced by a reflected arrow rather than left lying.
        List<Entity> arrows = level.getEntities((Entity) null, player.getBoundingBox().inflate(10), e -> e instanceof Arrow);
        assertEquals(1, arrows.size());
        // Positive z is the player's look direction at yaw 0.
        assertTrue(arrows.get(0).getDeltaMovement().z > 0.5, "flies away along the player's look");
        assertEquals(player.getMaxHealth(), player.getHealth());
        assertEquals(0, player.getInventory().getItem(0).getDamageValue(), "the Mirror Shield does not wear");
    }

    @Test
    void darkHylianShieldSometimesHealsItsHolderOnAKill() {
        ServerPlayer player = server.getPlayerList().join("Link");
        player.setItemInHand(net.minecraft.world.InteractionHand.OFF_HAND, new ItemStack(ModItems.HYLIAN_SHIELD_DARK.get()));
        player.setHealth(10);
        // Each try spawns a zombie at 1 health so one hit kills it. The loop stops once the
        // holder's health moves off 10, and the test expects 11, a heal of 1 point.
        for (int i = 0; i < 60 && player.getHealth() == 10; i++) {
            Zombie zombie = zombieAhead(player);
            zombie.setHealth(1);
            player.attack(zombie);
        }
        assertEquals(11, player.getHealth());
    }
}
