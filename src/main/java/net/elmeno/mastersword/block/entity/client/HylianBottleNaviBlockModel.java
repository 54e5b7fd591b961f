package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottleNaviBlockEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the navi bottle. It shares the fairy bottle geometry and animation,
 * and only the texture differs. Paths resolve in the "mastersword" namespace.
 */
public class HylianBottleNaviBlockModel extends GeoModel<HylianBottleNaviBlockEntity> {

    @Override
    public ResourceLocation getModelResource(HylianBottleNaviBlockEntity object) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleNaviBlockEntity object) {
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_navi.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleNaviBlockEntity object) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
