/*
 * Registers a factory for fairy particles on the client only, when the mod event bus posts the
 * particle-provider registration event.
 */
package net.elmeno.mastersword.events;

import net.elmeno.mastersword.particle.ModParticles;
import net.elmeno.mastersword.particle.custom.FairyParticles;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Dist.CLIENT keeps this class from being subscribed on a dedicated server, and Bus.MOD is needed
 * because this registration event is posted on the mod bus.
 */
@Mod.EventBusSubscriber(modid = "mastersword", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEventBusEvents {

    @SubscribeEvent
    public static void registerParticleFactories(final RegisterParticleProvidersEvent event) {
        // Provider::new is passed as the factory that builds each fairy particle.
        Minecraft.m_91087_().f_91061_.m_107378_(ModParticles.FAIRY_PARTICLES.get(),
                FairyParticles.Provider::new);
    }
}
