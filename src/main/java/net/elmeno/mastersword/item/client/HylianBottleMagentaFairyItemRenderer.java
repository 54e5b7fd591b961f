package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleMagentaFairyItem;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class HylianBottleMagentaFairyItemRenderer extends GeoItemRenderer<HylianBottleMagentaFairyItem> {
    public HylianBottleMagentaFairyItemRenderer() {
        super(new HylianBottleMagentaFairyItemModel());

        // The glowing layer looks for a texture beside the base one with a _glowmask suffix, e.g.
        // hylian_bottle_magenta_fairy_glowmask.png.
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    /**
     * The render type depends only on the texture. The animatable, buffer source and partial tick
     * are ignored.
     */
    @Override
    public RenderType getRenderType(HylianBottleMagentaFairyItem animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(texture);
    }
}
