/*
 * Gives GeckoLib the geometry, texture and animation to draw a HylianBottleLimeFairyItem with,
 * each as a path in the mastersword namespace. The animatable argument is never read, so every
 * lime bottle looks the same.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleLimeFairyItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleLimeFairyItemModel extends GeoModel<HylianBottleLimeFairyItem> {
    @Override
    public ResourceLocation getModelResource(HylianBottleLimeFairyItem animatable) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleLimeFairyItem animatable) {
        // Only this texture path sets the lime bottle apart; the geometry and animation match the
        // other bottle models in this package.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_lime_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleLimeFairyItem animatable) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
