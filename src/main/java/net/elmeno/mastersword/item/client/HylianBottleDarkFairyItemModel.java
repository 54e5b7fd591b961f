/*
 * Gives GeckoLib the geometry, texture and animation locations for HylianBottleDarkFairyItem.
 * HylianBottleDarkFairyItemRenderer builds its renderer on this model and adds a glow layer over
 * what it supplies.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleDarkFairyItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleDarkFairyItemModel extends GeoModel<HylianBottleDarkFairyItem> {
    @Override
    public ResourceLocation getModelResource(HylianBottleDarkFairyItem animatable) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleDarkFairyItem animatable) {
        // Uses the shared fairy-bottle geometry and animation; only this texture path is specific
        // to the dark fairy.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_dark_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleDarkFairyItem animatable) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
