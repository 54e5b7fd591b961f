/*
 * Static map from dropped item entities to the UUID of the player recorded as their thrower,
 * shared by every caller.
 */
package net.elmeno.mastersword.util;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.minecraft.world.entity.item.ItemEntity;

public class ItemTossTracker {
    /**
     * Weak keys let an entry disappear once its item entity is no longer referenced elsewhere,
     * even if remove is never called.
     */
    private static final Map<ItemEntity, UUID> recentlyThrown = new WeakHashMap<>();

    public static void markItem(ItemEntity item, UUID playerId) {
        recentlyThrown.put(item, playerId);
    }

    @Nullable
    public static UUID getThrower(ItemEntity item) {
        return recentlyThrown.get(item);
    }

    public static void remove(ItemEntity item) {
        recentlyThrown.remove(item);
    }
}
