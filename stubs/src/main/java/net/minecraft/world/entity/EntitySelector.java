// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.EntitySelector: common entity predicates.
package net.minecraft.world.entity;

import java.util.function.Predicate;

public final class EntitySelector {
    public static final Predicate<Entity> f_20402_ = Entity::isAlive;
    public static final Predicate<Entity> ENTITY_STILL_ALIVE = f_20402_;
    public static final Predicate<Entity> LIVING_ENTITY_STILL_ALIVE = e -> e.isAlive() && e instanceof LivingEntity;
    public static final Predicate<Entity> ENTITY_NOT_BEING_RIDDEN = e -> e.isAlive() && !e.isVehicle() && !e.isPassenger();
    public static final Predicate<Entity> NO_CREATIVE_OR_SPECTATOR = e -> !(e instanceof net.minecraft.world.entity.player.Player p) || !p.isSpectator() && !p.isCreative();
    public static final Predicate<Entity> f_20408_ = e -> !e.isSpectator();
    public static final Predicate<Entity> NO_SPECTATORS = f_20408_;

    private EntitySelector() {}
}
