/*
 * Names the geometry, texture and animation files that GeckoLib uses for the green fairy bottle
 * block entity; geometry and animation are shared with the other fairy bottles.
 */
package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottleGreenFairyBlockEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleGreenFairyBlockModel extends GeoModel<HylianBottleGreenFairyBlockEntity> {

    @Override
    public ResourceLocation getModelResource(HylianBottleGreenFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleGreenFairyBlockEntity object) {
        // The only file that distinguishes the green bottle from the other fairy bottles.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_green_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleGreenFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
