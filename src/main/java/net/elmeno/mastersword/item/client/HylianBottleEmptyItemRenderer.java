/*
 * Renders the empty bottle item through GeckoLib with its own item model; unlike the fairy bottle
 * renderer, it adds no glowing layer on top.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleEmptyItem;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class HylianBottleEmptyItemRenderer extends GeoItemRenderer<HylianBottleEmptyItem> {
    public HylianBottleEmptyItemRenderer() {
        super(new HylianBottleEmptyItemModel());
    }

    @Override
    public RenderType getRenderType(HylianBottleEmptyItem animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // Built from the texture alone, the same call the fairy bottle renderer makes, so empty
        // and filled bottles draw the same way.
        return RenderType.m_110473_(texture);
    }
}
