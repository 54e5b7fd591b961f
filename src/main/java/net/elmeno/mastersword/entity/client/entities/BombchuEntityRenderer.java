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
    private int tickCounter = 0; // Tracks elapsed ticks
    public BombchuEntityRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new BombchuEntityModel());
    }

    @Override
    public ResourceLocation m_5478_(BombchuEntity animatable) {
        ResourceLocation defaultTexture = new ResourceLocation("mastersword", "textures/entity/bombchu.png");
        ResourceLocation flashTexture = new ResourceLocation("mastersword", "textures/entity/bombchu_red.png");

        // The counter advances once per call to this method. Calls 1–5 return the red texture.
        // Calls 6–39 return the default. The 40th call resets the counter to 0, so the cycle
        // repeats every 40 calls. When no animatable is set, or m_6084_() is false, the counter is
        // left unchanged.
        if (this.animatable != null && this.animatable.m_6084_()) {
            tickCounter++;
            if (tickCounter <= flashDuration) {
                return flashTexture; // Show flash texture
            } else if (tickCounter < 40) {
                return defaultTexture; // Return to default texture
            } else {
                tickCounter = 0; // Reset counter for the next flash
                return defaultTexture; // Ensure default texture remains active after reset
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
     * This delegates to m_5478_, so every call here also advances the flash counter.
     */
    public ResourceLocation getTextureLocation(GeoAnimatable geoAnimatable) {
        return m_5478_((BombchuEntity) geoAnimatable);
    }

}
