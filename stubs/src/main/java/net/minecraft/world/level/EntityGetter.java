// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.EntityGetter: entity queries by box, class and player lookups.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter);
    default List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) { return getEntities(except, box, filter); }
    /**
     * Passes every entity; vanilla's two-argument getEntities and getEntitiesOfClass leave
     * spectators out.
     */
    default List<Entity> getEntities(Entity except, AABB box) { return getEntities(except, box, e -> true); }
    default List<Entity> m_45933_(Entity except, AABB box) { return getEntities(except, box); }
    <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter);
    default <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { return getEntitiesOfClass(type, box, filter); }
    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }
    default <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return getEntitiesOfClass(type, box); }
    List<? extends Player> players();
    default List<? extends Player> m_6907_() { return players(); }

    default Player getNearestPlayer(double x, double y, double z, double maxDist, Predicate<Entity> filter) {
        Player best = null;
        double bestDist = -1;
        for (Player p : players()) {
            if (filter != null && !filter.test(p)) continue;
            double d = p.distanceToSqr(x, y, z);
            if ((maxDist < 0 || d < maxDist * maxDist) && (bestDist == -1 || d < bestDist)) { bestDist = d; best = p; }
        }
        return best;
    }
    default Player m_5788_(double x, double y, double z, double maxDist, Predicate<Entity> filter) { return getNearestPlayer(x, y, z, maxDist, filter); }
    default Player getNearestPlayer(double x, double y, double z, double maxDist, boolean survivalOnly) {
        // Both filters add an isAlive check that vanilla's spectator and creative filters lack.
        Predicate<Entity> f = survivalOnly ? e -> e.isAlive() && !e.isSpectator() && !((Player) e).isCreative() : e -> e.isAlive() && !e.isSpectator();
        return getNearestPlayer(x, y, z, maxDist, f);
    }
    default Player m_45924_(double x, double y, double z, double maxDist, boolean survivalOnly) { return getNearestPlayer(x, y, z, maxDist, survivalOnly); }
    default Player getNearestPlayer(Entity e, double maxDist) { return getNearestPlayer(e.getX(), e.getY(), e.getZ(), maxDist, false); }
    default Player m_45930_(Entity e, double maxDist) { return getNearestPlayer(e, maxDist); }
    default Player getPlayerByUUID(UUID id) {
        for (Player p : players()) if (p.getUUID().equals(id)) return p;
        return null;
    }
    default Player m_46003_(UUID id) { return getPlayerByUUID(id); }
}
