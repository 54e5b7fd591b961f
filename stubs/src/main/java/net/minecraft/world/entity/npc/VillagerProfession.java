// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.npc.VillagerProfession: villager profession record, named constants.
package net.minecraft.world.entity.npc;

import com.google.common.collect.ImmutableSet;
import java.util.function.Predicate;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import org.jetbrains.annotations.Nullable;

public record VillagerProfession(String name, Predicate<Holder<PoiType>> heldJobSite,
        Predicate<Holder<PoiType>> acquirableJobSite, ImmutableSet<Item> requestedItems,
        ImmutableSet<Block> secondaryPoi, @Nullable SoundEvent workSound) {
    /**
     * Its acquirable-job test rejects everything here; Minecraft's none profession accepts any job
     * site.
     */
    public static final VillagerProfession f_35585_ = new VillagerProfession("none", h -> false, h -> false,
            ImmutableSet.of(), ImmutableSet.of(), null);
    public static final VillagerProfession NONE = f_35585_;

    @Override
    public String toString() {
        return name;
    }
}
