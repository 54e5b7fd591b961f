/*
 * Gives GeckoLib the geometry, texture and animation for HylianBottleWhiteFairyItem as constant
 * mastersword paths. The animatable argument is unused, so all white bottles render alike.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleWhiteFairyItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleWhiteFairyItemModel extends GeoModel<HylianBottleWhiteFairyItem> {
    @Override
    public ResourceLocation getModelResource(HylianBottleWhiteFairyItem animatable) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleWhiteFairyItem animatable) {
        // The white bottle differs from the other bottle models only by this texture; geometry and
        // animation are the common ones.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_white_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleWhiteFairyItem animatable) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
