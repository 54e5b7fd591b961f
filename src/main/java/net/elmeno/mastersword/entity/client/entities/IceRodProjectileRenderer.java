/*
 * Renders the ice rod projectile on the client as nothing visible: the render method draws no
 * geometry and no texture location is supplied, so the entity exists in the world without anything
 * drawn.
 */
package net.elmeno.mastersword.entity.client.entities;

import com.mojang.blaze3d.vertex.PoseStack;

import net.elmeno.mastersword.entity.custom.IceRodProjectileEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class IceRodProjectileRenderer extends EntityRenderer<IceRodProjectileEntity> {

    public IceRodProjectileRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager);
    }

    /**
     * The empty body does not call super.render, so the base class's drawing, such as a name tag,
     * is skipped too.
     */
    @Override
    public void render(IceRodProjectileEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {

    }

    @Override
    public ResourceLocation getTextureLocation(IceRodProjectileEntity pEntity) {
        // No texture is given; the empty render method above never uses one.
        return null;
    }
}
