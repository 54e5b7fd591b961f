package net.elmeno.mastersword.fairy;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.entity.custom.LonLonCowEntity;
import net.elmeno.mastersword.item.ModItems;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LonLonCowTest {
    private static MinecraftServer server;
    private static ServerPlayer player;
    private static LonLonCowEntity cow;

    @BeforeAll
    static void start() {
        server = TestGame.start();
        player = server.getPlayerList().join("Malon");
        cow = ModEntities.LON_LON_COW.get().create(player.level());
        cow.setPos(1, 64, 0);
        player.level().addFreshEntity(cow);
    }

    private static InteractionResult milkWith(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return player.interactOn(cow, InteractionHand.MAIN_HAND);
    }

    @Test
    void aHylianBottleGivesLonLonMilkThenTheCowRestsAndABucketFails() {
        assertTrue(milkWith(new ItemStack(ModItems.HYLIAN_BOTTLE.get())).consumesAction());
        assertTrue(player.getMainHandItem().is(ModItems.LON_LON_MILK.get()));

        assertFalse(milkWith(new ItemStack(ModItems.HYLIAN_BOTTLE.get())).consumesAction());
        assertTrue(player.getMainHandItem().is(ModItems.HYLIAN_BOTTLE.get()));

        server.tickServer(5999);
        assertFalse(milkWith(new ItemStack(ModItems.HYLIAN_BOTTLE.get())).consumesAction());
        server.tickServer(1);
        assertTrue(milkWith(new ItemStack(ModItems.HYLIAN_BOTTLE.get())).consumesAction());
        assertTrue(player.getMainHandItem().is(ModItems.LON_LON_MILK.get()));

        assertFalse(milkWith(new ItemStack(Items.BUCKET)).consumesAction());
        assertTrue(player.getMainHandItem().is(Items.BUCKET));
    }
}
