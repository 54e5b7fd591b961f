/*
 * Resolves the GeckoLib geometry, texture and animation for HylianBottleNeriItem as constant
 * mastersword paths. The argument is not consulted, and a new ResourceLocation is built on each
 * call.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleNeriItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleNeriItemModel extends GeoModel<HylianBottleNeriItem> {
    @Override
    public ResourceLocation getModelResource(HylianBottleNeriItem animatable) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleNeriItem animatable) {
        // This is the only path here that is not shared with the other bottle models in this
        // package.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_neri.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleNeriItem animatable) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
