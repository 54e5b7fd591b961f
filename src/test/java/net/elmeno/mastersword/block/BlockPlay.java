package net.elmeno.mastersword.block;

import java.util.function.Supplier;

import net.elmeno.mastersword.TestGame;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** A started game with one player standing beside a placed block, and what that player does to it. */
final class BlockPlay {
    final MinecraftServer server = TestGame.start();
    final ServerLevel level = server.overworld();
    final ServerPlayer player = server.getPlayerList().join("Link");
    final BlockPos pos = new BlockPos(3, 64, 3);

    BlockPlay(Supplier<? extends Block> block) {
        level.setBlockAndUpdate(pos, block.get().defaultBlockState());
        player.setPos(pos.getX() + 1.5, pos.getY(), pos.getZ() + 0.5);
    }

    /** Right-clicks the block with the main hand holding the given stack (empty for a bare hand). */
    InteractionResult use(ItemStack held) {
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        ServerLevel here = player.serverLevel();
        return here.getBlockState(pos).use(here, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    /** Uses the held stack on the block's top face (an item's use on a block). */
    InteractionResult useItemOn(ItemStack held) {
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return held.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false)));
    }

    /** Ticks long enough for the player to pick up what lies next to them. */
    int pickedUp(Item item) {
        server.tickServer(20);
        int n = 0;
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.is(item)) n += stack.getCount();
        }
        return n;
    }

    String lastMessage() {
        return player.getReceivedMessages().get(player.getReceivedMessages().size() - 1).getString();
    }
}
