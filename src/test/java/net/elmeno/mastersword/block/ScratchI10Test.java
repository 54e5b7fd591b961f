package net.elmeno.mastersword.block;

import net.elmeno.mastersword.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class ScratchI10Test {
    @Test
    void t() throws Exception {
        BlockPlay play = new BlockPlay(ModBlocks.FAIRY_WATER_BLOCK);
        for (BlockPos p : BlockPos.betweenClosed(play.pos.offset(-1, -1, -1), play.pos.offset(1, -1, 1))) {
            play.level.setBlockAndUpdate(p, Blocks.STONE.defaultBlockState());
        }
        play.player.setPos(play.pos.getX() + 0.5, play.pos.getY(), play.pos.getZ() + 0.5);
        System.out.println("D " + play.player.drop(new ItemStack(ModItems.OLD_RUSTY_SHIELD.get()), true));
        for (int i = 0; i < 12; i++) {
            play.server.tickServer(10);
            System.out.println("E " + play.level.getAllEntities() + " " + play.level.getBlockState(play.pos));
        }
    }
}
