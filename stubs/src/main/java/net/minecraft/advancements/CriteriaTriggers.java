// Stand-in for Minecraft 1.20.1 net.minecraft.advancements.CriteriaTriggers: the triggers the mod fires.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.ItemDurabilityTrigger;

public class CriteriaTriggers {
    public static final ItemDurabilityTrigger f_10567_ = new ItemDurabilityTrigger();
    public static final ItemDurabilityTrigger ITEM_DURABILITY_CHANGED = f_10567_;
}
