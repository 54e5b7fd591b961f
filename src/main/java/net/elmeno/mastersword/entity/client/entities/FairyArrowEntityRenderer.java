/*
 * Renders the fairy arrow with the stock arrow renderer and changes only the texture, which is one
 * fixed location for every arrow.
 */
package net.elmeno.mastersword.entity.client.entities;

import net.elmeno.mastersword.entity.custom.FairyArrowEntity;
import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class FairyArrowEntityRenderer extends ArrowRenderer<FairyArrowEntity> {
    public FairyArrowEntityRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
    }
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("mastersword", "textures/entity/fairy_arrow.png");

    /**
     * pEntity is ignored, so all fairy arrows share one texture.
     */
    @Override
    public ResourceLocation m_5478_(FairyArrowEntity pEntity) {
        return TEXTURE_LOCATION;
    }
}
