/*
 * Draws bombchu entities through GeckoLib with the shared bombchu model, and swaps in a red
 * texture for a few ticks of each 40-tick cycle so the entity flashes. The texture picked in
 * m_5478_ is what getTextureLocation returns after casting its GeoAnimatable to BombchuEntity.
 */
package net.elmeno.mastersword.entity.client.entities;

import com.mojang.logging.LogUtils;

import net.elmeno.mastersword.entity.custom.BombchuEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BombchuRenderer extends GeoEntityRenderer<BombchuEntity> {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Number of red ticks per cycle; because the test starts at 1, tick 0 of each cycle stays
     * default.
     */
    private final int flashDuration = 5;
    /**
     * Position within the 40-tick flash cycle, taken from the tick count of the entity last looked up.
     */
    private int tickCounter = 0;

    public BombchuRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new BombchuModel());
    }

    /**
     * Uses the entity's own game ticks: ticks 1-5 of every 40 return red and the rest default,
     * so red shows 5 of every 40.
     */
    @Override
    public ResourceLocation m_5478_(BombchuEntity animatable) {
        ResourceLocation defaultTexture = new ResourceLocation("mastersword", "textures/entity/bombchu.png");
        ResourceLocation flashTexture = new ResourceLocation("mastersword", "textures/entity/bombchu_red.png");
        // Guards on the inherited animatable field rather than the parameter; when that field is
        // null, the default texture is returned and tickCounter is left as is.
        if (this.animatable != null) {
            // The double tick count is taken modulo 40, then truncated: tick 83 gives 3, inside
            // 1-5, so red; tick 120 gives 0, so default.
            tickCounter = (int) (animatable.getTick(animatable) % 40);
            if (tickCounter >= 1 && tickCounter <= flashDuration) {
                LOGGER.debug("texture?" + flashTexture);
                return flashTexture;
            } else if (tickCounter < 40) {
                return defaultTexture;
            } else {
                tickCounter = 0;
                return defaultTexture;
            }
        }
        return defaultTexture;
    }

    @Override
    public RenderType getRenderType(BombchuEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // Whichever texture was passed in, flash or default, goes into this render type unchanged.
        return RenderType.m_110473_(texture);
    }

    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        return m_5478_((BombchuEntity) animatable);
    }
}
