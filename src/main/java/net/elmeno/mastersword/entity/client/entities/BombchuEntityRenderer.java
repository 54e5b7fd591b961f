package net.elmeno.mastersword.entity.client.entities;

import net.elmeno.mastersword.entity.custom.BombchuEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BombchuEntityRenderer extends GeoEntityRenderer<BombchuEntity> {

    private final int flashDuration = 5; // Number of ticks the flash lasts
    public BombchuEntityRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new BombchuEntityModel());
    }

    @Override
    public ResourceLocation m_5478_(BombchuEntity animatable) {
        ResourceLocation defaultTexture = new ResourceLocation("mastersword", "textures/entity/bombchu.png");
        ResourceLocation flashTexture = new ResourceLocation("mastersword", "textures/entity/bombchu_red.png");

        // The phase comes from the entity's own tick count. Ticks 0–4 of each 40-tick cycle
        // return the red texture; ticks 5–39 return the default. When no animatable is given,
        // or m_6084_() is false, the default texture is returned.
        if (animatable != null && animatable.m_6084_()) {
            int cycleTick = animatable.f_19797_ % 40;
            if (cycleTick < flashDuration) {
                return flashTexture; // Show flash texture
            } else {
                return defaultTexture; // Return to default texture
            }
        } else {
            return defaultTexture;
        }
    }

    @Override
    public RenderType getRenderType(BombchuEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // This uses the texture passed in rather than a fixed one, so the flashing texture chosen
        // above is the one that gets drawn.
        return RenderType.m_110473_(texture);
    }

    /**
     * This delegates to m_5478_, so it picks the same flash texture for the entity's current tick.
     */
    public ResourceLocation getTextureLocation(GeoAnimatable geoAnimatable) {
        return m_5478_((BombchuEntity) geoAnimatable);
    }

}
