/*
 * Returns the GeckoLib resources for HylianBottlePurpleFairyItem: the shared bottle-fairy
 * geometry, the shared fairy animation and a purple texture. Each is a constant path and the
 * animatable is ignored.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottlePurpleFairyItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottlePurpleFairyItemModel extends GeoModel<HylianBottlePurpleFairyItem> {
    @Override
    public ResourceLocation getModelResource(HylianBottlePurpleFairyItem animatable) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottlePurpleFairyItem animatable) {
        // Because the geometry is shared, this image has to follow the UV layout of
        // hylian_bottle_fairy.geo.json.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_purple_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottlePurpleFairyItem animatable) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
