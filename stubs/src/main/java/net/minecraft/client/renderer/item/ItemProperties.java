// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.item.ItemProperties: keeps the registered item property functions.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemProperties {
    /**
     * Start empty, while the game's maps come filled with its own vanilla item properties.
     */
    private static final Map<ResourceLocation, ItemPropertyFunction> GENERIC_PROPERTIES = new HashMap<>();
    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static ItemPropertyFunction registerGeneric(ResourceLocation name, ClampedItemPropertyFunction function) {
        GENERIC_PROPERTIES.put(name, function);
        return function;
    }

    public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction function) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, function);
    }

    public static ItemPropertyFunction getProperty(Item item, ResourceLocation name) {
        ItemPropertyFunction generic = GENERIC_PROPERTIES.get(name);
        if (generic != null) {
            return generic;
        }
        Map<ResourceLocation, ItemPropertyFunction> forItem = PROPERTIES.get(item);
        return forItem == null ? null : forItem.get(name);
    }
}
