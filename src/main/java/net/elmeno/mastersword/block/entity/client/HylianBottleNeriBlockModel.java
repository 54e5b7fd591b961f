package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottleNeriBlockEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the neri bottle. It shares the fairy bottle geometry and animation,
 * and only the texture differs. Paths resolve in the "mastersword" namespace.
 */
public class HylianBottleNeriBlockModel extends GeoModel<HylianBottleNeriBlockEntity> {

    @Override
    public ResourceLocation getModelResource(HylianBottleNeriBlockEntity object) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleNeriBlockEntity object) {
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_neri.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleNeriBlockEntity object) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
