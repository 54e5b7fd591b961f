/*
 * Declares one creative mode tab under the "mastersword" namespace through a DeferredRegister and
 * fills it with the mod's blocks and items. The register holds only a supplier until
 * register(IEventBus) attaches it to the mod event bus, so that call must happen during mod setup
 * for the tab to exist. The tab's contents come from the lambda passed to m_257501_, which reads
 * each block and item through its RegistryObject.
 */
package net.elmeno.mastersword.item;

import net.elmeno.mastersword.block.ModBlocks;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModTabs {
    /**
     * The registry key together with the "mastersword" namespace and the "mastersword_tab" name
     * below gives the tab the id mastersword:mastersword_tab.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "mastersword");

    /**
     * The whole tab is built inside the supplier, so ModItems.TRIFORCE.get() and the other lookups
     * run only when the supplier runs, not while this class loads and the items may not yet be
     * registered.
     */
    public static final RegistryObject<CreativeModeTab> MASTERSWORD_TAB = CREATIVE_MODE_TABS.register("mastersword_tab", () -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(ModItems.TRIFORCE.get()))
            .m_257941_(Component.m_237115_("creativetab.mastersword_tab"))
            .m_257501_((pParameters, pOutput) -> {
                // Entries are passed to pOutput in the order written, blocks first and then items,
                // so a new block or item needs its own line here to be listed by this lambda.
                pOutput.m_246326_(ModBlocks.NAYRU_CAMPFIRE.get());
                pOutput.m_246326_(ModBlocks.FARORE_CAMPFIRE.get());
                pOutput.m_246326_(ModBlocks.DIN_CAMPFIRE.get());
                pOutput.m_246326_(ModBlocks.SWORD_SHRINE.get());
                pOutput.m_246326_(ModBlocks.SWORD_SHRINE_SWORD.get());
                pOutput.m_246326_(ModBlocks.KAKARIKO_ORE.get());
                pOutput.m_246326_(ModBlocks.MUSIC_BLOCK.get());
                pOutput.m_246326_(ModBlocks.KAKARIKO_BUSH.get());
                pOutput.m_246326_(ModItems.FAROREFLAME.get());
                pOutput.m_246326_(ModItems.NAYRUFLAME.get());
                pOutput.m_246326_(ModItems.DINFLAME.get());
                pOutput.m_246326_(ModItems.MYSTERIOUSSCRAP.get());
                pOutput.m_246326_(ModItems.KAKARIKOALLOY.get());
                pOutput.m_246326_(ModItems.GODDESSSWORD.get());
                pOutput.m_246326_(ModItems.GODDESSSWORDLONG.get());
                pOutput.m_246326_(ModItems.GODDESSSWORDWHITE.get());
                pOutput.m_246326_(ModItems.MASTERSWORD.get());
                pOutput.m_246326_(ModItems.TEMPEREDMASTERSWORD.get());
                pOutput.m_246326_(ModItems.GOLDENMASTERSWORD.get());
                pOutput.m_246326_(ModItems.FIERCEDEITYSWORD.get());
                pOutput.m_246326_(ModItems.HYLIANSHIELD.get());
                pOutput.m_246326_(ModItems.TEMPLE_OF_TIME_MUSIC_DISC.get());
                pOutput.m_246326_(ModItems.TRIFORCE.get());
                pOutput.m_246326_(ModItems.TRIFORCECOURAGE.get());
                pOutput.m_246326_(ModItems.TRIFORCEWISDOM.get());
                pOutput.m_246326_(ModItems.TRIFORCEPOWER.get());
                pOutput.m_246326_(ModItems.OCARINA.get());
                pOutput.m_246326_(ModItems.FAIRYBOTTLE.get());
            }).m_257652_());


    /**
     * Must be called with the mod event bus; until then the DeferredRegister registers nothing and
     * MASTERSWORD_TAB has no tab behind it.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
