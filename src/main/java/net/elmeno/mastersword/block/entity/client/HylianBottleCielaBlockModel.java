/*
 * Supplies GeckoLib with the geometry, texture and animation paths for the Ciela bottle block
 * entity; only the texture path sets it apart from the other fairy bottles.
 */
package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottleCielaBlockEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HylianBottleCielaBlockModel extends GeoModel<HylianBottleCielaBlockEntity> {

    @Override
    public ResourceLocation getModelResource(HylianBottleCielaBlockEntity object) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottleCielaBlockEntity object) {
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_ciela.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottleCielaBlockEntity object) {
        // The same fairy animation file that the empty bottle model also uses.
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
