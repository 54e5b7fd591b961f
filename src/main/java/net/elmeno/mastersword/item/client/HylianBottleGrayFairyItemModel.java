/*
 * Supplies GeckoLib with HylianBottleGrayFairyItem's model, texture and animation paths in the
 * "mastersword" namespace, reusing the bottle-fairy geometry and fairy animation.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleGrayFairyItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleGrayFairyItemModel extends GeoModel<HylianBottleGrayFairyItem> {
    @Override
    public ResourceLocation getModelResource(HylianBottleGrayFairyItem animatable) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleGrayFairyItem animatable) {
        // The gray texture is the only per-variant file; changing the shared geometry or animation
        // affects this bottle along with the others.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_gray_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleGrayFairyItem animatable) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
