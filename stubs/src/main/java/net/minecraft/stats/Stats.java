// Stand-in for Minecraft 1.20.1 net.minecraft.stats.Stats: the stat types and custom stat ids the mod names.
package net.minecraft.stats;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class Stats {
    /**
     * Minecraft registers these stat types and the id below; this stub does not.
     */
    public static final StatType<Item> f_12982_ = new StatType<>(BuiltInRegistries.ITEM);
    public static final StatType<Item> ITEM_USED = f_12982_;
    public static final StatType<Item> f_12983_ = new StatType<>(BuiltInRegistries.ITEM);
    public static final StatType<Item> ITEM_BROKEN = f_12983_;
    public static final ResourceLocation f_12940_ = new ResourceLocation("minecraft", "traded_with_villager");
    public static final ResourceLocation TRADED_WITH_VILLAGER = f_12940_;
}
