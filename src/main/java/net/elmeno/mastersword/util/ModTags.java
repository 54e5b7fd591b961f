/*
 * Holds block and item tag keys, each built from a path under the fixed mastersword namespace.
 */
package net.elmeno.mastersword.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ModTags {
    public static class Blocks {
        /**
         * Builds a block tag key like mastersword:name from the given path.
         */
        private static TagKey<Block> tag(String name){
            return BlockTags.create(ResourceLocation.fromNamespaceAndPath("mastersword", name));
        }
    }

    public static class Items {
        /**
         * Keys are created once, at class load; names must be valid resource paths, or
         * ResourceLocation rejects them.
         */
        public static final TagKey<Item> BASE_FAIRIES = createTag("base_fairies");
        public static final TagKey<Item> BOTTLES = createTag("bottles");

        private static TagKey<Item> createTag(String name){
            return ItemTags.create(ResourceLocation.fromNamespaceAndPath("mastersword", name));
        }
    }
}
