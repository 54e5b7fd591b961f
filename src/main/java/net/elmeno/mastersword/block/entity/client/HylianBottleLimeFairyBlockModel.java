package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottleLimeFairyBlockEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the lime fairy bottle. It shares the fairy bottle geometry and animation,
 * and only the texture differs. Paths resolve in the "mastersword" namespace.
 */
public class HylianBottleLimeFairyBlockModel extends GeoModel<HylianBottleLimeFairyBlockEntity> {

    @Override
    public ResourceLocation getModelResource(HylianBottleLimeFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleLimeFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_lime_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleLimeFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
