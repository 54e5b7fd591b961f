/*
 * Renders a BasePetFairyEntity with SheikahFairyModel plus an auto-glowing layer, always using the
 * Sheikah fairy texture. Unlike PetFairyRenderer, m_5478_ ignores the entity type, so every entity
 * given to this renderer looks the same. getTextureLocation casts its GeoAnimatable argument to
 * BasePetFairyEntity before delegating, and getRenderType builds its render type from the texture
 * passed in.
 */
package net.elmeno.mastersword.entity.client.entities;

import net.elmeno.mastersword.entity.custom.BasePetFairyEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class SheikahFairyRenderer extends GeoEntityRenderer<BasePetFairyEntity> {
    public SheikahFairyRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new SheikahFairyModel());
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    public ResourceLocation m_5478_(BasePetFairyEntity animatable) {
        return new ResourceLocation("mastersword", "textures/entity/sheikah_fairy.png");
    }

    @Override
    public RenderType getRenderType(BasePetFairyEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(texture);
    }

    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        return m_5478_((BasePetFairyEntity) animatable);
    }
}
