/*
 * Tells GeckoLib which geometry, texture and animation files draw HylianBottleGreenFairyItem; the
 * geometry and animation are shared across the bottle-fairy models, while the texture is
 * green-specific.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleGreenFairyItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleGreenFairyItemModel extends GeoModel<HylianBottleGreenFairyItem> {
    @Override
    public ResourceLocation getModelResource(HylianBottleGreenFairyItem animatable) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleGreenFairyItem animatable) {
        // Each call builds a new ResourceLocation with the same value, regardless of which item
        // instance is asked about.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_green_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleGreenFairyItem animatable) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
