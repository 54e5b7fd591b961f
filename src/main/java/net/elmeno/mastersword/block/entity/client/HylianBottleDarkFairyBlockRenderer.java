/*
 * Draws the dark fairy bottle block entity with GeckoLib: the model supplies the file paths, an
 * auto-glowing layer is added on top, and the render type is chosen from the texture alone.
 */
package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottleDarkFairyBlockEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoBlockRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class HylianBottleDarkFairyBlockRenderer extends GeoBlockRenderer<HylianBottleDarkFairyBlockEntity> {

    public HylianBottleDarkFairyBlockRenderer(BlockEntityRendererProvider.Context context) {
        super(new HylianBottleDarkFairyBlockModel());
        // Added once in the constructor, so every draw by this renderer includes the glowing
        // layer.
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    public RenderType getRenderType(HylianBottleDarkFairyBlockEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // The render type depends only on the texture; the entity, buffers and partial tick do not
        // change it.
        return RenderType.m_110473_(texture);
    }
}
