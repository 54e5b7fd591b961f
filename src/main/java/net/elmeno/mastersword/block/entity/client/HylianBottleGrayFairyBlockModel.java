/*
 * Tells GeckoLib how to draw the gray fairy bottle block entity by naming its geometry, texture
 * and animation files; only the texture is specific to it.
 */
package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottleGrayFairyBlockEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleGrayFairyBlockModel extends GeoModel<HylianBottleGrayFairyBlockEntity> {

    @Override
    public ResourceLocation getModelResource(HylianBottleGrayFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleGrayFairyBlockEntity object) {
        // A new ResourceLocation on each call, always this same gray texture.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_gray_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleGrayFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
