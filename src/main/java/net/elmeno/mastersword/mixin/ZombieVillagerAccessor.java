/*
 * Mixin invoker that lets code holding a ZombieVillager start its cure conversion for a given
 * player UUID and duration.
 */
package net.elmeno.mastersword.mixin;

import java.util.UUID;

import net.minecraft.world.entity.monster.ZombieVillager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(ZombieVillager.class)
public interface ZombieVillagerAccessor {

    // Exposes ZombieVillager's startConverting(UUID, int) method.
    @Invoker("startConverting")
    void callStartConverting(UUID playerId, int conversionTime);

}
