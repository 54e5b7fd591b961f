/*
 * Points GeckoLib at fixed geometry, texture and animation files in the mastersword namespace for
 * the bombchu entity. Each getter ignores its argument, so every bombchu shares the same three
 * resources.
 */
package net.elmeno.mastersword.entity.client.entities;

import net.elmeno.mastersword.entity.custom.BombchuEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BombchuModel extends GeoModel<BombchuEntity> {
    @Override
    public ResourceLocation getModelResource(BombchuEntity animatable) {
        // The path resolves under the namespace's assets folder.
        return new ResourceLocation("mastersword", "geo/bombchu.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BombchuEntity animatable) {
        return new ResourceLocation("mastersword", "textures/entity/bombchu.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BombchuEntity animatable) {
        return new ResourceLocation("mastersword", "animations/bombchu.animation.json");
    }
}
