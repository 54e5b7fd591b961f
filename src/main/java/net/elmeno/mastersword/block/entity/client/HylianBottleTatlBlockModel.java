package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottleTatlBlockEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the tatl bottle. It shares the fairy bottle geometry and animation,
 * and only the texture differs. Paths resolve in the "mastersword" namespace.
 */
public class HylianBottleTatlBlockModel extends GeoModel<HylianBottleTatlBlockEntity> {

    @Override
    public ResourceLocation getModelResource(HylianBottleTatlBlockEntity object) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleTatlBlockEntity object) {
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_tatl.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleTatlBlockEntity object) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
