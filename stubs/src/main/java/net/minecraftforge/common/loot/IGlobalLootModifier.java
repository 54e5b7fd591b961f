// Stand-in for Forge 1.20.1 net.minecraftforge.common.loot.IGlobalLootModifier: a modifier applied to generated loot; its conditions' codec.
package net.minecraftforge.common.loot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

public interface IGlobalLootModifier {
    /** The conditions as their JSON form: {"condition": type id, ...its fields} (the two kinds the stand-in knows). */
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = Codec.of(
            in -> {
                List<LootItemCondition> out = new ArrayList<>();
                for (Object o : (List<?>) in) {
                    Map<?, ?> json = (Map<?, ?>) o;
                    // Any condition type other than these two makes decoding fail here, whereas
                    // Forge's codec reads every registered loot condition type.
                    Object type = json.get("condition");
                    if ("forge:loot_table_id".equals(type)) out.add(LootTableIdCondition.builder(new ResourceLocation((String) json.get("loot_table_id"))).build());
                    else if ("minecraft:random_chance".equals(type)) out.add(LootItemRandomChanceCondition.randomChance(((Number) json.get("chance")).floatValue()).build());
                    else return DataResult.error(() -> "Unknown loot condition: " + type);
                }
                return DataResult.success(out.toArray(LootItemCondition[]::new));
            },
            conds -> {
                List<Object> out = new ArrayList<>();
                for (LootItemCondition c : conds) {
                    Map<String, Object> json = new LinkedHashMap<>();
                    if (c instanceof LootTableIdCondition id) {
                        json.put("condition", "forge:loot_table_id");
                        json.put("loot_table_id", id.getTargetLootTableId().toString());
                    } else if (c instanceof LootItemRandomChanceCondition chance) {
                        json.put("condition", "minecraft:random_chance");
                        json.put("chance", chance.probability());
                    } else {
                        // Encoding likewise fails for any other condition class, where Forge
                        // encodes every registered one.
                        return DataResult.error(() -> "Unknown loot condition: " + c);
                    }
                    out.add(json);
                }
                return DataResult.success(out);
            });

    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    Codec<? extends IGlobalLootModifier> codec();
}
