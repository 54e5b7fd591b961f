// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher: block entity renderers made from the registered providers.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    private final Font font;
    private final EntityModelSet entityModelSet;
    private final Supplier<ItemRenderer> itemRenderer;
    private Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

    public BlockEntityRenderDispatcher(Font font, EntityModelSet entityModelSet, Supplier<ItemRenderer> itemRenderer) {
        this.font = font;
        this.entityModelSet = entityModelSet;
        this.itemRenderer = itemRenderer;
    }

    public void createRenderers() {
        renderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context(this, itemRenderer.get(), entityModelSet, font));
    }

    // Renderers registered after createRenderers are made on first request.
    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> getRenderer(E blockEntity) {
        BlockEntityType<?> type = blockEntity.getType();
        BlockEntityRendererProvider<?> provider = BlockEntityRenderers.getProviders().get(type);
        // Minecraft only reads the map here and gives null for a type whose renderer was not made
        // at reload, while this stub builds the missing one from its provider.
        if (!renderers.containsKey(type) && provider != null) {
            renderers.put(type, provider.create(new BlockEntityRendererProvider.Context(this, itemRenderer.get(), entityModelSet, font)));
        }
        return (BlockEntityRenderer<E>) renderers.get(type);
    }
}
