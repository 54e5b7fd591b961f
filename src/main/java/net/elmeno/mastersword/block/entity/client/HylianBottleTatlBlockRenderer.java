/*
 * Renders the Tatl bottle block entity with GeckoLib, taking its geometry and textures from the
 * model passed to the superclass and then drawing an auto-glowing layer over it. The override
 * below picks the render type from the texture alone.
 */
package net.elmeno.mastersword.block.entity.client;

import net.elmeno.mastersword.block.entity.HylianBottleTatlBlockEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoBlockRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class HylianBottleTatlBlockRenderer extends GeoBlockRenderer<HylianBottleTatlBlockEntity> {
    public HylianBottleTatlBlockRenderer(BlockEntityRendererProvider.Context rendererProvider){
        super(new HylianBottleTatlBlockModel());
        // The layer shares this renderer and its model, so both passes draw the same geometry and
        // animation state.
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    /**
     * The entity, buffer source and partial tick are ignored, so every frame of every bottle gets
     * the RenderType that m_110473_ builds from the texture.
     */
    @Override
    public RenderType getRenderType(HylianBottleTatlBlockEntity animatable, ResourceLocation texture,
                                    @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(texture);
    }
}
