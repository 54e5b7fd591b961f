/*
 * Supplies GeckoLib with the bombchu's geometry, texture and animation locations in the
 * mastersword namespace. Each getter ignores its entity argument and builds a new ResourceLocation
 * on every call, so all bombchus get the same three paths.
 */
package net.elmeno.mastersword.entity.client.entities;

import net.elmeno.mastersword.entity.custom.BombchuEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BombchuEntityModel extends GeoModel<BombchuEntity> {

    @Override
    public ResourceLocation getModelResource(BombchuEntity object) {
        return new ResourceLocation("mastersword", "geo/bombchu.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BombchuEntity object) {
        return new ResourceLocation("mastersword", "textures/entity/bombchu.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BombchuEntity animatable) {
        return new ResourceLocation("mastersword", "animations/bombchu.animation.json");
    }
}
