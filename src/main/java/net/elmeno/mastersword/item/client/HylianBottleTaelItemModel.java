/*
 * Maps HylianBottleTaelItem to its GeckoLib geometry, texture and animation, all fixed paths in
 * the mastersword namespace. The item instance passed in plays no part in the result.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleTaelItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleTaelItemModel extends GeoModel<HylianBottleTaelItem> {
    @Override
    public ResourceLocation getModelResource(HylianBottleTaelItem animatable) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleTaelItem animatable) {
        // Only this texture is specific to Tael; the other two paths are the ones every bottle
        // model here returns.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_tael.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleTaelItem animatable) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
