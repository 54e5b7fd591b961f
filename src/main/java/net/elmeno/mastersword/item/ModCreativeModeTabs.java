/*
 * Creates a single creative-mode tab for the "mastersword" namespace and registers it through a
 * Forge DeferredRegister. The tab is built inside a supplier lambda, so the builder, the TRIFORCE
 * stack and every ModBlocks and ModItems lookup run only when the deferred register fires, not
 * when this class loads. Its contents come from a callback that hands each block and item to an
 * output in a fixed sequence. Nothing is registered until register(IEventBus) is called with the
 * mod event bus.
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

/**
 * Only static state lives here; both fields initialise on first use of the class, which calling
 * register guarantees.
 */
public class ModCreativeModeTabs {
    /**
     * Every entry registered on this gets an ID in the "mastersword" namespace, so the
     * "mastersword_tab" name below becomes mastersword:mastersword_tab.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "mastersword");

    /**
     * register hands back a RegistryObject at once, but the lambda runs only during registration,
     * so calling MASTERSWORD_TAB.get() before that point cannot yield the tab. The chain passes a
     * supplier of a TRIFORCE ItemStack, a Component made from the "creativetab.mastersword_tab"
     * string and the content callback, and m_257652_ ends it to produce the CreativeModeTab.
     */
    public static final RegistryObject<CreativeModeTab> MASTERSWORD_TAB = CREATIVE_MODE_TABS.register("mastersword_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.TRIFORCE.get()))
                    .m_257941_(Component.m_237115_("creativetab.mastersword_tab"))
                    .m_257501_((itemDisplayParameters, output) -> {
                        // The callback ignores its display parameters and uses only the output;
                        // each get() resolves its RegistryObject when the callback runs, so every
                        // block and item named here must already be registered by then, or that
                        // get() cannot return it.
                        output.m_246326_(ModBlocks.NAYRU_CAMPFIRE.get());
                        output.m_246326_(ModBlocks.FARORE_CAMPFIRE.get());
                        output.m_246326_(ModBlocks.DIN_CAMPFIRE.get());

                        output.m_246326_(ModBlocks.NAYRU_FIRE.get());
                        output.m_246326_(ModBlocks.FARORE_FIRE.get());
                        output.m_246326_(ModBlocks.DIN_FIRE.get());

                        output.m_246326_(ModBlocks.SWORD_SHRINE.get());
                        output.m_246326_(ModBlocks.SWORD_SHRINE_SWORD.get());
                        output.m_246326_(ModBlocks.KAKARIKO_ORE.get());

                        output.m_246326_(ModBlocks.TEMPLE_MUSIC_BLOCK.get());
                        output.m_246326_(ModBlocks.LINK_HOUSE_MUSIC_BLOCK.get());
                        output.m_246326_(ModBlocks.SHOP_MUSIC_BLOCK.get());
                        output.m_246326_(ModBlocks.HEALING_FAIRY_FOUNTAIN_MUSIC_BLOCK.get());
                        output.m_246326_(ModBlocks.KAKARIKO_BUSH.get());
                        output.m_246326_(ModBlocks.EYE_SWITCH_BLOCK.get());
                        output.m_246326_(ModBlocks.FLOOR_SWITCH_BLOCK.get());
                        output.m_246326_(ModBlocks.HAMMER_PEG_BLOCK.get());
                        output.m_246326_(ModBlocks.CALL_BELL_BLOCK.get());

                        // Entries switch from ModBlocks to ModItems here; the blank lines between
                        // groups change nothing, and only the order of these calls decides the
                        // order in which entries reach the output.
                        output.m_246326_(ModItems.FAROREFLAME.get());
                        output.m_246326_(ModItems.NAYRUFLAME.get());
                        output.m_246326_(ModItems.DINFLAME.get());

                        output.m_246326_(ModItems.MYSTERIOUSSCRAP.get());
                        output.m_246326_(ModItems.KAKARIKOALLOY.get());

                        output.m_246326_(ModItems.GREEN_RUPEE.get());
                        output.m_246326_(ModItems.BLUE_RUPEE.get());
                        output.m_246326_(ModItems.RED_RUPEE.get());
                        output.m_246326_(ModItems.PURPLE_RUPEE.get());
                        output.m_246326_(ModItems.SILVER_RUPEE.get());
                        output.m_246326_(ModItems.GOLD_RUPEE.get());

                        // Each sword is its own registered item, so all eight are passed one by
                        // one; a sword left out here simply never reaches this output.
                        output.m_246326_(ModItems.GODDESSSWORD.get());
                        output.m_246326_(ModItems.GODDESSSWORDLONG.get());
                        output.m_246326_(ModItems.GODDESSSWORDWHITE.get());
                        output.m_246326_(ModItems.MASTERSWORD.get());
                        output.m_246326_(ModItems.TEMPEREDMASTERSWORD.get());
                        output.m_246326_(ModItems.GOLDENMASTERSWORD.get());
                        output.m_246326_(ModItems.FIERCEDEITYSWORD.get());
                        output.m_246326_(ModItems.TRUEMASTERSWORD.get());

                        output.m_246326_(ModItems.MAGIC_HAMMER.get());

                        output.m_246326_(ModItems.HYLIANSHIELD.get());
                        output.m_246326_(ModItems.OLD_RUSTY_SHIELD.get());
                        output.m_246326_(ModItems.FIGHTERS_SHIELD.get());
                        output.m_246326_(ModItems.HYLIAN_SHIELD_DARK.get());
                        output.m_246326_(ModItems.MIRROR_SHIELD_OOT.get());
                        output.m_246326_(ModItems.MIRROR_SHIELD_ALTTP.get());

                        output.m_246326_(ModItems.TEMPLE_OF_TIME_MUSIC_DISC.get());

                        // TRIFORCE also backs the stack supplied at the top of the builder, so
                        // renaming or removing it in ModItems breaks both places.
                        output.m_246326_(ModItems.TRIFORCE.get());
                        output.m_246326_(ModItems.TRIFORCEWISDOM.get());
                        output.m_246326_(ModItems.TRIFORCEPOWER.get());
                        output.m_246326_(ModItems.TRIFORCECOURAGE.get());

                        output.m_246326_(ModItems.OCARINAFAIRY.get());
                        output.m_246326_(ModItems.OCARINAOFTIME.get());

                        output.m_246326_(ModItems.FAIRY_SPAWN_EGG.get());
                        output.m_246326_(ModItems.LON_LON_COW_SPAWN_EGG.get());

                        output.m_246326_(ModItems.BLESSED_NETHER_STAR.get());

                        output.m_246326_(ModItems.BOOMERANG.get());
                        output.m_246326_(ModItems.MAGIC_BOOMERANG.get());

                        output.m_246326_(ModItems.FIRE_ROD.get());
                        output.m_246326_(ModItems.ICE_ROD.get());

                        output.m_246326_(ModItems.FAIRY_BOW.get());
                        output.m_246326_(ModItems.FAIRY_ARROW.get());

                        output.m_246326_(ModItems.BOMBCHU.get());

                        output.m_246326_(ModItems.HOOKSHOT.get());
                        output.m_246326_(ModItems.LONGSHOT.get());
                        output.m_246326_(ModItems.HYPERSHOT.get());
                        output.m_246326_(ModItems.ENDERSHOT.get());

                        // The healing-fairy bottle is passed before the plain HYLIAN_BOTTLE; the
                        // listing follows this written order, not name order.
                        output.m_246326_(ModItems.HYLIAN_BOTTLE_HEALING_FAIRY.get());
                        output.m_246326_(ModItems.HYLIAN_BOTTLE.get());
                        output.m_246326_(ModItems.HYLIAN_BOTTLE_NAVI.get());
                        output.m_246326_(ModItems.HYLIAN_BOTTLE_TATL.get());
                        output.m_246326_(ModItems.HYLIAN_BOTTLE_TAEL.get());
                        output.m_246326_(ModItems.HYLIAN_BOTTLE_CIELA.get());
                        output.m_246326_(ModItems.HYLIAN_BOTTLE_LEAF.get());
                        output.m_246326_(ModItems.HYLIAN_BOTTLE_NERI.get());
                        output.m_246326_(ModItems.HYLIAN_BOTTLE_WHITE_FAIRY.get());
                        output.m_246326_(ModItems.HYLIAN_BOTTLE_GRAY_FAIRY.get());
                        output.m_246326_(ModItems.HYLIAN_BOTTLE_BLACK_FAIRY.get());
                        output.m_246326_(ModItems.HYLIAN_BOTTLE_ORANGE_FAIRY.get());
                        output.m_246326_(ModItems.HYLIAN_BOTTLE_LIME_FAIRY.get());
                        output.m_246326_(ModItems.HYLIAN_BOTTLE_GREEN_FAIRY.get());
                        output.m_246326_(ModItems.HYLIAN_BOTTLE_CYAN_FAIRY.get());
                        output.m_246326_(ModItems.HYLIAN_BOTTLE_PURPLE_FAIRY.get());
                        output.m_246326_(ModItems.HYLIAN_BOTTLE_MAGENTA_FAIRY.get());
                        output.m_246326_(ModItems.HYLIAN_BOTTLE_BROWN_FAIRY.get());
                        output.m_246326_(ModItems.HYLIAN_BOTTLE_GOLDEN_FAIRY.get());

                        output.m_246326_(ModItems.SHEET_MUSIC_ZELDAS_LULLABY.get());
                        output.m_246326_(ModItems.SHEET_MUSIC_EPONAS_SONG.get());
                        output.m_246326_(ModItems.SHEET_MUSIC_SONG_OF_STORMS.get());
                        output.m_246326_(ModItems.SHEET_MUSIC_SUNS_SONG.get());

                        output.m_246326_(ModItems.LON_LON_MILK.get());
                        output.m_246326_(ModItems.GREEN_POTION.get());

                        output.m_246326_(ModItems.MAGIC_LANTERN.get());
                        output.m_246326_(ModItems.FAIRY_LANTERN.get());
                        // Registering a new block or item elsewhere does not add it to this tab by
                        // itself: it reaches the output only if a line like these passes it.
                        output.m_246326_(ModItems.FAIRY_WATER_BUCKET.get());
                    })
                    .m_257652_());

    /**
     * Attaches the deferred register to the given bus so the tab is created when its registry is
     * built. Call it once with the mod event bus while the mod is constructed; if it never runs,
     * the tab is never registered.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
