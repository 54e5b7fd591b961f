/*
 * Keeps the local player from sneaking while the persistent-data flag "standForAbility" is set, by
 * clearing sneak input on every client movement-input update.
 */
package net.elmeno.mastersword.events;

import net.elmeno.mastersword.mixin.LocalPlayerAccessor;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mastersword", value = Dist.CLIENT)
public class StandingEvent {

    @SubscribeEvent
    public static void onPlayerTick(MovementInputUpdateEvent event) {
        LocalPlayer plr = Minecraft.getInstance().player;
        // A missing "standForAbility" key reads as false, so sneaking is untouched unless the flag
        // was stored.
        CompoundTag pData = plr.getPersistentData();

        // Suppress sneaking while an ability requires the player to stand
        if (pData.getBoolean("standForAbility")) {
            // The crouching field on the player is reset too, because it is state separate from
            // this update's key input.
            event.getInput().shiftKeyDown = false;

            ((LocalPlayerAccessor) plr).setCrouching(false);
        }
    }
}
