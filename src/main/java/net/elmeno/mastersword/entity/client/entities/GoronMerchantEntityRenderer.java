/*
 * Renders goron merchants through GeckoLib with GoronMerchantEntityModel and reports one fixed
 * texture for every merchant.
 */
package net.elmeno.mastersword.entity.client.entities;

import net.elmeno.mastersword.entity.custom.GoronMerchantEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GoronMerchantEntityRenderer extends GeoEntityRenderer<GoronMerchantEntity> {


    public GoronMerchantEntityRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new GoronMerchantEntityModel());
    }

    @Override
    public ResourceLocation m_5478_(GoronMerchantEntity animatable) {
        return new ResourceLocation("mastersword", "textures/entity/goron_merchant.png");
    }

    /**
     * The argument is cast to GoronMerchantEntity, so any other GeoAnimatable type throws
     * ClassCastException. Since m_5478_ ignores its argument, the result is always the merchant
     * texture.
     */
    public ResourceLocation getTextureLocation(GeoAnimatable geoAnimatable) {
        return m_5478_((GoronMerchantEntity) geoAnimatable);
    }
}
