/*
 * Adds a link button to the pause menu on the client: after any screen finishes initialising, the
 * handler returns unless it is the pause screen, then registers a 100 by 20 button whose press
 * opens a fixed web address through the platform's URI opener.
 */
package net.elmeno.mastersword.events;

import java.net.URI;

import net.minecraft.Util;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mastersword", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientForgeEvents {
    private ClientForgeEvents() {
    }

    @SubscribeEvent
    public static void addOfficialWikiButton(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof PauseScreen pause)) {
            return;
        }

        int width = 100;
        int height = 20;
        // Top-right corner of the pause screen
        int x = Math.max(4, pause.f_96543_ - width - 4);
        int y = 4;

        event.addListener(Button.m_253074_(Component.m_237113_("Zelda LotMS Wiki"), button -> Util.m_137581_().m_137648_(URI.create("https://modwiki.example")))
                .m_252987_(x, y, width, height)
                .m_253136_());
    }
}
