/*
 * Gives GeckoLib a fixed Sheikah fairy geometry and texture, and reuses the same animation file as
 * PetFairyModel, so both fairy models share one animation definition. No method reads its
 * argument, and each call builds a new ResourceLocation.
 */
package net.elmeno.mastersword.entity.client.entities;

import net.elmeno.mastersword.entity.custom.BasePetFairyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SheikahFairyModel extends GeoModel<BasePetFairyEntity> {
    @Override
    public ResourceLocation getModelResource(BasePetFairyEntity object) {
        return new ResourceLocation("mastersword", "geo/sheikah_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BasePetFairyEntity object) {
        return new ResourceLocation("mastersword", "textures/entity/sheikah_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BasePetFairyEntity animatable) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
