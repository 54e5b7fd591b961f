/*
 * Checks the passive perks each pet fairy type gives its owner, on one server started for the
 * class. Each test releases a fairy through PetFairyTest.release, sets up magic, health, effects
 * or a nearby zombie, ticks the server and checks the outcome. zombieNear adds a zombie three
 * blocks east of a player to serve as a glow target, attacker or victim. Magic is added through
 * MagicMeterEvents and read back through MagicMeterData.
 */
package net.elmeno.mastersword.fairy;

import static org.junit.jupiter.api.Assertions.*;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.client.MagicMeterData;
import net.elmeno.mastersword.events.MagicMeterEvents;
import net.elmeno.mastersword.item.ModItems;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FairyPerksTest {
    private static MinecraftServer server;

    @BeforeAll
    static void start() {
        server = TestGame.start();
    }

    private static Zombie zombieNear(ServerPlayer player) {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, player.level());
        zombie.setPos(player.getX() + 3, player.getY(), player.getZ());
        player.level().addFreshEntity(zombie);
        return zombie;
    }

    @Test
    void darkFairyHealsItsHurtOwnerForFiveMagic() {
        ServerPlayer player = server.getPlayerList().join("Twilight");
        PetFairyTest.release(server, player, ModItems.HYLIAN_BOTTLE_DARK_FAIRY.get());
        MagicMeterEvents.addMagic(20, player);
        player.hurt(player.damageSources().generic(), 6);
        float hurtHealth = player.getHealth();

        server.tickServer(100);
        // Starting from 20 magic with the owner hurt by 6, one heal must cost exactly 5, leaving
        // 15, and must raise health above its hurt value.
        assertEquals(15, MagicMeterData.getMagicAmount(player));
        assertTrue(player.getHealth() > hurtHealth);

        player.setHealth(player.getMaxHealth());
        server.tickServer(100);
        // At full health a second 100 ticks must spend nothing, so magic stays at 15 and the heal
        // only runs while the owner is hurt.
        assertEquals(15, MagicMeterData.getMagicAmount(player));
    }

    @Test
    void timedPerksMagicDebuffRemovalAndGlow() {
        ServerPlayer golden = server.getPlayerList().join("Midas");
        ServerPlayer tael = server.getPlayerList().join("Twin");
        ServerPlayer tatl = server.getPlayerList().join("Skullkid");
        PetFairyTest.release(server, golden, ModItems.HYLIAN_BOTTLE_GOLDEN_FAIRY.get());
        PetFairyTest.release(server, tael, ModItems.HYLIAN_BOTTLE_TAEL.get());
        PetFairyTest.release(server, tatl, ModItems.HYLIAN_BOTTLE_TATL.get());
        Zombie zombie = zombieNear(tatl);
        golden.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 5000));
        tael.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 5000));

        server.tickServer(60);
        // Sixty ticks after release the zombie beside the Tatl owner must already glow.
        assertTrue(zombie.hasEffect(MobEffects.GLOWING));
        server.tickServer(800);
        // Weakness is still present 800 ticks later and must be gone 120 ticks after that, so
        // removal for both owners lands inside that window.
        assertTrue(golden.hasEffect(MobEffects.WEAKNESS));
        server.tickServer(120);

        assertFalse(golden.hasEffect(MobEffects.WEAKNESS));
        assertFalse(tael.hasEffect(MobEffects.WEAKNESS));
        // The Golden Fairy owner gains at least 2 magic over the run while the Tael owner stays at
        // 0, so only the golden perk adds magic.
        assertTrue(MagicMeterData.getMagicAmount(golden) >= 2);
        assertEquals(0, MagicMeterData.getMagicAmount(tael));
    }

    @Test
    void neriSometimesGivesAbsorptionAndLeafSometimesDoublesDamage() {
        ServerPlayer neri = server.getPlayerList().join("Neri");
        ServerPlayer leaf = server.getPlayerList().join("Leaf");
        PetFairyTest.release(server, neri, ModItems.HYLIAN_BOTTLE_NERI.get());
        PetFairyTest.release(server, leaf, ModItems.HYLIAN_BOTTLE_LEAF.get());
        Zombie zombie = zombieNear(neri);

        // 5% a hit each: 400 hits all miss once in 800 million runs.
        boolean doubled = false;
        // The loop stops early once both absorption and a doubled hit have been seen, and gives up
        // after 400 rounds.
        for (int i = 0; i < 400 && !(neri.hasEffect(MobEffects.ABSORPTION) && doubled); i++) {
            // Each round restores full health and sets f_19802_ to 0 on the one being hit, so
            // every round starts from the same state.
            neri.setHealth(neri.getMaxHealth());
            neri.f_19802_ = 0;
            neri.hurt(neri.damageSources().mobAttack(zombie), 1);
            zombie.setHealth(zombie.getMaxHealth());
            zombie.f_19802_ = 0;
            zombie.hurt(zombie.damageSources().playerAttack(leaf), 2);
            // A 2-damage hit from the Leaf owner that leaves a full-health zombie 4 short counts
            // as doubled; the flag stays true once set.
            doubled |= zombie.getMaxHealth() - zombie.getHealth() == 4;
        }

        assertTrue(neri.hasEffect(MobEffects.ABSORPTION));
        assertTrue(doubled);
    }
}
