/*
 * Gives GeckoLib the file paths for the empty bottle block entity; unlike the fairy bottle models
 * it uses hylian_bottle.geo.json, but it keeps the fairy animation file.
 */
package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottleEmptyBlockEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleEmptyBlockModel extends GeoModel<HylianBottleEmptyBlockEntity> {

    @Override
    public ResourceLocation getModelResource(HylianBottleEmptyBlockEntity object) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleEmptyBlockEntity object) {
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleEmptyBlockEntity object) {
        // Shared with the fairy bottles, so an animation here plays on the plain bottle geometry.
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
