/*
 * Points GeckoLib at the goron merchant's geometry, texture and animation files. Each getter
 * ignores its entity argument and builds a new location on every call, so every merchant gets the
 * same three paths.
 */
package net.elmeno.mastersword.entity.client.entities;

import net.elmeno.mastersword.entity.custom.GoronMerchantEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class GoronMerchantEntityModel extends DefaultedEntityGeoModel<GoronMerchantEntity> {

    public GoronMerchantEntityModel() {
        // The base class gets the "goron" path and true. The three overrides below return their
        // own paths, all of which use "goron_merchant".
        super(new ResourceLocation("mastersword", "goron"), true);
    }

    @Override
    public ResourceLocation getModelResource(GoronMerchantEntity object) {
        return new ResourceLocation("mastersword", "geo/goron_merchant.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GoronMerchantEntity object) {
        return new ResourceLocation("mastersword", "textures/entity/goron_merchant.png");
    }

    @Override
    public ResourceLocation getAnimationResource(GoronMerchantEntity animatable) {
        return new ResourceLocation("mastersword", "animations/goron_merchant.animation.json");
    }
}
