/*
 * Gives GeckoLib the geometry, texture and animation files for HylianBottleBlackFairyItem. The
 * geometry and animation are shared with the other bottle-fairy models in this package, so only
 * the texture path tells this variant apart.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleBlackFairyItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleBlackFairyItemModel extends GeoModel<HylianBottleBlackFairyItem> {
    @Override
    public ResourceLocation getModelResource(HylianBottleBlackFairyItem animatable) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleBlackFairyItem animatable) {
        // The argument is unused, so every black-fairy bottle gets this texture.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_black_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleBlackFairyItem animatable) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
