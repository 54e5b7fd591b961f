/*
 * Tells GeckoLib which geometry, texture and animation files draw a HylianBottleOrangeFairyItem,
 * each a fixed path in the mastersword namespace. The animatable instance passed to each method is
 * never read.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleOrangeFairyItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleOrangeFairyItemModel extends GeoModel<HylianBottleOrangeFairyItem> {
    @Override
    public ResourceLocation getModelResource(HylianBottleOrangeFairyItem animatable) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleOrangeFairyItem animatable) {
        // Swapping this texture is all that separates the orange bottle from the other bottle
        // models, which share geometry and animation.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_orange_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleOrangeFairyItem animatable) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
