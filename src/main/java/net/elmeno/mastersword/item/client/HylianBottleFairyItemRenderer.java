package net.elmeno.mastersword.item.client;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * Renderer of a fairy bottle item: its model, with the glowing layer on top.
 */
public class HylianBottleFairyItemRenderer<T extends Item & GeoAnimatable> extends GeoItemRenderer<T> {
    public HylianBottleFairyItemRenderer(GeoModel<T> model) {
        super(model);

        // The glowing layer looks for a texture beside the base one with a _glowmask suffix, e.g.
        // hylian_bottle_navi_glowmask.png.
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    /**
     * The render type depends only on the texture. The animatable, buffer source and partial tick
     * are ignored.
     */
    @Override
    public RenderType getRenderType(T animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(texture);
    }
}
