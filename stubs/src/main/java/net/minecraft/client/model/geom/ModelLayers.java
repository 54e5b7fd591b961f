// Stand-in for Minecraft 1.20.1 net.minecraft.client.model.geom.ModelLayers: vanilla layer locations the stand-in bakes.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation HORSE = register("horse");
    public static final ModelLayerLocation PLAYER = register("player");
    public static final ModelLayerLocation PLAYER_INNER_ARMOR = register("player", "inner_armor");
    public static final ModelLayerLocation PLAYER_OUTER_ARMOR = register("player", "outer_armor");

    private static ModelLayerLocation register(String model) {
        return register(model, "main");
    }

    /**
     * Unlike Minecraft, the new location is not added to a set of all model layers.
     */
    private static ModelLayerLocation register(String model, String layer) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", model), layer);
    }
}
