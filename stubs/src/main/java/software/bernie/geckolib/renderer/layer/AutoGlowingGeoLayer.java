// Stand-in for GeckoLib 4 software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer: re-renders the model with the "_glowmask" texture (draws nothing).
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public class AutoGlowingGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    public AutoGlowingGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    public ResourceLocation getGlowTexture(T animatable) {
        ResourceLocation texture = getRenderer().getTextureLocation(animatable);
        String path = texture.getPath();
        int dot = path.lastIndexOf('.');
        return new ResourceLocation(texture.getNamespace(), dot < 0 ? path + "_glowmask" : path.substring(0, dot) + "_glowmask" + path.substring(dot));
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource,
                       VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        RenderType glowType = RenderType.m_110473_(getGlowTexture(animatable));
        // A null bufferSource gives a null buffer here, where GeckoLib calls getBuffer on it
        // unchecked and would throw.
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, glowType, bufferSource == null ? null : bufferSource.m_6299_(glowType),
                partialTick, 0xF00000, OverlayTexture.f_118083_, 1, 1, 1, 1);
    }
}
