/*
 * Renders the great fairy through GeckoLib with GreatFairyEntityModel. Two extra rotations, from
 * the entity's yaw and m_146909_ value, are applied to the pose stack before the inherited
 * rendering runs, and the reported texture is always the same.
 */
package net.elmeno.mastersword.entity.client.entities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.elmeno.mastersword.entity.custom.GreatFairyEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GreatFairyEntityRenderer extends GeoEntityRenderer<GreatFairyEntity> {


    public GreatFairyEntityRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new GreatFairyEntityModel());
    }

    @Override
    public ResourceLocation m_5478_(GreatFairyEntity animatable) {
        return new ResourceLocation("mastersword", "textures/entity/great_fairy.png");
    }

    @Override
    public void m_7392_(GreatFairyEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Render the entity
        poseStack.m_85836_();
        // The yaw is negated here, so 90 becomes -90. The unchanged entityYaw is still passed to
        // super below.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-entityYaw));

        poseStack.m_252781_(Axis.f_252529_.m_252977_(entity.m_146909_()));

        // super runs after both extra rotations are applied and before m_85849_, so it draws with
        // those rotations in place.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.m_85849_();
    }

    /**
     * The argument is cast to GreatFairyEntity, so any other GeoAnimatable type throws
     * ClassCastException. The result is the fixed great fairy texture.
     */
    public ResourceLocation getTextureLocation(GeoAnimatable geoAnimatable) {
        return m_5478_((GreatFairyEntity) geoAnimatable);
    }
}
