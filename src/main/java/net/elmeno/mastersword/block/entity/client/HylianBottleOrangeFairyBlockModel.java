package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottleOrangeFairyBlockEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the orange fairy bottle. It shares the fairy bottle geometry and animation,
 * and only the texture differs. Paths resolve in the "mastersword" namespace.
 */
public class HylianBottleOrangeFairyBlockModel extends GeoModel<HylianBottleOrangeFairyBlockEntity> {

    @Override
    public ResourceLocation getModelResource(HylianBottleOrangeFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleOrangeFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_orange_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleOrangeFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
