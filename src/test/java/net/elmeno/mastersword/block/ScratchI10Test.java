package net.elmeno.mastersword.block;

import net.elmeno.mastersword.block.entity.SwordShrineBlockEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class ScratchI10Test {
    @Test
    void t() throws Exception {
        BlockPlay play = new BlockPlay(ModBlocks.SWORD_SHRINE);
        ServerLevel end = play.server.getLevel(Level.END);
        play.player.teleportTo(end, play.pos.getX() + 1.5, play.pos.getY(), play.pos.getZ() + 0.5, 0, 0);
        end.setBlockAndUpdate(play.pos, ModBlocks.SWORD_SHRINE.get().defaultBlockState());
        System.out.println("R " + play.use(new ItemStack(Items.NETHER_STAR)) + " " + play.player.level());
        System.out.println("W " + ((SwordShrineBlockEntity) end.getBlockEntity(play.pos)).getWeapon());
        for (int i = 0; i < 8; i++) {
            play.server.tickServer(100);
            System.out.println("W " + ((SwordShrineBlockEntity) end.getBlockEntity(play.pos)).getWeapon() + " " + end.getAllEntities().size());
        }
    }
}
