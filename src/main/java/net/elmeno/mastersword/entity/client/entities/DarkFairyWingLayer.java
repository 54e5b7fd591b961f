/*
 * Re-renders a pet fairy's baked model through the owning renderer, tinted with a colour that
 * cycles through three dark tones. Each step blends linearly into the next tone, and the last tone
 * blends back into the first.
 */
package net.elmeno.mastersword.entity.client.entities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.elmeno.mastersword.entity.custom.BasePetFairyEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class DarkFairyWingLayer extends GeoRenderLayer<BasePetFairyEntity> {


    /**
     * Each row is an RGB triple in the 0 to 1 range. Row order sets the cycle order, and the row
     * count sets where the index wraps.
     */
    private static final float[][] DARK_LINK_COLORS = {
            {0.05f, 0.05f, 0.05f},
            {0.2f, 0.2f, 0.2f},
            {0.5f, 0.0f, 0.0f}
    };

    public DarkFairyWingLayer(GeoRenderer<BasePetFairyEntity> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, BasePetFairyEntity animatable, BakedGeoModel bakedModel,
                       RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
                       float partialTick, int packedLight, int packedOverlay) {


        // Dividing by 10 makes each blend take 10 ticks, so a full cycle takes 30. For example,
        // f_19797_ = 25 with partialTick 0 gives time 2.5, index 2, nextIndex 0 and t 0.5. That
        // yields red 0.25, green 0.025 and blue 0.025.
        float time = (animatable.f_19797_ + partialTick) / 10.0f;
        int colorCount = DARK_LINK_COLORS.length;
        float segment = time % colorCount;
        int index = (int) segment;
        // The modulo wraps index 2 to 0, so the third tone blends back into the first.
        int nextIndex = (index + 1) % colorCount;
        float t = segment - index;

        float[] current = DARK_LINK_COLORS[index];
        float[] next = DARK_LINK_COLORS[nextIndex];

        float red = lerp(current[0], next[0], t);
        float green = lerp(current[1], next[1], t);
        float blue = lerp(current[2], next[2], t);

        // Alpha is fixed at 1.0 and the overlay is fixed. The vertex buffer is fetched from
        // bufferSource for renderType rather than taken from the buffer parameter.
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, renderType,
                bufferSource.m_6299_(renderType), partialTick,
                packedLight, OverlayTexture.f_118083_,
                red, green, blue, 1.0f);
    }

    /**
     * t = 0 returns start and t = 1 returns end; values in between blend linearly.
     */
    private float lerp(float start, float end, float t) {
        return start + t * (end - start);
    }
}
