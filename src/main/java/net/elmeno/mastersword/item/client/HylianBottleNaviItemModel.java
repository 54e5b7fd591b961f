/*
 * Points GeckoLib at the files used to render HylianBottleNaviItem: a geometry and animation
 * shared with the other bottle models here, plus a texture of its own. No method reads its
 * argument.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleNaviItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleNaviItemModel extends GeoModel<HylianBottleNaviItem> {
    @Override
    public ResourceLocation getModelResource(HylianBottleNaviItem animatable) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleNaviItem animatable) {
        // The texture must fit the UV layout of hylian_bottle_fairy.geo.json, since that geometry
        // is reused.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_navi.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleNaviItem animatable) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
