/*
 * Provides GeckoLib with HylianBottleLeafItem's geometry, texture and animation; although its
 * texture is named for a leaf rather than a fairy, it uses the same fairy-bottle geometry and
 * fairy animation as the fairy variants.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleLeafItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleLeafItemModel extends GeoModel<HylianBottleLeafItem> {
    @Override
    public ResourceLocation getModelResource(HylianBottleLeafItem animatable) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleLeafItem animatable) {
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_leaf.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleLeafItem animatable) {
        // Shared fairy animation; editing that file changes this bottle too.
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
