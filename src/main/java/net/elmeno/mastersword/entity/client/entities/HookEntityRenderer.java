/*
 * Draws a hookshot hook projectile as a textured model plus a chain of two crossed strips reaching
 * back to the shooting player's hand. m_7392_ finds a hand anchor from the player's body yaw and
 * from which side holds the item. It passes the hook-to-anchor offset to renderChain, which lays
 * out both strips through renderQuad, and then draws the hook model. storedRotations carries
 * orientation across frames, so a retracting hook keeps the angle it last had while flying.
 * Nothing is drawn unless the shooter is a Player.
 */
package net.elmeno.mastersword.entity.client.entities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.elmeno.mastersword.entity.client.ModModelLayers;
import net.elmeno.mastersword.entity.custom.HookshotHookProjectileEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import java.util.Map;
import java.util.WeakHashMap;

public class HookEntityRenderer extends EntityRenderer<HookshotHookProjectileEntity> {
    private static final ResourceLocation HOOK_TEXTURE = new ResourceLocation("mastersword", "textures/entity/hookentity.png");
    private static final ResourceLocation CHAIN_TEXTURE = new ResourceLocation("mastersword", "textures/entity/chain.png");
    private final HookEntityModel<HookshotHookProjectileEntity> model;
    /**
     * Built once per renderer from the chain texture; both strips in renderChain write into the
     * one buffer fetched for it.
     */
    private final RenderType CHAIN_LAYER = RenderType.m_110458_(CHAIN_TEXTURE);
    private final RenderType renderType;
    // Last yaw and pitch written for each hook while it was not retracting.
    private final Map<HookshotHookProjectileEntity, float[]> storedRotations = new WeakHashMap<>();

    public HookEntityRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
        this.model = new HookEntityModel<>(pContext.m_174023_(ModModelLayers.HOOKSHOT_LAYER));
        this.renderType = RenderType.m_110458_(HOOK_TEXTURE);
    }

    @Override
    protected int m_6086_(HookshotHookProjectileEntity pEntity, BlockPos pPos) {
        // Constant for every hook; the position argument is never read.
        return 15;
    }

    @Override
    public void m_7392_(HookshotHookProjectileEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pMatrixStack, MultiBufferSource pBuffer, int pPackedLight) {
        // The instanceof test is false for null, so a hook with no shooter skips both the chain
        // and the model.
        if (pEntity.getShootingPlayer() instanceof Player) {
            Player player = pEntity.getShootingPlayer();
            HumanoidArm mainArm = player.m_5737_();
            InteractionHand activeHand = pEntity.getActiveItemHand();
            // True exactly when the item sits in the right arm: right-armed with MAIN_HAND, or
            // left-armed with OFF_HAND. A left-armed player using MAIN_HAND gives false. The flag
            // later picks the anchor side, the chain tilt and the hook's x offset.
            boolean mainHandIsActive = (mainArm == HumanoidArm.RIGHT && activeHand == InteractionHand.MAIN_HAND) ||
                    (mainArm == HumanoidArm.LEFT && activeHand == InteractionHand.OFF_HAND);
            boolean isRetracting = pEntity.getShouldRetract();
            pMatrixStack.m_85836_();

            // Calculate the position based on body yaw and arm being used
            double bodyYawToRads = Math.toRadians(player.f_20883_);
            // The sign picks the side of the body, and the offset runs along the cos and sin of
            // the yaw in the XZ plane. With a yaw of 0, the right-arm case gives startX = player x
            // - 0.35 and startZ = player z.
            double radius = mainHandIsActive ? -0.35 : 0.35;
            double startX = player.m_20185_() + radius * Math.cos(bodyYawToRads);
            double startY = player.m_20188_() - 1.0;
            double startZ = player.m_20189_() + radius * Math.sin(bodyYawToRads);

            // Calculate the relative position
            float distanceX = (float) (startX - pEntity.m_20185_());
            float distanceY = (float) (startY - pEntity.m_20188_());
            float distanceZ = (float) (startZ - pEntity.m_20189_());

            // Render the chain using the calculated position
            pMatrixStack.m_85837_(0, 0.3, 0);
            renderChain(distanceX, distanceY, distanceZ, pPartialTicks, pEntity.f_19797_, pMatrixStack, pBuffer, pPackedLight, mainHandIsActive);
            pMatrixStack.m_85849_();

            // Render the hook entity
            pMatrixStack.m_85836_();
            if (!isRetracting) {
                // If throwing, rotate based on the shooter's yaw and pitch
                pMatrixStack.m_252781_(Axis.f_252436_.m_252977_(pEntityYaw - 180.0F));
                pMatrixStack.m_252781_(Axis.f_252529_.m_252977_(pEntity.getShooterPitch()));
                // Store these values for use during retraction
                storedRotations.put(pEntity, new float[]{pEntityYaw - 180.0F, pEntity.getShooterPitch()});
            } else {
                // Use stored yaw and pitch to maintain the hook's orientation during retraction
                float[] rotation = storedRotations.get(pEntity);
                // With no entry, as for a hook first rendered while already retracting, both
                // angles fall back to the values the flying branch uses.
                pMatrixStack.m_252781_(Axis.f_252436_.m_252977_(rotation != null ? rotation[0] : pEntityYaw - 180.0F));
                pMatrixStack.m_252781_(Axis.f_252529_.m_252977_(rotation != null ? rotation[1] : pEntity.getShooterPitch()));
            }
            // Adjust position to aim the hook's tip at the chain's end
            pMatrixStack.m_85837_(mainHandIsActive ? 0.14 : 0.15, -1.5, 0);
            pMatrixStack.m_85841_(2.0f, 1.2f, 2.0f);

            VertexConsumer vertexConsumer = pBuffer.m_6299_(this.renderType);
            this.model.m_7695_(pMatrixStack, vertexConsumer, pPackedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 0.3f);
            pMatrixStack.m_85849_();
        }
    }

    /**
     * x, y and z are the hook-to-anchor offset, and lengthXY is built from x and z only. The first
     * turn is -atan2(z, x) - π/2 and the second is -atan2(lengthXY, y) - π/2, so the strips, which
     * run along local z from 0 to length, reach the anchor.
     */
    public void renderChain(float x, float y, float z, float tickDelta, int age, PoseStack stack, MultiBufferSource provider, int light, Boolean mainHandIsActive) {
        float lengthXY = Mth.m_14116_(x * x + z * z);
        float squaredLength = x * x + y * y + z * z;
        float length = Mth.m_14116_(squaredLength);
        stack.m_85836_();

        // Calculate the correct rotation for the chain
        stack.m_252781_(Axis.f_252436_.m_252961_((float)-Math.atan2(z, x) - (float)Math.PI / 2f));
        stack.m_252781_(Axis.f_252529_.m_252961_((float)-Math.atan2(lengthXY, y) - (float)Math.PI / 2f));

        // Apply the Z-axis rotation based on whether the player is using the left or right arm
        stack.m_252781_(Axis.f_252403_.m_252977_(mainHandIsActive ? 25 : -25));
        // This inner pair offsets only the first strip. After it closes, the second strip gets a
        // further ±90 turn and the mirrored -0.015 x offset, so the two strips cross.
        stack.m_85836_();
        stack.m_85837_(0.015, -0.2, 0);

        VertexConsumer vertexConsumer = provider.m_6299_(CHAIN_LAYER);
        float minU = 0;
        float maxU = 0.1875f;
        // Both V ends slide by 0.01 per tick, smoothed by tickDelta, and maxV stays length/8 above
        // minV. With age 10, tickDelta 0.5 and length 8, minV = -0.105 and maxV = 0.895.
        float minV = 0 - ((age) + tickDelta) * 0.01f;
        float maxV = Mth.m_14116_(squaredLength) / 8 - ((age) + tickDelta) * 0.01f;
        // Both calls pass identical geometry and UVs; only the transform set up before each one
        // differs.
        renderQuad(vertexConsumer, stack.m_85850_(), 0.0f, 0.25f, Mth.m_14031_(2f * (float)Math.PI) * 0.125f, Mth.m_14089_(2f * (float)Math.PI) * 0.125f, 0, length, minU, maxU, minV, maxV, light);
        stack.m_85849_();
        stack.m_252781_(Axis.f_252403_.m_252977_(mainHandIsActive ? 90 : -90));
        stack.m_85837_(-0.015, -0.2, 0);
        renderQuad(vertexConsumer, stack.m_85850_(), 0.0f, 0.25f, Mth.m_14031_(2f * (float)Math.PI) * 0.125f, Mth.m_14089_(2f * (float)Math.PI) * 0.125f, 0, length, minU, maxU, minV, maxV, light);
        stack.m_85849_();
    }
    /**
     * Emits four corners in order: (x1, y1, startZ), (x1, y1, endZ), (x2, y2, endZ), (x2, y2,
     * startZ). V runs from minV at startZ to maxV at endZ, and U from minU to maxU. The startZ
     * corners pass 0, 0, 0, 255 to m_6122_ and the endZ corners pass 255, 255, 255, 255; all four
     * get the same normal arguments.
     */
    private void renderQuad(VertexConsumer vertexConsumer, PoseStack.Pose pose, float vertX1, float vertY1, float vertX2, float vertY2, float startZ, float endZ, float minU, float maxU, float minV, float maxV, int light) {
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();
        vertexConsumer
                .m_252986_(matrix4f, vertX1, vertY1, startZ)
                .m_6122_(0, 0, 0, 255)
                .m_7421_(minU, minV).m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(matrix3f, 0.0f, -1.0f, 0.0f)
                .m_5752_();
        vertexConsumer
                .m_252986_(matrix4f, vertX1, vertY1, endZ)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(minU, maxV)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(matrix3f, 0.0f, -1.0f, 0.0f)
                .m_5752_();
        vertexConsumer
                .m_252986_(matrix4f, vertX2, vertY2, endZ)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(maxU, maxV)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(matrix3f, 0.0f, -1.0f, 0.0f)
                .m_5752_();
        vertexConsumer
                .m_252986_(matrix4f, vertX2, vertY2, startZ)
                .m_6122_(0, 0, 0, 255)
                .m_7421_(maxU, minV)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(matrix3f, 0.0f, -1.0f, 0.0f)
                .m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(HookshotHookProjectileEntity pEntity) {
        return HookEntityRenderer.HOOK_TEXTURE;
    }
}
