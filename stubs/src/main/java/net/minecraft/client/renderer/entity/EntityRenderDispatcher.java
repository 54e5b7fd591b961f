// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.entity.EntityRenderDispatcher: entity renderers made from the registered providers.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final ItemRenderer itemRenderer;
    private final EntityModelSet entityModels;
    private final Font font;
    private Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public EntityRenderDispatcher(ItemRenderer itemRenderer, Font font, EntityModelSet entityModels) {
        this.itemRenderer = itemRenderer;
        this.font = font;
        this.entityModels = entityModels;
    }

    public void createRenderers() {
        renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(this, itemRenderer, entityModels, font));
    }

    // Renderers registered after createRenderers are made on first request.
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        // Every entity, players included, gets the renderer registered for its type in this stub,
        // unlike Minecraft, which picks a player's renderer by skin model name.
        EntityType<?> type = entity.getType();
        EntityRendererProvider<?> provider = EntityRenderers.getProviders().get(type);
        if (!renderers.containsKey(type) && provider != null) {
            renderers.put(type, provider.create(new EntityRendererProvider.Context(this, itemRenderer, entityModels, font)));
        }
        return (EntityRenderer<? super T>) renderers.get(type);
    }

    public ItemRenderer getItemRenderer() {
        return itemRenderer;
    }
}
