/*
 * Supplies GeckoLib with the geometry, texture and animation paths for the golden fairy bottle
 * block entity; everything except the texture matches the other fairy bottle models.
 */
package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottleGoldenFairyBlockEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleGoldenFairyBlockModel extends GeoModel<HylianBottleGoldenFairyBlockEntity> {

    @Override
    public ResourceLocation getModelResource(HylianBottleGoldenFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleGoldenFairyBlockEntity object) {
        // Fixed path; the entity argument does not affect which texture is returned.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_golden_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleGoldenFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
