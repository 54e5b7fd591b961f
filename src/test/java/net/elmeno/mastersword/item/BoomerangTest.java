/*
 * Throws boomerangs from a player and checks what they fetch, hit and trigger, and that they come
 * back to the slot they left. start runs before each test, so each gets its own server, level and
 * player named Link, with stone laid at y 63 over x -2 to 2 and z -2 to 12, the lane every throw
 * uses. throwFrom puts the boomerang in slot 3, selects that slot and uses it, starting from x
 * 0.5, y 64, the given z and the given pitch.
 */
package net.elmeno.mastersword.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.enchantment.ModEnchantments;
import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.entity.custom.BoomerangProjectileEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class BoomerangTest {
    private MinecraftServer server;
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void start() {
        server = TestGame.start();
        level = server.overworld();
        player = server.getPlayerList().join("Link");
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 12; z++) {
                level.setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState());
            }
        }
    }

    private void throwFrom(double z, float pitch, ItemStack boomerang) {
        player.m_7678_(0.5, 64, z, 0, pitch);
        player.m_150109_().setSelectedSlot(3);
        player.m_150109_().m_6836_(3, boomerang);
        boomerang.m_41682_(level, player, InteractionHand.MAIN_HAND);
    }

    @Test
    void thrownBoomerangFetchesADroppedItemAndReturnsToItsSlot() {
        level.m_7967_(new ItemEntity(level, 0.5, 64, 6.5, new ItemStack(Items.f_42415_)));

        // Looking down at a diamond lying 6 blocks ahead.
        throwFrom(0.5, 14, new ItemStack(ModItems.BOOMERANG.get()));
        assertTrue(player.m_150109_().m_8020_(3).m_41619_());
        server.tickServer(60);

        // After 60 ticks slot 3 must hold the boomerang again and the player must have the
        // diamond.
        assertEquals(ModItems.BOOMERANG.get(), player.m_150109_().m_8020_(3).m_41720_());
        assertTrue(player.m_150109_().m_36063_(new ItemStack(Items.f_42415_)));
        // The catch stops the flight sound on the thrower's client.
        assertTrue(Minecraft.getInstance().getSoundManager().getStopRequests().stream()
                .anyMatch(stop -> stop.location().getPath().equals("boomerang")));
    }

    @Test
    void boomerangStoppedByAWallFlipsTheLeverOnIt() {
        // A lever with no collision sits at y 65 one block ahead, with stone just south of it as
        // the wall.
        LeverBlock lever = new LeverBlock(BlockBehaviour.Properties.of().noCollission());
        BlockPos leverPos = new BlockPos(0, 65, 1);
        level.setBlockAndUpdate(leverPos, lever.defaultBlockState());
        level.setBlockAndUpdate(leverPos.south(), Blocks.STONE.defaultBlockState());

        // A flat throw from z 0.2; three ticks must be enough to reach the lever at z 1 and power
        // it.
        throwFrom(0.2, 0, new ItemStack(ModItems.BOOMERANG.get()));
        server.tickServer(3);

        assertTrue(level.getBlockState(leverPos).getValue(LeverBlock.POWERED));
    }

    @Test
    void boomerangInFlightKeepsItsOwnerThroughSaveAndLoad() {
        throwFrom(0.5, 0, new ItemStack(ModItems.BOOMERANG.get()));
        server.tickServer(2);
        BoomerangProjectileEntity flying = level.getEntitiesOfClass(BoomerangProjectileEntity.class,
                player.getBoundingBox().inflate(10)).get(0);
        // The flying boomerang is written to a tag and discarded, then a new entity read from that
        // tag is added, so the owner must survive the round trip for the return to work.
        CompoundTag saved = flying.m_20240_(new CompoundTag());
        flying.discard();

        BoomerangProjectileEntity loaded = ModEntities.BOOMERANG.get().m_20615_(level);
        loaded.m_20258_(saved);
        level.m_7967_(loaded);
        server.tickServer(60);

        assertEquals(ModItems.BOOMERANG.get(), player.m_150109_().m_8020_(3).m_41720_());
        // No item entities within 40 blocks means the boomerang came back to slot 3 rather than
        // dropping as an item.
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(40)).isEmpty());
    }

    /**
     * The 10 second limit on a separate thread fails the test instead of letting it hang if the
     * throw never ends.
     */
    @Test
    @Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void magicBoomerangPassesAVillagerAndComesBack() {
        Villager villager = EntityType.VILLAGER.create(level);
        villager.m_7678_(0.5, 64, 4.5, 0, 0);
        level.m_7967_(villager);

        throwFrom(0.5, 10, new ItemStack(ModItems.MAGIC_BOOMERANG.get()));
        server.tickServer(60);

        assertEquals(ModItems.MAGIC_BOOMERANG.get(), player.m_150109_().m_8020_(3).m_41720_());
        // The villager must end with its two health values equal, taking no damage from the pass.
        assertEquals(villager.m_21233_(), villager.m_21223_());
    }

    @Test
    void nayrusEmbraceOnAMagicBoomerangFreezesWhatItHits() {
        Cow cow = EntityType.COW.create(level);
        cow.m_7678_(0.5, 64, 4.5, 0, 0);
        level.m_7967_(cow);
        ItemStack boomerang = new ItemStack(ModItems.MAGIC_BOOMERANG.get());
        boomerang.m_41663_(ModEnchantments.NAYRUS_EMBRACE.get(), 1);

        throwFrom(0.5, 10, boomerang);
        // Four ticks carry the throw from z 0.5 to the cow standing at 4.5.
        server.tickServer(4);

        // The boomerang's 3.5 and the freeze's 2 both land, and the hit is the thrower's.
        assertEquals(cow.m_21233_() - 5.5F, cow.m_21223_(), 0.001F);
        assertSame(player, cow.getLastHurtByMob());
        assertEquals(1, cow.m_21124_(MobEffects.f_19597_).m_19564_());
    }
}
