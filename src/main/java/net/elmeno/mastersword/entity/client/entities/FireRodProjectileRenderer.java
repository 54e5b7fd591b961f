package net.elmeno.mastersword.entity.client.entities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.elmeno.mastersword.entity.client.ModModelLayers;
import net.elmeno.mastersword.entity.custom.FireRodProjectileEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class FireRodProjectileRenderer extends EntityRenderer<FireRodProjectileEntity> {
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("mastersword", "textures/entity/fire_rod_projectile.png");
    private final FireRodProjectileModel<FireRodProjectileEntity> model;
    private final RenderType renderType;

    public FireRodProjectileRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager);
        // The model is baked once from FIRE_ROD_PROJECTILE_LAYER. The render type is also built
        // once and reused every frame.
        this.model = new FireRodProjectileModel<>(renderManager.m_174023_(ModModelLayers.FIRE_ROD_PROJECTILE_LAYER));
        this.f_114477_ = 0.25F;  // Shadow radius
        this.renderType = RenderType.m_110473_(TEXTURE_LOCATION);
    }

    /**
     * Renders an individual entity in world.
     *
     * @param pEntity       The entity instance to render
     * @param pEntityYaw    The yaw of the entity
     * @param pPartialTicks The partial-tick sample time
     * @param pPoseStack    The pose stack of the entity
     * @param pBuffer       The multi-buffer source used by the method
     * @param pPackedLight  The packed light of the entity in world
     */
    @Override
    public void m_7392_(FireRodProjectileEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        pPoseStack.m_85836_();
        // The flip, yaw and pitch are applied before the offset below, so that offset moves along
        // the rotated axes.
        pPoseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        pPoseStack.m_252781_(Axis.f_252436_.m_252977_(pEntityYaw));
        pPoseStack.m_252781_(Axis.f_252529_.m_252977_(pEntity.m_146909_()));

        pPoseStack.m_252880_(0.0F, -1.5F, 0.0F);  // Adjust this value to center the model vertically

        VertexConsumer vertexconsumer = pBuffer.m_6299_(this.renderType);
        // All three colour arguments are 1.0 and the last argument is 0.3F.
        this.model.m_7695_(pPoseStack, vertexconsumer, pPackedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 0.3F);
        pPoseStack.m_85849_();

        // This runs after m_85849_, so the base renderer sees the pose stack without the rotations
        // and offset applied above.
        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
    }

    @Override
    public ResourceLocation m_5478_(FireRodProjectileEntity pEntity) {
        return TEXTURE_LOCATION;
    }
}
