package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleGoldenFairyItem;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class HylianBottleGoldenFairyItemRenderer extends GeoItemRenderer<HylianBottleGoldenFairyItem> {
    public HylianBottleGoldenFairyItemRenderer() {
        super(new HylianBottleGoldenFairyItemModel());

        // The glowing layer looks for a texture beside the base one with a _glowmask suffix, e.g.
        // hylian_bottle_golden_fairy_glowmask.png.
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    /**
     * The render type depends only on the texture. The animatable, buffer source and partial tick
     * are ignored.
     */
    @Override
    public RenderType getRenderType(HylianBottleGoldenFairyItem animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(texture);
    }
}
