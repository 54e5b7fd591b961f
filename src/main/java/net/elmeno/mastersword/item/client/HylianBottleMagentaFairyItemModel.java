/*
 * Supplies the GeckoLib model, texture and animation locations for HylianBottleMagentaFairyItem,
 * all under the mastersword namespace. Each method returns a fixed path and ignores the item
 * instance passed in.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleMagentaFairyItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleMagentaFairyItemModel extends GeoModel<HylianBottleMagentaFairyItem> {
    @Override
    public ResourceLocation getModelResource(HylianBottleMagentaFairyItem animatable) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleMagentaFairyItem animatable) {
        // The magenta look comes only from this texture, painted onto the shared
        // hylian_bottle_fairy geometry and moved by fairy.animation.json.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_magenta_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleMagentaFairyItem animatable) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
