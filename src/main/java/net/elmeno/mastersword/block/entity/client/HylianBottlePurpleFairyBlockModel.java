package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottlePurpleFairyBlockEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the purple fairy bottle. It shares the fairy bottle geometry and animation,
 * and only the texture differs. Paths resolve in the "mastersword" namespace.
 */
public class HylianBottlePurpleFairyBlockModel extends GeoModel<HylianBottlePurpleFairyBlockEntity> {

    @Override
    public ResourceLocation getModelResource(HylianBottlePurpleFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "geo/hylian_bottle_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HylianBottlePurpleFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "textures/item/hylian_bottle_purple_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HylianBottlePurpleFairyBlockEntity object) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
