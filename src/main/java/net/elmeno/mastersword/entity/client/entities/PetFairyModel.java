/*
 * Gives GeckoLib fixed resource locations for pet fairies: one geometry file, the cyan texture and
 * one animation file, for every entity, since none of the three methods reads its argument. Each
 * call builds a new ResourceLocation.
 */
package net.elmeno.mastersword.entity.client.entities;

import net.elmeno.mastersword.entity.custom.BasePetFairyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PetFairyModel extends GeoModel<BasePetFairyEntity> {

    @Override
    public ResourceLocation getModelResource(BasePetFairyEntity animatable) {
        return new ResourceLocation("mastersword", "geo/fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BasePetFairyEntity animatable) {
        return new ResourceLocation("mastersword", "textures/entity/cyan_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BasePetFairyEntity animatable) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }
}
