package net.elmeno.mastersword.datagen;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The data run's entry: adds the mod's generators, which write the files shipped in
 * src/main/resources.
 */
@Mod.EventBusSubscriber(modid = "mastersword", bus = Mod.EventBusSubscriber.Bus.MOD)
public class DataGenerators {
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        generator.addProvider(event.includeServer(), new ModGlobalLootModifiersProvider(generator.getPackOutput()));
    }
}
