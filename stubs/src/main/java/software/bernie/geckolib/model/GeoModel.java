// Stand-in for GeckoLib 4 software.bernie.geckolib.model.GeoModel: names the geo, texture and animation resources of an animatable.
package software.bernie.geckolib.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final Map<ResourceLocation, BakedGeoModel> bakedModels = new HashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public RenderType getRenderType(T animatable, ResourceLocation texture) {
        return RenderType.m_110458_(texture);
    }

    // No geometry is loaded: every location bakes to a model without bones.
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        return this.bakedModels.computeIfAbsent(location, l -> new BakedGeoModel(List.of()));
    }
}
