package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottleWhiteFairyBlockEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the white fairy bottle. It shares the fairy bottle geometry and animation,
 * and only the texture differs. Paths resolve in the "mastersword" namespace.
 */
public class HylianBottleWhiteFairyBlockModel extends GeoModel<HylianBottleWhiteFairyBlockEntity> {

    @Override
    public ResourceLocation getModelResource(HylianBottleWhiteFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleWhiteFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_white_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleWhiteFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
