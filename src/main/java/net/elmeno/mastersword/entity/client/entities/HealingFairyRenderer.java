/*
 * Renders healing fairies through GeckoLib with HealingFairyModel plus an AutoGlowingGeoLayer.
 * Both the reported texture and the render type are pinned to the same fixed healing_fairy.png
 * location.
 */
package net.elmeno.mastersword.entity.client.entities;

import net.elmeno.mastersword.entity.custom.HealingFairyEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class HealingFairyRenderer extends GeoEntityRenderer<HealingFairyEntity> {

    public HealingFairyRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new HealingFairyModel());
        // The glowing layer is added once, in the constructor, so it is part of every render this
        // renderer does.
        this.addRenderLayer((GeoRenderLayer) new AutoGlowingGeoLayer(this));
    }

    @Override
    public ResourceLocation m_5478_(HealingFairyEntity animatable) {
        return new ResourceLocation("mastersword", "textures/entity/healing_fairy.png");
    }

    @Override
    public RenderType getRenderType(HealingFairyEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // The texture parameter is ignored and the type is always built from the fixed path, so
        // passing a different texture has no effect here.
        return RenderType.m_110473_(new ResourceLocation("mastersword", "textures/entity/healing_fairy.png"));
    }

    /**
     * The argument is cast to HealingFairyEntity, so any other GeoAnimatable type throws
     * ClassCastException. The result is the fixed healing fairy texture.
     */
    public ResourceLocation getTextureLocation(GeoAnimatable geoAnimatable) {
        return m_5478_((HealingFairyEntity) geoAnimatable);
    }
}
