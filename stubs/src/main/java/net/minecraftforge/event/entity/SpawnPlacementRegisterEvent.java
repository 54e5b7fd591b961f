// Stand-in for Forge 1.20.1 net.minecraftforge.event.entity.SpawnPlacementRegisterEvent: collects spawn placement rules.
package net.minecraftforge.event.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class SpawnPlacementRegisterEvent extends Event implements IModBusEvent {
    public enum Operation { OR, AND, REPLACE }

    public record Entry(SpawnPlacements.Type placementType, Heightmap.Types heightmap,
                        SpawnPlacements.SpawnPredicate<?> predicate, Operation operation) {
    }

    private final Map<EntityType<?>, Entry> entries;

    public SpawnPlacementRegisterEvent() {
        this(new HashMap<>());
    }

    public SpawnPlacementRegisterEvent(Map<EntityType<?>, Entry> entries) {
        this.entries = entries;
    }

    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType, Heightmap.Types heightmap,
                                            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        // Each call overwrites any entry for the type; Forge instead merges predicates on OR or
        // AND and overwrites only on REPLACE.
        entries.put(entityType, new Entry(placementType, heightmap, predicate, operation));
    }

    public Map<EntityType<?>, Entry> getEntries() {
        return entries;
    }
}
