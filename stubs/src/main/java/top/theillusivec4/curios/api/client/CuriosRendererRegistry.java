// Stand-in for Curios top.theillusivec4.curios.api.client.CuriosRendererRegistry: curio renderers by item, built on first use.
package top.theillusivec4.curios.api.client;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public final class CuriosRendererRegistry {
    private static final Map<Item, Supplier<ICurioRenderer>> RENDERER_REGISTRY = new HashMap<>();
    private static final Map<Item, ICurioRenderer> RENDERERS = new HashMap<>();

    private CuriosRendererRegistry() {
    }

    public static void register(Item item, Supplier<ICurioRenderer> renderer) {
        RENDERER_REGISTRY.put(item, renderer);
        RENDERERS.remove(item);
    }

    public static Optional<ICurioRenderer> getRenderer(Item item) {
        Supplier<ICurioRenderer> supplier = RENDERER_REGISTRY.get(item);
        // Builds the renderer on first lookup; in Curios only load() builds them, so lookups
        // before it give empty.
        return supplier == null ? Optional.empty() : Optional.of(RENDERERS.computeIfAbsent(item, i -> supplier.get()));
    }

    public static void load() {
        RENDERER_REGISTRY.forEach((item, supplier) -> RENDERERS.computeIfAbsent(item, i -> supplier.get()));
    }
}
