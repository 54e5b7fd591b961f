/*
 * Gives GeckoLib the healing fairy's files: shared fairy geometry and animation plus a
 * healing-specific texture. Every getter ignores its entity argument.
 */
package net.elmeno.mastersword.entity.client.entities;

import net.elmeno.mastersword.entity.custom.HealingFairyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HealingFairyModel extends GeoModel<HealingFairyEntity> {

    @Override
    public ResourceLocation getModelResource(HealingFairyEntity object) {
        return new ResourceLocation("mastersword", "geo/fairy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HealingFairyEntity object) {
        return new ResourceLocation("mastersword", "textures/entity/healing_fairy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HealingFairyEntity animatable) {
        return new ResourceLocation("mastersword", "animations/fairy.animation.json");
    }

}
