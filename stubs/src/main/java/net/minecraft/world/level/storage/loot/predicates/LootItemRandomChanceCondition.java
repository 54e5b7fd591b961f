// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition: passes with a fixed chance.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.level.storage.loot.LootContext;

public class LootItemRandomChanceCondition implements LootItemCondition {
    private final float probability;

    LootItemRandomChanceCondition(float probability) { this.probability = probability; }

    public float probability() { return probability; }
    @Override public boolean test(LootContext context) { return context.getRandom().nextFloat() < probability; }

    public static LootItemCondition.Builder randomChance(float probability) { return () -> new LootItemRandomChanceCondition(probability); }
    public static LootItemCondition.Builder m_81927_(float probability) { return randomChance(probability); }
}
