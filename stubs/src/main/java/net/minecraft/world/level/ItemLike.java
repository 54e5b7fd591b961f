// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.ItemLike: anything that has an item form (items, blocks).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();

    default Item m_5456_() { return asItem(); }
}
