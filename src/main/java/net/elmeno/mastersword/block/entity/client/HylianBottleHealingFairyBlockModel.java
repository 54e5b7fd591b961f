/*
 * Supplies GeckoLib with the geometry, texture and animation paths for the healing fairy bottle
 * block entity; only its texture differs from the other fairy bottle models in this package.
 */
package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottleHealingFairyBlockEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleHealingFairyBlockModel extends GeoModel<HylianBottleHealingFairyBlockEntity> {

    @Override
    public ResourceLocation getModelResource(HylianBottleHealingFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleHealingFairyBlockEntity object) {
        // Fixed path, so every healing fairy bottle entity shows this one texture.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_healing_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleHealingFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
