/*
 * Gives GeckoLib the geometry, texture and animation files for BombchuItem in the "mastersword"
 * namespace; the argument is ignored, so every instance uses the same three files.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.BombchuItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BombchuItemModel extends GeoModel<BombchuItem> {
    @Override
    public ResourceLocation getModelResource(BombchuItem animatable) {
        return new ResourceLocation("mastersword", "geo/bombchu.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BombchuItem animatable) {
        // Read from textures/entity/, unlike the item-folder textures of the bottle models.
        return new ResourceLocation("mastersword", "textures/entity/bombchu.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BombchuItem animatable) {
        return new ResourceLocation("mastersword", "animations/bombchu.animation.json");
    }
}
