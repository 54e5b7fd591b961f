// Stand-in for Minecraft 1.20.1 net.minecraft.tags.ItemTags: item tags the mod names (+ Forge's create).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ItemTags {
    public static final TagKey<Item> f_13161_ = bind("arrows");
    public static final TagKey<Item> ARROWS = f_13161_;

    static {
        // Set in code; Minecraft loads this tag's members from data packs.
        ARROWS.add(Items.ARROW, Items.SPECTRAL_ARROW, Items.TIPPED_ARROW);
    }

    private ItemTags() {}

    private static TagKey<Item> bind(String name) { return create(new ResourceLocation("minecraft", name)); }

    public static TagKey<Item> create(ResourceLocation location) { return TagKey.create(Registries.ITEM, location); }
}
