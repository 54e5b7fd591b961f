package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottleLeafBlockEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the leaf bottle. It shares the fairy bottle geometry and animation,
 * and only the texture differs. Paths resolve in the "mastersword" namespace.
 */
public class HylianBottleLeafBlockModel extends GeoModel<HylianBottleLeafBlockEntity> {

    @Override
    public ResourceLocation getModelResource(HylianBottleLeafBlockEntity object) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleLeafBlockEntity object) {
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_leaf.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleLeafBlockEntity object) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
