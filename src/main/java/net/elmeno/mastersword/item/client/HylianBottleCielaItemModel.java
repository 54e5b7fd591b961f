/*
 * Supplies HylianBottleCielaItem's GeckoLib geometry, texture and animation locations; it reuses
 * the fairy-bottle geometry and fairy animation, so it renders like the coloured-fairy bottles
 * apart from its texture.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleCielaItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleCielaItemModel extends GeoModel<HylianBottleCielaItem> {
    @Override
    public ResourceLocation getModelResource(HylianBottleCielaItem animatable) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleCielaItem animatable) {
        // Each call returns a new location with the same value, whatever item instance is passed.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_ciela.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleCielaItem animatable) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
