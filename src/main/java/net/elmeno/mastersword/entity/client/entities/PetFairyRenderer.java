/*
 * Renders pet fairies through GeckoLib with PetFairyModel, picking each fairy's texture from its
 * entity type. It adds an auto-glowing layer and then an anonymous layer that draws
 * DarkFairyWingLayer only for the dark fairy type. m_5478_ maps each listed type to its own file
 * and falls back to the cyan texture. getTextureLocation routes the generic GeckoLib lookup to it,
 * and getRenderType builds its render type from whatever texture it is handed.
 */
package net.elmeno.mastersword.entity.client.entities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.entity.custom.BasePetFairyEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class PetFairyRenderer extends GeoEntityRenderer<BasePetFairyEntity> {
    public PetFairyRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new PetFairyModel());

        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
        
        // The type is compared on every render call, and a new DarkFairyWingLayer is built each
        // time it matches, receiving the same arguments unchanged.
        this.addRenderLayer(new GeoRenderLayer<BasePetFairyEntity>(this) {
            @Override
            public void render(PoseStack poseStack, BasePetFairyEntity entity, BakedGeoModel model, RenderType type, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
                if (entity.m_6095_() == ModEntities.DARK_FAIRY.get()) {
                    new DarkFairyWingLayer(getRenderer()).render(poseStack, entity, model, type, bufferSource, buffer, partialTick, packedLight, packedOverlay);
                }
            }
        });
    }

    @Override
    public ResourceLocation m_5478_(BasePetFairyEntity animatable) {
        ResourceLocation defaultTexture = new ResourceLocation("mastersword", "textures/entity/cyan_fairy.png");
        // Returns before m_6095_ is called, so a null entity gets the cyan default rather than
        // failing.
        if (animatable == null) return defaultTexture;

        EntityType<?> type = animatable.m_6095_();
        
        // Types are compared by identity against the registered objects and the first match wins.
        // Any type not listed below falls through to the cyan default, the same path CYAN_FAIRY
        // returns, and every call allocates a new ResourceLocation.
        if (type == ModEntities.NAVI.get()) return new ResourceLocation("mastersword", "textures/entity/navi.png");
        if (type == ModEntities.TATL.get()) return new ResourceLocation("mastersword", "textures/entity/tatl.png");
        if (type == ModEntities.TAEL.get()) return new ResourceLocation("mastersword", "textures/entity/tael.png");
        if (type == ModEntities.CIELA.get()) return new ResourceLocation("mastersword", "textures/entity/ciela.png");
        if (type == ModEntities.LEAF.get()) return new ResourceLocation("mastersword", "textures/entity/leaf.png");
        if (type == ModEntities.NERI.get()) return new ResourceLocation("mastersword", "textures/entity/neri.png");

        if (type == ModEntities.WHITE_FAIRY.get()) return new ResourceLocation("mastersword", "textures/entity/white_fairy.png");
        if (type == ModEntities.GRAY_FAIRY.get()) return new ResourceLocation("mastersword", "textures/entity/gray_fairy.png");
        if (type == ModEntities.BLACK_FAIRY.get()) return new ResourceLocation("mastersword", "textures/entity/black_fairy.png");
        if (type == ModEntities.ORANGE_FAIRY.get()) return new ResourceLocation("mastersword", "textures/entity/orange_fairy.png");
        if (type == ModEntities.LIME_FAIRY.get()) return new ResourceLocation("mastersword", "textures/entity/lime_fairy.png");
        if (type == ModEntities.GREEN_FAIRY.get()) return new ResourceLocation("mastersword", "textures/entity/green_fairy.png");
        if (type == ModEntities.CYAN_FAIRY.get()) return new ResourceLocation("mastersword", "textures/entity/cyan_fairy.png");
        if (type == ModEntities.PURPLE_FAIRY.get()) return new ResourceLocation("mastersword", "textures/entity/purple_fairy.png");
        if (type == ModEntities.MAGENTA_FAIRY.get()) return new ResourceLocation("mastersword", "textures/entity/magenta_fairy.png");
        if (type == ModEntities.BROWN_FAIRY.get()) return new ResourceLocation("mastersword", "textures/entity/brown_fairy.png");
        if (type == ModEntities.GOLDEN_FAIRY.get()) return new ResourceLocation("mastersword", "textures/entity/golden_fairy.png");
        // The dark fairy gets its own texture here on top of the wing layer added in the
        // constructor.
        if (type == ModEntities.DARK_FAIRY.get()) return new ResourceLocation("mastersword", "textures/entity/dark_fairy.png");

        return defaultTexture;
    }

    @Override
    public RenderType getRenderType(BasePetFairyEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // Uses the texture argument as given; it does not consult m_5478_ itself.
        return RenderType.m_110473_(texture);
    }

    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        // The cast is unchecked, so a GeoAnimatable that is not a BasePetFairyEntity throws
        // ClassCastException.
        return m_5478_((BasePetFairyEntity) animatable);
    }
}
