/*
 * Points GeckoLib at the great fairy's geometry, texture and animation files. Each getter ignores
 * its entity argument and builds a new location on every call, so every great fairy gets the same
 * three paths.
 */
package net.elmeno.mastersword.entity.client.entities;

import net.elmeno.mastersword.entity.custom.GreatFairyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class GreatFairyEntityModel extends DefaultedEntityGeoModel<GreatFairyEntity> {

    public GreatFairyEntityModel() {
        // The base class gets the "great_fairy" path and true. The overrides below return explicit
        // paths under geo/, textures/entity/ and animations/.
        super(new ResourceLocation("mastersword", "great_fairy"), true);
    }

    @Override
    public ResourceLocation getModelResource(GreatFairyEntity object) {
        return new ResourceLocation("mastersword", "geo/great_fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GreatFairyEntity object) {
        return new ResourceLocation("mastersword", "textures/entity/great_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(GreatFairyEntity animatable) {
        return new ResourceLocation("mastersword", "animations/great_fairy.animation.json");
    }
}
