/*
 * Draws the boomerang projectile as its carried item stack instead of a model. The stack is raised
 * slightly, turned to the entity's yaw and m_146909_ value, and spun about a third axis by an
 * angle that grows with the entity's tick count.
 */
package net.elmeno.mastersword.entity.client.entities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.elmeno.mastersword.entity.custom.BoomerangProjectileEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;

public class BoomerangRenderer extends EntityRenderer<BoomerangProjectileEntity> {
    /**
     * This path is only returned from m_5478_; the drawing below uses the entity's item stack, not
     * this texture.
     */
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("mastersword", "textures/item/boomerang.png");

    public BoomerangRenderer(EntityRendererProvider.Context pContext){
        super(pContext);
    }

    @Override
    protected int m_6086_(BoomerangProjectileEntity pEntity, BlockPos pPos) {
        // Returns 15 for every boomerang and every position.
        return 15;
    }

    @Override
    public void m_7392_(BoomerangProjectileEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        // Nothing is drawn while f_19797_ is 0 or 1; drawing starts at tick 2.
        if (pEntity.f_19797_ >= 2) {
            pPoseStack.m_85836_();
            pPoseStack.m_85837_(0, 0.2, 0);

            // A fixed 180 turn comes before the yaw rotation, so the yaw is applied on top of it.
            pPoseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));

            pPoseStack.m_252781_(Axis.f_252436_.m_252977_(pEntityYaw));
            pPoseStack.m_252781_(Axis.f_252529_.m_252977_(pEntity.m_146909_()));

            // An extra 90 about f_252529_ follows the m_146909_ rotation.
            pPoseStack.m_252781_(Axis.f_252529_.m_252977_(90));

            Minecraft mc = Minecraft.m_91087_();
            // Partial ticks are dropped when mc.m_91104_() is true. For example, f_19797_ = 10 and
            // pPartialTicks = 0.5 give time 10.5 and a spin argument of 525; with m_91104_() true
            // it stays at 500.
            float time = pEntity.f_19797_ + (mc.m_91104_() ? 0 : pPartialTicks);
            pPoseStack.m_252781_(Axis.f_252403_.m_252977_(time * 50));

            mc.m_91291_().m_269128_(pEntity.getStack(), ItemDisplayContext.FIXED, pPackedLight, OverlayTexture.f_118083_, pPoseStack, pBuffer, pEntity.m_9236_(), 1);
            pPoseStack.m_85849_();
        }
    }

    @Override
    public ResourceLocation m_5478_(BoomerangProjectileEntity pEntity) {
        return TEXTURE_LOCATION;
    }
}
