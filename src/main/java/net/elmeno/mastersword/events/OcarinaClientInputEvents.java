/*
 * Handles client input around the ocarina item. While the local player is playing it, conflicting
 * vanilla key bindings are suppressed on every key event and at the start of each tick, and
 * movement input is zeroed. At the end of each tick the song-menu key drives a request and reply
 * cycle: a press with the ocarina in the main hand sends a request to the server, and once
 * OcarinaSongClientState holds the reply, the radial song screen opens only if the key is still
 * down, no screen is open and the ocarina is still held. Any unmet condition clears the pending
 * state.
 */
package net.elmeno.mastersword.events;

import net.elmeno.mastersword.client.ModKeyMappings;
import net.elmeno.mastersword.client.OcarinaSongClientState;
import net.elmeno.mastersword.client.OcarinaSongRadialScreen;
import net.elmeno.mastersword.item.custom.OcarinaFairyItem;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.network.packet.RequestOcarinaSongMenuC2SPacket;
import net.elmeno.mastersword.ocarina.OcarinaInputHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mastersword", value = Dist.CLIENT)
public class OcarinaClientInputEvents {
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || !OcarinaInputHandler.isPlayingOcarina(mc.f_91074_)) {
            return;
        }

        ModKeyMappings.suppressConflictingVanillaMappings(mc);
    }

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || !OcarinaInputHandler.isPlayingOcarina(mc.f_91074_)) {
            return;
        }

        // Freeze all movement while the ocarina is being played
        event.getInput().f_108567_ = 0.0F;
        event.getInput().f_108566_ = 0.0F;
        event.getInput().f_108568_ = false;
        event.getInput().f_108569_ = false;
        event.getInput().f_108570_ = false;
        event.getInput().f_108571_ = false;
        event.getInput().f_108572_ = false;
        event.getInput().f_108573_ = false;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (event.phase == TickEvent.Phase.START) {
            if (minecraft.f_91074_ != null && OcarinaInputHandler.isPlayingOcarina(minecraft.f_91074_)) {
                // Repeating the suppression at tick start covers ticks on which no key event
                // fires.
                ModKeyMappings.suppressConflictingVanillaMappings(minecraft);
            }
            return;
        }
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // Runs on every END tick, even when no player or level exists.
        OcarinaInputHandler.tick();

        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            // Leaving the world drops any pending menu data, so no stale reply opens a menu later.
            OcarinaSongClientState.clear();
            return;
        }

        // Each queued press is consumed in turn; presses while a screen is open or without the
        // ocarina in the main hand are discarded, and each valid press clears old data before
        // requesting, so only the fresh reply counts.
        while (ModKeyMappings.OCARINA_SONG_MENU.m_90859_()) {
            if (minecraft.f_91080_ != null) {
                continue;
            }
            ItemStack stack = minecraft.f_91074_.m_21205_();
            if (!(stack.m_41720_() instanceof OcarinaFairyItem)) {
                continue;
            }
            OcarinaSongClientState.clear();
            ModMessages.sendToServer(new RequestOcarinaSongMenuC2SPacket());
        }

        // Wait for the server to answer with the available songs
        if (!OcarinaSongClientState.isMenuDataReady()) {
            return;
        }

        // The key must still be held when the reply is ready; releasing it first discards the
        // reply.
        if (!ModKeyMappings.OCARINA_SONG_MENU.m_90857_()) {
            OcarinaSongClientState.clear();
            return;
        }

        if (minecraft.f_91080_ != null) {
            OcarinaSongClientState.clear();
            return;
        }

        ItemStack heldStack = minecraft.f_91074_.m_21205_();
        if (!(heldStack.m_41720_() instanceof OcarinaFairyItem)) {
            OcarinaSongClientState.clear();
            return;
        }

        // Both values are read before clear, which would discard them, and are handed to the new
        // screen.
        int availableMask = OcarinaSongClientState.getAvailableSongMask();
        int selectedSongId = OcarinaSongClientState.getSelectedSongId();
        OcarinaSongClientState.clear();
        minecraft.m_91152_(new OcarinaSongRadialScreen(availableMask, selectedSongId));
    }
}
