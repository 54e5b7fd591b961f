/*
 * Runs once when Forge constructs the mod: the constructor takes the mod event bus, hands it to
 * each registry holder, adds the biome modifier codec, hooks two listeners and registers the
 * common config spec. Later the common setup listener queues the packet channel and hint setup
 * onto the main thread, and they run after registration has finished.
 */
package net.elmeno.mastersword;

import com.mojang.logging.LogUtils;

import net.elmeno.mastersword.block.ModBlocks;
import net.elmeno.mastersword.block.entity.ModBlockEntities;
import net.elmeno.mastersword.config.MasterSwordCommonConfigs;
import net.elmeno.mastersword.enchantment.ModEnchantmentEffects;
import net.elmeno.mastersword.enchantment.ModEnchantments;
import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.events.FairyHintEvents;
import net.elmeno.mastersword.fluid.ModFluidTypes;
import net.elmeno.mastersword.fluid.ModFluids;
import net.elmeno.mastersword.item.ModCreativeModeTabs;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.loot.ModLootModifiers;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.particle.ModParticles;
import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.structures.ModStructurePacks;
import net.elmeno.mastersword.structures.Structures;
import net.elmeno.mastersword.util.EndFairyBiomeModifier;
import net.elmeno.mastersword.villager.ModVillagers;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * The mod's entry point. Attaches every register to the mod event bus and registers the common
 * config; the packet channel and the fairy hints are set up in common setup.
 */
@Mod("mastersword")
public class MasterSword {
    /**
     * Shared logger; LogUtils.getLogger names it after this class.
     */
    public static final Logger LOGGER = LogUtils.getLogger();

    public MasterSword() {
        // FMLJavaModLoadingContext.get() is only meaningful while this mod is being constructed,
        // so the bus is fetched once here and reused for every call below.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModCreativeModeTabs.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModEntities.register(modEventBus);
        ModSounds.register(modEventBus);
        ModFluidTypes.register(modEventBus);
        ModFluids.register(modEventBus);
        ModVillagers.register(modEventBus);
        ModParticles.register(modEventBus);
        Structures.register(modEventBus);
        ModLootModifiers.register(modEventBus);
        ModEnchantments.register(modEventBus);
        ModEnchantmentEffects.register(modEventBus);
        // The codec is added under the name "end_fairy_spawns" before the register is attached on
        // the next line, so the entry already exists when the registry event fires.
        EndFairyBiomeModifier.BIOME_MODIFIERS.register("end_fairy_spawns", EndFairyBiomeModifier::makeCodec);
        EndFairyBiomeModifier.BIOME_MODIFIERS.register(modEventBus);

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(ModStructurePacks::onAddPackFinders);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, MasterSwordCommonConfigs.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Common setup can run in parallel with other mods; enqueueWork defers both calls to the
        // main thread, where they run in the order written.
        event.enqueueWork(() -> {
            ModMessages.register();
            FairyHintEvents.init();
        });
    }
}
