// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.ItemBlockRenderTypes: keeps the render layer chosen per fluid and block.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public class ItemBlockRenderTypes {
    /**
     * Starts empty, unlike the game's maps, which come filled with vanilla entries such as
     * translucent water.
     */
    private static final Map<Fluid, RenderType> FLUID_LAYERS = new HashMap<>();
    private static final Map<Block, RenderType> BLOCK_LAYERS = new HashMap<>();

    public static void setRenderLayer(Fluid fluid, RenderType type) {
        FLUID_LAYERS.put(fluid, type);
    }

    public static void setRenderLayer(Block block, RenderType type) {
        BLOCK_LAYERS.put(block, type);
    }

    public static RenderType getRenderLayer(FluidState state) {
        return FLUID_LAYERS.getOrDefault(state.getType(), RenderType.solid());
    }

    public static RenderType getChunkRenderType(net.minecraft.world.level.block.state.BlockState state) {
        return BLOCK_LAYERS.getOrDefault(state.getBlock(), RenderType.solid());
    }
}
