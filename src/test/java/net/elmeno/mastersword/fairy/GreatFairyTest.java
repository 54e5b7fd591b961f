package net.elmeno.mastersword.fairy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.block.ModBlocks;
import net.elmeno.mastersword.entity.custom.GreatFairyEntity;
import net.elmeno.mastersword.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class GreatFairyTest {

    @Test
    void itemsThrownIntoFairyWaterAreUpgradedByTheGreatFairyWhoThenLeaves() {
        MinecraftServer server = TestGame.start();
        ServerPlayer player = server.getPlayerList().join("Pilgrim");
        ServerLevel level = player.serverLevel();
        player.teleportTo(-400, 64, 400);
        BlockPos feet = player.blockPosition();
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                level.setBlockAndUpdate(feet.offset(dx, -1, dz), ModBlocks.FAIRY_WATER_BLOCK.get().defaultBlockState());
            }
        }
        AABB around = new AABB(feet).inflate(30);

        for (Item item : List.of(ModItems.OLD_RUSTY_SHIELD.get(), ModItems.BOOMERANG.get(), ModItems.MAGIC_LANTERN.get(), ModItems.HYLIAN_BOTTLE.get())) {
            player.drop(new ItemStack(item), true);
        }
        server.tickServer(30);
        List<GreatFairyEntity> fairies = level.getEntitiesOfClass(GreatFairyEntity.class, around);
        assertEquals(1, fairies.size());

        server.tickServer(50);
        Set<Item> given = level.getEntitiesOfClass(ItemEntity.class, around.inflate(0, 500, 0)).stream()
                .map(e -> e.getItem().getItem()).collect(Collectors.toSet());
        assertEquals(Set.of(ModItems.FIGHTERS_SHIELD.get(), ModItems.MAGIC_BOOMERANG.get(), ModItems.FAIRY_LANTERN.get(), ModItems.GREEN_POTION.get()), given);

        server.tickServer(40);
        assertTrue(fairies.get(0).isRemoved());
    }
}
