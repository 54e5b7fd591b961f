package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottleMagentaFairyBlockEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the magenta fairy bottle. It shares the fairy bottle geometry and animation,
 * and only the texture differs. Paths resolve in the "mastersword" namespace.
 */
public class HylianBottleMagentaFairyBlockModel extends GeoModel<HylianBottleMagentaFairyBlockEntity> {

    @Override
    public ResourceLocation getModelResource(HylianBottleMagentaFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleMagentaFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_magenta_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleMagentaFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
