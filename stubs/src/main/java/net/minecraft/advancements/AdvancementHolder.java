// Stand-in for Minecraft (1.20.2+) net.minecraft.advancements.AdvancementHolder: an advancement with its id.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

public record AdvancementHolder(ResourceLocation id, Advancement value) {
    public AdvancementHolder(Advancement value) { this(value.getId(), value); }
}
