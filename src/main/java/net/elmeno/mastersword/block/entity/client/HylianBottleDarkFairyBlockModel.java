/*
 * Supplies the geometry, texture and animation paths that GeckoLib needs for the dark fairy bottle
 * block entity; HylianBottleDarkFairyBlockRenderer builds its drawing on this model.
 */
package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottleDarkFairyBlockEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleDarkFairyBlockModel extends GeoModel<HylianBottleDarkFairyBlockEntity> {

    @Override
    public ResourceLocation getModelResource(HylianBottleDarkFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleDarkFairyBlockEntity object) {
        // This texture is what the dark fairy renderer receives when it picks its render type.
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_dark_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleDarkFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
