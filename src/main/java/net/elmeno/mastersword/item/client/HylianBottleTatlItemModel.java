/*
 * Names the GeckoLib files used to render HylianBottleTatlItem: shared bottle-fairy geometry,
 * shared fairy animation and a Tatl texture. No method looks at its argument.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleTatlItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleTatlItemModel extends GeoModel<HylianBottleTatlItem> {
    @Override
    public ResourceLocation getModelResource(HylianBottleTatlItem animatable) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleTatlItem animatable) {
        // Renaming or moving this PNG means changing only this path, since the other resources are
        // shared.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_tatl.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleTatlItem animatable) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
