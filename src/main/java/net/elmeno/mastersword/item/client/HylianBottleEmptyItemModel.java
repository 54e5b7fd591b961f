/*
 * Gives GeckoLib the resources for HylianBottleEmptyItem: its own plain-bottle geometry and
 * texture, but the same fairy.animation.json the fairy bottles use, so edits to that animation
 * file reach the empty bottle as well.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleEmptyItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleEmptyItemModel extends GeoModel<HylianBottleEmptyItem> {
    @Override
    public ResourceLocation getModelResource(HylianBottleEmptyItem animatable) {
        // Not the fairy-bottle geometry the filled variants share.
        return new ResourceLocation("mastersword", "geo/hylian_bottle.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleEmptyItem animatable) {
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleEmptyItem animatable) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
