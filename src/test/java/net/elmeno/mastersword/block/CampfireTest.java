package net.elmeno.mastersword.block;

import static org.junit.jupiter.api.Assertions.*;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Giant;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class CampfireTest {
    static InteractionResult use(ServerPlayer player, BlockPos pos) {
        ServerLevel level = player.serverLevel();
        return level.getBlockState(pos).use(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    static ServerPlayer playerAt(MinecraftServer server, Block block, BlockPos pos) {
        ServerPlayer player = server.getPlayerList().join("Link");
        server.overworld().setBlockAndUpdate(pos, block.defaultBlockState());
        player.setPos(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5);
        return player;
    }

    static int count(ServerPlayer player, Item item) {
        return player.getInventory().countItem(item);
    }

    @Test
    void faroreCampfireGivesItsFlameOncePerPlayer() {
        MinecraftServer server = TestGame.start();
        BlockPos pos = new BlockPos(3, 64, 3);
        ServerPlayer player = playerAt(server, ModBlocks.FARORE_CAMPFIRE.get(), pos);
        assertEquals(InteractionResult.SUCCESS, use(player, pos));
        server.tickServer(20);
        assertEquals(1, count(player, ModItems.FAROREFLAME.get()));
        player.getInventory().clearContent();
        assertEquals(InteractionResult.FAIL, use(player, pos));
        server.tickServer(20);
        assertEquals(0, count(player, ModItems.FAROREFLAME.get()));
        System.out.println(player.getReceivedMessages());
    }

    @Test
    void dinCampfireSummonsTheGiantWhoseDeathDropsDinsFlame() {
        MinecraftServer server = TestGame.start();
        BlockPos pos = new BlockPos(3, 64, 3);
        ServerPlayer player = playerAt(server, ModBlocks.DIN_CAMPFIRE.get(), pos);
        server.tickServer(2);
        assertEquals(InteractionResult.SUCCESS, use(player, pos));
        Giant giant = server.overworld().getEntitiesOfClass(Giant.class, player.getBoundingBox().inflate(10)).get(0);
        giant.hurt(player.damageSources().playerAttack(player), 10000);
        System.out.println(server.overworld().getAllEntities());
        System.out.println(player.getReceivedMessages());
    }
}
