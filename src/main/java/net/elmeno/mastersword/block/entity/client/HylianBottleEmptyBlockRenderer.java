/*
 * Renders HylianBottleEmptyBlockEntity with GeckoLib: the GeoBlockRenderer base draws geometry and
 * animation from a HylianBottleEmptyBlockModel, and getRenderType picks the render type from the
 * texture.
 */
package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottleEmptyBlockEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class HylianBottleEmptyBlockRenderer extends GeoBlockRenderer<HylianBottleEmptyBlockEntity> {
    public HylianBottleEmptyBlockRenderer(BlockEntityRendererProvider.Context context) {
        // No render layer is added after super, so only the base model pass is drawn, with no
        // glowing pass on top.
        super(new HylianBottleEmptyBlockModel());
    }

    /**
     * Built from the texture alone; the nullable bufferSource is left untouched.
     */
    @Override
    public RenderType getRenderType(HylianBottleEmptyBlockEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(texture);
    }
}
