/*
 * Tells GeckoLib which geometry, texture and animation files draw the brown fairy bottle block
 * entity, reusing the shared fairy bottle geometry and animation.
 */
package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottleBrownFairyBlockEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleBrownFairyBlockModel extends GeoModel<HylianBottleBrownFairyBlockEntity> {

    @Override
    public ResourceLocation getModelResource(HylianBottleBrownFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleBrownFairyBlockEntity object) {
        // The only path unique to this model; a new ResourceLocation is built on every call.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_brown_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleBrownFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
