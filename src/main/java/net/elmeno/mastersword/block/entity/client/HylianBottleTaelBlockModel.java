package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottleTaelBlockEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the tael bottle. It shares the fairy bottle geometry and animation,
 * and only the texture differs. Paths resolve in the "mastersword" namespace.
 */
public class HylianBottleTaelBlockModel extends GeoModel<HylianBottleTaelBlockEntity> {

    @Override
    public ResourceLocation getModelResource(HylianBottleTaelBlockEntity object) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleTaelBlockEntity object) {
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_tael.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleTaelBlockEntity object) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
