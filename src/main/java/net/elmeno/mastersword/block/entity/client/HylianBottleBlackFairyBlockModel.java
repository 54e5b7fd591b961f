/*
 * Points GeckoLib at the geometry, texture and animation files for the black fairy bottle block
 * entity; only the texture differs from the other fairy bottle models here.
 */
package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottleBlackFairyBlockEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleBlackFairyBlockModel extends GeoModel<HylianBottleBlackFairyBlockEntity> {

    @Override
    public ResourceLocation getModelResource(HylianBottleBlackFairyBlockEntity object) {
        // Shared fairy bottle geometry; the result is the same for whichever entity is passed in.
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleBlackFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_black_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleBlackFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
