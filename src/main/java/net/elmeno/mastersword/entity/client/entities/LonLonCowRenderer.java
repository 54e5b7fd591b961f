/*
 * Draws the Lon Lon cow mob on the client by pairing a LonLonCowModel, built from the
 * LON_LON_COW_LAYER model layer, with one fixed texture.
 */
package net.elmeno.mastersword.entity.client.entities;

import net.elmeno.mastersword.entity.client.ModModelLayers;
import net.elmeno.mastersword.entity.custom.LonLonCowEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class LonLonCowRenderer extends MobRenderer<LonLonCowEntity, LonLonCowModel<LonLonCowEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("mastersword", "textures/entity/lon_lon_cow.png");

    public LonLonCowRenderer(EntityRendererProvider.Context pContext) {
        // The 0.7F argument is the shadow radius MobRenderer draws under the cow.
        super(pContext, new LonLonCowModel<>(pContext.m_174023_(ModModelLayers.LON_LON_COW_LAYER)), 0.7F);
    }

    @Override
    public ResourceLocation m_5478_(LonLonCowEntity pEntity) {
        // The entity argument is ignored, so every cow shares this one texture.
        return TEXTURE;
    }
}
