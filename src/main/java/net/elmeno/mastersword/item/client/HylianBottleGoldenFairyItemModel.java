/*
 * Maps HylianBottleGoldenFairyItem to GeckoLib geometry, texture and animation files; only the
 * texture is its own, the geometry and fairy animation being shared with the other bottle-fairy
 * models.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleGoldenFairyItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleGoldenFairyItemModel extends GeoModel<HylianBottleGoldenFairyItem> {
    @Override
    public ResourceLocation getModelResource(HylianBottleGoldenFairyItem animatable) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleGoldenFairyItem animatable) {
        // Ignores the item argument, so all golden-fairy bottles share this one texture.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_golden_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleGoldenFairyItem animatable) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
