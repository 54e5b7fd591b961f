/*
 * Subscribes to the Forge event bus for the mastersword mod on the client side only, holding a
 * logger.
 */
package net.elmeno.mastersword.events;

import com.mojang.logging.LogUtils;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "mastersword", value = Dist.CLIENT)
public class KeybindEvents {
    private static final Logger LOGGER = LogUtils.getLogger();
}
