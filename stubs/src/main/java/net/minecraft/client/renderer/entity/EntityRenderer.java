// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.entity.EntityRenderer: entity renderer base (host calls m_7392_); draws nothing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher entityRenderDispatcher;
    private final Font font;
    protected float shadowRadius;
    protected float f_114477_;
    protected float shadowStrength = 1.0F;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.entityRenderDispatcher = context.getEntityRenderDispatcher();
        this.font = context.getFont();
    }

    public final int getPackedLightCoords(T entity, float partialTick) {
        BlockPos pos = entity.m_20183_();
        return LightTexture.pack(m_6086_(entity, pos), getSkyLightLevel(entity, pos));
    }

    protected int getSkyLightLevel(T entity, BlockPos pos) {
        // Always 15 here; the game reads the sky light at the position from the level.
        return 15;
    }

    protected int m_6086_(T entity, BlockPos pos) {
        return getBlockLightLevel(entity, pos);
    }

    protected int getBlockLightLevel(T entity, BlockPos pos) {
        // Gives 0 when m_6060_ is false; the game then reads the block light at the position from
        // the level.
        return entity.m_6060_() ? 15 : 0;
    }

    public Vec3 getRenderOffset(T entity, float partialTick) {
        return Vec3.f_82478_;
    }

    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
    }

    public ResourceLocation m_5478_(T entity) {
        return getTextureLocation(entity);
    }

    public ResourceLocation getTextureLocation(T entity) {
        return null;
    }

    public EntityRenderDispatcher getDispatcher() {
        return entityRenderDispatcher;
    }

    public Font getFont() {
        return font;
    }
}
