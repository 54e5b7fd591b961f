/*
 * Tells GeckoLib where HylianBottleCyanFairyItem's geometry, texture and animation live; the
 * geometry and animation files are the ones every bottle-fairy model here uses.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleCyanFairyItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleCyanFairyItemModel extends GeoModel<HylianBottleCyanFairyItem> {
    @Override
    public ResourceLocation getModelResource(HylianBottleCyanFairyItem animatable) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleCyanFairyItem animatable) {
        // The cyan texture is the only per-variant resource; renaming that PNG means changing this
        // string too.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_cyan_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleCyanFairyItem animatable) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
