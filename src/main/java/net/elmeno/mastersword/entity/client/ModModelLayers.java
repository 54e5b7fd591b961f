/*
 * Defines four constant model layer identifiers, each pairing a resource location in the
 * mastersword namespace with the layer name main.
 */
package net.elmeno.mastersword.entity.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class ModModelLayers {
    /**
     * A layer is found by an equal location, so baking it fails unless its definition was
     * registered under this same namespace, path and layer name.
     */
    public static final ModelLayerLocation SWORDBEAM_LAYER = new ModelLayerLocation(new ResourceLocation("mastersword", "swordbeam_layer"), "main");
    public static final ModelLayerLocation FIRE_ROD_PROJECTILE_LAYER = new ModelLayerLocation(new ResourceLocation("mastersword", "fire_rod_projectile_layer"), "main");
    public static final ModelLayerLocation HOOKSHOT_LAYER = new ModelLayerLocation(new ResourceLocation("mastersword", "hookshot_layer"), "main");
    public static final ModelLayerLocation LON_LON_COW_LAYER = new ModelLayerLocation(new ResourceLocation("mastersword", "lon_lon_cow_layer"), "main");
}
