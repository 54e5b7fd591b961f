/*
 * Renders HylianBottleHealingFairyBlockEntity with GeckoLib: the GeoBlockRenderer base draws
 * geometry and animation from the HylianBottleHealingFairyBlockModel, a glowing layer draws after
 * it, and getRenderType picks the render type from the texture.
 */
package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottleHealingFairyBlockEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoBlockRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class HylianBottleHealingFairyBlockRenderer extends GeoBlockRenderer<HylianBottleHealingFairyBlockEntity> {
    public HylianBottleHealingFairyBlockRenderer(BlockEntityRendererProvider.Context context) {
        super(new HylianBottleHealingFairyBlockModel());
        // Added once per renderer, so the glowing pass follows the base model for each block
        // entity it handles.
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    /**
     * Returns RenderType.m_110473_ of the texture; the other arguments, including the nullable
     * bufferSource, never change what comes back.
     */
    @Override
    public RenderType getRenderType(HylianBottleHealingFairyBlockEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(texture);
    }
}
