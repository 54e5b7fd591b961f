/*
 * Draws a thrown boomerang by handing the entity's own item stack to the client's item renderer in
 * the FIXED context. The stack is turned by a fixed 180, the entity yaw, its pitch and a fixed 90,
 * then spun about a third axis by 50 times its age counter. Nothing is drawn while f_19797_ is
 * below 2, and m_7392_ never reads TEXTURE_LOCATION.
 */
package net.elmeno.mastersword.entity.client.entities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.elmeno.mastersword.entity.custom.MagicBoomerangProjectileEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;

public class MagicBoomerangRenderer extends EntityRenderer<MagicBoomerangProjectileEntity> {
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("mastersword", "textures/item/magic_boomerang.png");

    public MagicBoomerangRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    @Override
    protected int m_6086_(MagicBoomerangProjectileEntity pEntity, BlockPos pPos) {
        return 15;
    }

    @Override
    public void m_7392_(MagicBoomerangProjectileEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        // Only values 0 and 1 are skipped; from 2 on, every frame draws.
        if (pEntity.f_19797_ >= 2) { 
            pPoseStack.m_85836_();
            pPoseStack.m_85837_(0, 0.2, 0);
            pPoseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f));
            pPoseStack.m_252781_(Axis.f_252436_.m_252977_(pEntityYaw));
            pPoseStack.m_252781_(Axis.f_252529_.m_252977_(pEntity.m_146909_()));
            pPoseStack.m_252781_(Axis.f_252529_.m_252977_(90.0f));
            Minecraft mc = Minecraft.m_91087_();
            // The partial tick is added only while m_91104_ is false; otherwise the spin holds at
            // a whole-tick angle. For example, f_19797_ 10 with partial 0.4 gives 10.4 and an
            // angle of 520, or 500 when m_91104_ is true.
            float time = pEntity.f_19797_ + (mc.m_91104_() ? 0f : pPartialTicks);
            pPoseStack.m_252781_(Axis.f_252403_.m_252977_(time * 50));
            mc.m_91291_().m_269128_(pEntity.getStack(), ItemDisplayContext.FIXED, pPackedLight, OverlayTexture.f_118083_, pPoseStack, pBuffer, pEntity.m_9236_(), 1);
            pPoseStack.m_85849_();
        }
    }

    @Override
    public ResourceLocation m_5478_(MagicBoomerangProjectileEntity pEntity) {
        return MagicBoomerangRenderer.TEXTURE_LOCATION;
    }
}
