/*
 * Draws a worn curio stack as a small lantern hanging on the entity, then a chain of two textured
 * quads set at right angles. render stacks a 190 rotation, an offset, an extra offset when
 * livingEntity.m_6047_() is true, a movement tilt from applySwingTransform, a 0.4 scale and three
 * small rotations, then hands the stack to the item renderer. renderChain then builds its own
 * offsets. render writes swingPartialTicks before applyShwingTransform reads it.
 */
package net.elmeno.mastersword.item.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

public class LanternBeltRenderer implements ICurioRenderer {

    private static final ResourceLocation CHAIN_TEXTURE = new ResourceLocation("mastersword", "textures/entity/chain.png");
    private final ItemRenderer itemRenderer;
    /**
     * Carries the partial tick of the current render call into applySwingTransform; it is
     * overwritten on every render, so it must be set before the tilt is computed.
     */
    private float swingPartialTicks;

    public LanternBeltRenderer() {
        // Looked up once here and reused for every lantern this instance draws.
        this.itemRenderer = Minecraft.m_91087_().m_91291_();
    }
    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slotContext,
                                                                          PoseStack matrixStack, RenderLayerParent<T, M> renderLayerParent,
                                                                          MultiBufferSource renderTypeBuffer, int light, float limbSwing,
                                                                          float limbSwingAmount, float partialTicks, float ageInTicks,
                                                                          float netHeadYaw, float headPitch) {
        LivingEntity livingEntity = slotContext.entity();

        // Render the lantern item first
        matrixStack.m_85836_();
        matrixStack.m_252781_(Axis.f_252529_.m_252977_(190F));
        matrixStack.m_85837_(-0.27, -0.85, 0.01);
        // The same extra offset (0, -0.20, -0.3) appears in renderChain, so both pieces shift
        // together; change both or they separate.
        if (livingEntity.m_6047_()) {
            matrixStack.m_85837_(0, -0.20, -0.3);
        }

        this.swingPartialTicks = partialTicks;
        applySwingTransform(matrixStack, livingEntity);
        // Scaling after the tilt shrinks the drawn item without changing the tilt angles.
        matrixStack.m_85841_(0.4F, 0.4F, 0.4F);

        matrixStack.m_252781_(Axis.f_252436_.m_252977_(50F));
        matrixStack.m_252781_(Axis.f_252403_.m_252977_(-5F));
        matrixStack.m_252781_(Axis.f_252529_.m_252977_(5F));
        // The final argument is the constant 1, and the entity's f_19853_ is passed as the level.
        itemRenderer.m_269128_(stack, ItemDisplayContext.FIXED, light, OverlayTexture.f_118083_,
                matrixStack, renderTypeBuffer, livingEntity.f_19853_, 1);
        matrixStack.m_85849_();

        // Now render the chain
        renderChain(livingEntity, matrixStack, renderTypeBuffer, light);
    }

    private void renderChain(LivingEntity livingEntity, PoseStack matrixStack,
                             MultiBufferSource bufferSource, int light) {
        matrixStack.m_85836_();
        matrixStack.m_252781_(Axis.f_252529_.m_252977_(190F));
        matrixStack.m_85837_(-0.15, -0.65, -0.02);
        if (livingEntity.m_6047_()) {
            matrixStack.m_85837_(0, -0.20, -0.3);
            matrixStack.m_252781_(Axis.f_252529_.m_252977_(20F));
        }

        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(CHAIN_TEXTURE));

        // These sizes give each quad x from -0.125 to 0.125 and y from -0.1 to 0.1, centred on the
        // current origin.
        float width = 0.25f;  // horizontal width of the chain
        float length = 0.20f; // vertical length of the chain

        // Front quad
        renderQuad(vertexConsumer, matrixStack.m_85850_(),
                -width / 2, -length / 2,  // bottom left (x, y)
                width / 2, length / 2,    // top right (x, y)
                light);

        // Side quad, turned 90 degrees
        matrixStack.m_252781_(Axis.f_252436_.m_252977_(90));
        // After the 90 rotation, this offset acts in the turned frame, moving the side quad away
        // from the front quad's centre.
        matrixStack.m_85837_(0.1, 0, -0.1);
        renderQuad(vertexConsumer, matrixStack.m_85850_(),
                -width / 2, -length / 2,
                width / 2, length / 2,
                light);

        matrixStack.m_85849_();
    }

    // Tilts the lantern based on the entity's movement since the last tick
    private void applySwingTransform(PoseStack matrixStack, LivingEntity livingEntity) {
        // When every f_1985x field equals its m_2018x() value, d0, d1 and d2 are zero, and only
        // the base tilt of 6 remains.
        double d0 = livingEntity.f_19854_ - livingEntity.m_20185_();
        double d1 = livingEntity.f_19855_ - livingEntity.m_20186_();
        double d2 = livingEntity.f_19856_ - livingEntity.m_20189_();
        // This interpolates from f_20884_ to f_20883_ by the partial tick. 0.017453292519943295 is pi/180,
        // converting the angle for sin and cos.
        float adjacent = livingEntity.f_20884_ + (livingEntity.f_20883_ - livingEntity.f_20884_) * swingPartialTicks;
        double d3 = Math.sin(adjacent * 0.017453292519943295);
        double d4 = -Math.cos(adjacent * 0.017453292519943295);

        // Example: d1 = 0.5 gives f3 = 5, while d1 = 4 gives 40, which is beyond the upper bound
        // 32 passed to m_14036_.
        float f3 = (float) d1 * 10.0F;
        f3 = Mth.m_14036_(f3, -6.0F, 32.0F);
        // With adjacent = 0, d3 = 0 and d4 = -1, so f4 = -d2 * 100 and f5 = -d0 * 100; d2 = -0.1
        // gives f4 = 10.
        float f4 = (float) (d0 * d3 + d2 * d4) * 100.0F;
        f4 = Mth.m_14036_(f4, 0.0F, 150.0F);
        float f5 = (float) (d0 * d4 - d2 * d3) * 100.0F;
        f5 = Mth.m_14036_(f5, -20.0F, 20.0F);

        // For f4 = 10 and f3 = 5, the first angle is 6 + 5 + 5 = 16; the second uses minus half of
        // f5.
        matrixStack.m_252781_(Axis.f_252529_.m_252977_(6.0F + f4 / 2.0F + f3));
        matrixStack.m_252781_(Axis.f_252403_.m_252977_(-f5 / 2.0F));
    }

    /**
     * Emits four vertices in the order (x1,y1), (x1,y2), (x2,y2), (x2,y1), placed with the
     * Matrix4f and Matrix3f taken from the pose.
     */
    private void renderQuad(VertexConsumer vertexConsumer, PoseStack.Pose matrixEntry,
                            float vertX1, float vertY1, float vertX2, float vertY2, int light) {
        Matrix4f matrix4f = matrixEntry.m_252922_();
        Matrix3f matrix3f = matrixEntry.m_252943_();

        // Each vertex passes 255 four times to m_6122_, an m_7421_ pair that follows its corner (0
        // for x1 or y1, 1 for x2 or y2), and (0, -1, 0) to m_252939_.
        vertexConsumer.m_252986_(matrix4f, vertX1, vertY1, 0.0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(0.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(matrix3f, 0.0f, -1.0f, 0.0f)
                .m_5752_();
        vertexConsumer.m_252986_(matrix4f, vertX1, vertY2, 0.0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(0.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(matrix3f, 0.0f, -1.0f, 0.0f)
                .m_5752_();
        vertexConsumer.m_252986_(matrix4f, vertX2, vertY2, 0.0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(1.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(matrix3f, 0.0f, -1.0f, 0.0f)
                .m_5752_();
        vertexConsumer.m_252986_(matrix4f, vertX2, vertY1, 0.0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(1.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(matrix3f, 0.0f, -1.0f, 0.0f)
                .m_5752_();
    }
}
