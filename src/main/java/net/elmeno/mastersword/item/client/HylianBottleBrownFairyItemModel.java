/*
 * Maps HylianBottleBrownFairyItem to its GeckoLib resources: the shared hylian_bottle_fairy
 * geometry, the shared fairy animation and a brown-fairy texture of its own.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleBrownFairyItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleBrownFairyItemModel extends GeoModel<HylianBottleBrownFairyItem> {
    @Override
    public ResourceLocation getModelResource(HylianBottleBrownFairyItem animatable) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleBrownFairyItem animatable) {
        // Only this path differs from the sibling bottle-fairy models; changing the shared
        // geometry or animation files changes every one of them.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_brown_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleBrownFairyItem animatable) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
