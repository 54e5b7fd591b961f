package net.elmeno.mastersword.tmpi6;

import net.elmeno.mastersword.TestGame;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import org.junit.jupiter.api.Test;

class TmpI6ScratchTest {
    @Test
    void scratch() {
        MinecraftServer server = TestGame.start();
        server.getPlayerList().join("Link");
        System.out.println("LP " + Minecraft.getInstance().player.getClass() + " " + (Minecraft.getInstance().player instanceof net.elmeno.mastersword.mixin.LocalPlayerAccessor));
        Object zv = EntityType.ZOMBIE_VILLAGER.create(server.overworld());
        System.out.println("ZV " + zv.getClass() + " " + (zv instanceof net.elmeno.mastersword.mixin.ZombieVillagerAccessor));
        ((net.elmeno.mastersword.mixin.LocalPlayerAccessor) Minecraft.getInstance().player).setCrouching(true);
        System.out.println("crouch " + Minecraft.getInstance().player.isCrouching());
    }
}
