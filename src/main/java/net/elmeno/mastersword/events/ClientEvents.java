/*
 * Binds the mod's client-side visuals during Forge's mod-bus loading. onClientSetup sets the fluid
 * render layers, the entity and block-entity renderer factories, the item properties and the
 * Curios belt renderers. Separate handlers register model layer definitions, the magic meter
 * overlay and the ocarina key mappings, each in its own registration event. Each static method
 * handles one event type; they share no state and none calls another, so their relative order
 * comes from Forge's event dispatch rather than from this class.
 */
package net.elmeno.mastersword.events;

import net.elmeno.mastersword.block.entity.ModBlockEntities;
import net.elmeno.mastersword.block.entity.client.HylianBottleBlackFairyBlockRenderer;
import net.elmeno.mastersword.block.entity.client.HylianBottleBrownFairyBlockRenderer;
import net.elmeno.mastersword.block.entity.client.HylianBottleCielaBlockRenderer;
import net.elmeno.mastersword.block.entity.client.HylianBottleCyanFairyBlockRenderer;
import net.elmeno.mastersword.block.entity.client.HylianBottleDarkFairyBlockRenderer;
import net.elmeno.mastersword.block.entity.client.HylianBottleEmptyBlockRenderer;
import net.elmeno.mastersword.block.entity.client.HylianBottleGoldenFairyBlockRenderer;
import net.elmeno.mastersword.block.entity.client.HylianBottleGrayFairyBlockRenderer;
import net.elmeno.mastersword.block.entity.client.HylianBottleGreenFairyBlockRenderer;
import net.elmeno.mastersword.block.entity.client.HylianBottleHealingFairyBlockRenderer;
import net.elmeno.mastersword.block.entity.client.HylianBottleLeafBlockRenderer;
import net.elmeno.mastersword.block.entity.client.HylianBottleLimeFairyBlockRenderer;
import net.elmeno.mastersword.block.entity.client.HylianBottleMagentaFairyBlockRenderer;
import net.elmeno.mastersword.block.entity.client.HylianBottleNaviBlockRenderer;
import net.elmeno.mastersword.block.entity.client.HylianBottleNeriBlockRenderer;
import net.elmeno.mastersword.block.entity.client.HylianBottleOrangeFairyBlockRenderer;
import net.elmeno.mastersword.block.entity.client.HylianBottlePurpleFairyBlockRenderer;
import net.elmeno.mastersword.block.entity.client.HylianBottleTaelBlockRenderer;
import net.elmeno.mastersword.block.entity.client.HylianBottleTatlBlockRenderer;
import net.elmeno.mastersword.block.entity.client.HylianBottleWhiteFairyBlockRenderer;
import net.elmeno.mastersword.block.entity.client.SwordShrineBlockDisplayedItemRenderer;
import net.elmeno.mastersword.client.MagicMeterOverlay;
import net.elmeno.mastersword.client.ModKeyMappings;
import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.entity.client.ModModelLayers;
import net.elmeno.mastersword.entity.client.entities.BombchuEntityRenderer;
import net.elmeno.mastersword.entity.client.entities.BoomerangRenderer;
import net.elmeno.mastersword.entity.client.entities.FairyArrowEntityRenderer;
import net.elmeno.mastersword.entity.client.entities.FireRodProjectileModel;
import net.elmeno.mastersword.entity.client.entities.FireRodProjectileRenderer;
import net.elmeno.mastersword.entity.client.entities.GoronMerchantEntityRenderer;
import net.elmeno.mastersword.entity.client.entities.GreatFairyEntityRenderer;
import net.elmeno.mastersword.entity.client.entities.HealingFairyRenderer;
import net.elmeno.mastersword.entity.client.entities.HookEntityModel;
import net.elmeno.mastersword.entity.client.entities.HookEntityRenderer;
import net.elmeno.mastersword.entity.client.entities.IceRodProjectileRenderer;
import net.elmeno.mastersword.entity.client.entities.LonLonCowModel;
import net.elmeno.mastersword.entity.client.entities.LonLonCowRenderer;
import net.elmeno.mastersword.entity.client.entities.MagicBoomerangRenderer;
import net.elmeno.mastersword.entity.client.entities.PetFairyRenderer;
import net.elmeno.mastersword.entity.client.entities.SheikahFairyRenderer;
import net.elmeno.mastersword.entity.client.entities.SwordBeamModel;
import net.elmeno.mastersword.entity.client.entities.SwordBeamRenderer;
import net.elmeno.mastersword.fluid.ModFluids;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.client.LanternBeltRenderer;
import net.elmeno.mastersword.util.ModItemProperties;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.HorseRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/**
 * With Bus.MOD and Dist.CLIENT, Forge subscribes these static handlers only on the physical
 * client. The client renderer classes imported here are therefore reached only there.
 */
@Mod.EventBusSubscriber(modid = "mastersword", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents {

    /**
     * Each .get() reads a deferred registry entry from ModFluids, ModEntities, ModBlockEntities or
     * ModItems. This handler therefore relies on those registries having been filled earlier in
     * loading, or the call throws.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event){
        // The source and flowing states both get the layer from m_110466_. Setting it on only one
        // would make still and moving fairy water render differently.
        ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_FAIRY_WATER.get(), RenderType.m_110466_());
        ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_FAIRY_WATER.get(), RenderType.m_110466_());

        // Six named pet fairies here and twelve coloured ones below all share the PetFairyRenderer
        // factory. A new pet fairy type gets no renderer from this method unless a line is added
        // here.
        EntityRenderers.m_174036_(ModEntities.NAVI.get(), PetFairyRenderer::new);
        EntityRenderers.m_174036_(ModEntities.TATL.get(), PetFairyRenderer::new);
        EntityRenderers.m_174036_(ModEntities.TAEL.get(), PetFairyRenderer::new);
        EntityRenderers.m_174036_(ModEntities.CIELA.get(), PetFairyRenderer::new);
        EntityRenderers.m_174036_(ModEntities.LEAF.get(), PetFairyRenderer::new);
        EntityRenderers.m_174036_(ModEntities.NERI.get(), PetFairyRenderer::new);

        EntityRenderers.m_174036_(ModEntities.WHITE_FAIRY.get(), PetFairyRenderer::new);
        EntityRenderers.m_174036_(ModEntities.GRAY_FAIRY.get(), PetFairyRenderer::new);
        EntityRenderers.m_174036_(ModEntities.BLACK_FAIRY.get(), PetFairyRenderer::new);
        EntityRenderers.m_174036_(ModEntities.ORANGE_FAIRY.get(), PetFairyRenderer::new);
        EntityRenderers.m_174036_(ModEntities.LIME_FAIRY.get(), PetFairyRenderer::new);
        EntityRenderers.m_174036_(ModEntities.GREEN_FAIRY.get(), PetFairyRenderer::new);
        EntityRenderers.m_174036_(ModEntities.CYAN_FAIRY.get(), PetFairyRenderer::new);
        EntityRenderers.m_174036_(ModEntities.PURPLE_FAIRY.get(), PetFairyRenderer::new);
        EntityRenderers.m_174036_(ModEntities.MAGENTA_FAIRY.get(), PetFairyRenderer::new);
        EntityRenderers.m_174036_(ModEntities.BROWN_FAIRY.get(), PetFairyRenderer::new);
        EntityRenderers.m_174036_(ModEntities.GOLDEN_FAIRY.get(), PetFairyRenderer::new);
        EntityRenderers.m_174036_(ModEntities.DARK_FAIRY.get(), PetFairyRenderer::new);


        // These two fairy types use their own renderers instead of PetFairyRenderer.
        EntityRenderers.m_174036_(ModEntities.SHEIKAH_FAIRY.get(), SheikahFairyRenderer::new);
        EntityRenderers.m_174036_(ModEntities.HEALING_FAIRY.get(), HealingFairyRenderer::new);

        // This reuses the vanilla HorseRenderer. Given the generic bound of EntityRenderers'
        // registration, it compiles only while OCARINAHORSE's entity class is Horse or a subclass
        // of it.
        EntityRenderers.m_174036_(ModEntities.OCARINAHORSE.get(), HorseRenderer::new);

        // Thrown and fired entities, each with its own renderer factory.
        EntityRenderers.m_174036_(ModEntities.SWORDBEAM.get(), SwordBeamRenderer::new);
        EntityRenderers.m_174036_(ModEntities.BOOMERANG.get(), BoomerangRenderer::new);
        EntityRenderers.m_174036_(ModEntities.MAGIC_BOOMERANG.get(), MagicBoomerangRenderer::new);
        EntityRenderers.m_174036_(ModEntities.FIRE_ROD_PROJECTILE.get(), FireRodProjectileRenderer::new);
        EntityRenderers.m_174036_(ModEntities.ICE_ROD_PROJECTILE.get(), IceRodProjectileRenderer::new);
        EntityRenderers.m_174036_(ModEntities.BOMBCHU.get(), BombchuEntityRenderer::new);

        // All three hook variants share HookEntityRenderer, so any visual change there affects the
        // hookshot, endershot and hypershot hooks alike.
        EntityRenderers.m_174036_(ModEntities.HOOKSHOT_HOOK.get(), HookEntityRenderer::new);
        EntityRenderers.m_174036_(ModEntities.ENDERSHOT_HOOK.get(), HookEntityRenderer::new);
        EntityRenderers.m_174036_(ModEntities.HYPERSHOT_HOOK.get(), HookEntityRenderer::new);

        EntityRenderers.m_174036_(ModEntities.LON_LON_COW.get(), LonLonCowRenderer::new);

        // The arrow, the merchant and the great fairy each have a dedicated renderer.
        EntityRenderers.m_174036_(ModEntities.FAIRY_ARROW.get(), FairyArrowEntityRenderer::new);

        EntityRenderers.m_174036_(ModEntities.GORON_MERCHANT.get(), GoronMerchantEntityRenderer::new);
        EntityRenderers.m_174036_(ModEntities.GREAT_FAIRY.get(), GreatFairyEntityRenderer::new);

        // m_173590_ is the block-entity counterpart of the entity registrations above. It takes a
        // block entity type and a renderer factory.
        BlockEntityRenderers.m_173590_(ModBlockEntities.SWORD_SHRINE_BLOCK_ENTITY.get(), SwordShrineBlockDisplayedItemRenderer::new);

        // Twenty bottle block entity types, one empty and nineteen filled, each get a distinct
        // renderer class. This differs from the entities above, where eighteen fairy types share
        // PetFairyRenderer.
        BlockEntityRenderers.m_173590_(ModBlockEntities.HYLIAN_BOTTLE_EMPTY_BLOCK_ENTITY.get(), HylianBottleEmptyBlockRenderer::new);
        BlockEntityRenderers.m_173590_(ModBlockEntities.HYLIAN_BOTTLE_NAVI_BLOCK_ENTITY.get(), HylianBottleNaviBlockRenderer::new);
        BlockEntityRenderers.m_173590_(ModBlockEntities.HYLIAN_BOTTLE_HEALING_FAIRY_BLOCK_ENTITY.get(), HylianBottleHealingFairyBlockRenderer::new);
        BlockEntityRenderers.m_173590_(ModBlockEntities.HYLIAN_BOTTLE_TATL_BLOCK_ENTITY.get(), HylianBottleTatlBlockRenderer::new);
        BlockEntityRenderers.m_173590_(ModBlockEntities.HYLIAN_BOTTLE_TAEL_BLOCK_ENTITY.get(), HylianBottleTaelBlockRenderer::new);
        BlockEntityRenderers.m_173590_(ModBlockEntities.HYLIAN_BOTTLE_CIELA_BLOCK_ENTITY.get(), HylianBottleCielaBlockRenderer::new);
        BlockEntityRenderers.m_173590_(ModBlockEntities.HYLIAN_BOTTLE_LEAF_BLOCK_ENTITY.get(), HylianBottleLeafBlockRenderer::new);
        BlockEntityRenderers.m_173590_(ModBlockEntities.HYLIAN_BOTTLE_NERI_BLOCK_ENTITY.get(), HylianBottleNeriBlockRenderer::new);
        BlockEntityRenderers.m_173590_(ModBlockEntities.HYLIAN_BOTTLE_WHITE_FAIRY_BLOCK_ENTITY.get(), HylianBottleWhiteFairyBlockRenderer::new);
        BlockEntityRenderers.m_173590_(ModBlockEntities.HYLIAN_BOTTLE_GRAY_FAIRY_BLOCK_ENTITY.get(), HylianBottleGrayFairyBlockRenderer::new);
        BlockEntityRenderers.m_173590_(ModBlockEntities.HYLIAN_BOTTLE_BLACK_FAIRY_BLOCK_ENTITY.get(), HylianBottleBlackFairyBlockRenderer::new);
        BlockEntityRenderers.m_173590_(ModBlockEntities.HYLIAN_BOTTLE_ORANGE_FAIRY_BLOCK_ENTITY.get(), HylianBottleOrangeFairyBlockRenderer::new);
        BlockEntityRenderers.m_173590_(ModBlockEntities.HYLIAN_BOTTLE_LIME_FAIRY_BLOCK_ENTITY.get(), HylianBottleLimeFairyBlockRenderer::new);
        BlockEntityRenderers.m_173590_(ModBlockEntities.HYLIAN_BOTTLE_GREEN_FAIRY_BLOCK_ENTITY.get(), HylianBottleGreenFairyBlockRenderer::new);
        BlockEntityRenderers.m_173590_(ModBlockEntities.HYLIAN_BOTTLE_CYAN_FAIRY_BLOCK_ENTITY.get(), HylianBottleCyanFairyBlockRenderer::new);
        BlockEntityRenderers.m_173590_(ModBlockEntities.HYLIAN_BOTTLE_PURPLE_FAIRY_BLOCK_ENTITY.get(), HylianBottlePurpleFairyBlockRenderer::new);
        BlockEntityRenderers.m_173590_(ModBlockEntities.HYLIAN_BOTTLE_MAGENTA_FAIRY_BLOCK_ENTITY.get(), HylianBottleMagentaFairyBlockRenderer::new);
        BlockEntityRenderers.m_173590_(ModBlockEntities.HYLIAN_BOTTLE_BROWN_FAIRY_BLOCK_ENTITY.get(), HylianBottleBrownFairyBlockRenderer::new);
        BlockEntityRenderers.m_173590_(ModBlockEntities.HYLIAN_BOTTLE_GOLDEN_FAIRY_BLOCK_ENTITY.get(), HylianBottleGoldenFairyBlockRenderer::new);
        BlockEntityRenderers.m_173590_(ModBlockEntities.HYLIAN_BOTTLE_DARK_FAIRY_BLOCK_ENTITY.get(), HylianBottleDarkFairyBlockRenderer::new);

        //Add Custom Item Properties
        ModItemProperties.addCustomItemProperties();

        // The three lanterns hang from the belt when worn in a Curios slot.
        CuriosRendererRegistry.register(ModItems.MAGIC_LANTERN.get(), LanternBeltRenderer::new);
        CuriosRendererRegistry.register(ModItems.FAIRY_LANTERN.get(), LanternBeltRenderer::new);
        CuriosRendererRegistry.register(ModItems.OZEN_LANTERN.get(), LanternBeltRenderer::new);

    }

    /**
     * Defines meshes for only four model layers. Each createBodyLayer is passed as a supplier, so
     * it runs when Forge builds the layer definitions rather than during this call.
     */
    @SubscribeEvent
    public static void registerLayer(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(ModModelLayers.SWORDBEAM_LAYER, SwordBeamModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.FIRE_ROD_PROJECTILE_LAYER, FireRodProjectileModel::createBodyLayer);
        // HOOKSHOT_LAYER is the only hook layer defined here, even though three hook entity types
        // share HookEntityRenderer above.
        event.registerLayerDefinition(ModModelLayers.HOOKSHOT_LAYER, HookEntityModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.LON_LON_COW_LAYER, LonLonCowModel::createBodyLayer);
    }

    /**
     * Adds the HUD overlay that draws the magic meter.
     */
    @SubscribeEvent
    public static void registerGuiOverlays(RegisterGuiOverlaysEvent event) {
        // registerAboveAll places the meter above the vanilla HUD overlays. "magic_meter" becomes
        // the overlay id under the active mod's namespace.
        event.registerAboveAll("magic_meter", MagicMeterOverlay.MAGIC_METER);
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // The song menu key and the 15 ocarina tone keys.
        event.register(ModKeyMappings.OCARINA_SONG_MENU);
        // Registers each tone mapping in the iteration order of OCARINA_TONE_MAPPINGS. A key
        // mapping left out of that collection would not be registered and would not show on the
        // controls screen.
        ModKeyMappings.OCARINA_TONE_MAPPINGS.forEach(event::register);
    }
}
