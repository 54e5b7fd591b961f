/*
 * Draws a sword beam projectile as a SwordBeamModel turned to the entity's yaw and pitch, then
 * hands off to the base renderer. The model and its render type are built once in the constructor,
 * from SWORDBEAM_LAYER and the beam texture, and m_7392_ reuses them on every frame.
 */
package net.elmeno.mastersword.entity.client.entities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.elmeno.mastersword.entity.client.ModModelLayers;
import net.elmeno.mastersword.entity.custom.SwordBeamProjectileEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class SwordBeamRenderer extends EntityRenderer<SwordBeamProjectileEntity> {
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("mastersword", "textures/entity/swordbeam.png");
    private final SwordBeamModel<SwordBeamProjectileEntity> model;
    private final RenderType renderType;

    public SwordBeamRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
        this.model = new SwordBeamModel<>(pContext.m_174023_(ModModelLayers.SWORDBEAM_LAYER));
        this.f_114477_ = 0.25f;
        this.renderType = RenderType.m_110473_(TEXTURE_LOCATION);
    }

    @Override
    public void m_7392_(SwordBeamProjectileEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        pPoseStack.m_85836_();
        // The fixed 180 and the entity yaw are two turns about the same axis, so they add: a yaw
        // of 30 gives 210.
        pPoseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f));
        pPoseStack.m_252781_(Axis.f_252436_.m_252977_(pEntityYaw));
        pPoseStack.m_252781_(Axis.f_252529_.m_252977_(pEntity.m_146909_()));
        // Comes after the turns, so the -1.5 shift follows the turned axes rather than the
        // world's.
        pPoseStack.m_252880_(0.0f, -1.5f, 0.0f);

        VertexConsumer vertexConsumer = pBuffer.m_6299_(this.renderType);
        this.model.m_7695_(pPoseStack, vertexConsumer, pPackedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 0.3f);
        pPoseStack.m_85849_();
        // Called after m_85849_, so the base renderer receives the stack in the state the caller
        // passed in.
        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
    }

    @Override
    public ResourceLocation m_5478_(SwordBeamProjectileEntity pEntity) {
        return TEXTURE_LOCATION;
    }
}
