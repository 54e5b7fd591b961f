/*
 * Gives GeckoLib the file paths that draw the cyan fairy bottle block entity; geometry and
 * animation are shared with the other fairy bottles, and the texture is its own.
 */
package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottleCyanFairyBlockEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleCyanFairyBlockModel extends GeoModel<HylianBottleCyanFairyBlockEntity> {

    @Override
    public ResourceLocation getModelResource(HylianBottleCyanFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleCyanFairyBlockEntity object) {
        // Fixed path, so every cyan bottle entity shows this one texture.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_cyan_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleCyanFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
