/*
 * Gives GeckoLib the geometry, texture and animation locations for HylianBottleHealingFairyItem;
 * it reuses the fairy-bottle geometry and fairy animation and differs from its siblings only in
 * texture.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleHealingFairyItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleHealingFairyItemModel extends GeoModel<HylianBottleHealingFairyItem> {
    @Override
    public ResourceLocation getModelResource(HylianBottleHealingFairyItem animatable) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleHealingFairyItem animatable) {
        // The argument goes unread, so every healing-fairy bottle renders with this texture.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_healing_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleHealingFairyItem animatable) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
