// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.crafting.Ingredient: a set of accepted items (plain list or item tag).
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of(), null);
    public static final Ingredient EMPTY = f_43901_;

    private final List<ItemStack> items;
    @Nullable
    private final TagKey<Item> tag;

    protected Ingredient(List<ItemStack> items, @Nullable TagKey<Item> tag) {
        this.items = items;
        this.tag = tag;
    }

    public static Ingredient m_151265_() { return of(); }

    public static Ingredient of() { return EMPTY; }

    public static Ingredient m_43929_(ItemLike... items) { return of(items); }

    public static Ingredient of(ItemLike... items) {
        return of(Arrays.stream(items).map(ItemStack::new));
    }

    public static Ingredient m_43927_(ItemStack... stacks) { return of(stacks); }

    public static Ingredient of(ItemStack... stacks) { return of(Arrays.stream(stacks)); }

    public static Ingredient m_43921_(Stream<ItemStack> stacks) { return of(stacks); }

    public static Ingredient of(Stream<ItemStack> stacks) {
        List<ItemStack> list = new ArrayList<>();
        stacks.filter(s -> !s.m_41619_()).forEach(list::add);
        return list.isEmpty() ? EMPTY : new Ingredient(list, null);
    }

    public static Ingredient m_204132_(TagKey<Item> tag) { return of(tag); }

    public static Ingredient of(TagKey<Item> tag) { return new Ingredient(List.of(), tag); }

    public ItemStack[] m_43908_() { return getItems(); }

    /**
     * Rebuilt on every call, where vanilla caches the resolved stacks.
     */
    public ItemStack[] getItems() {
        List<ItemStack> all = new ArrayList<>(items);
        if (tag != null) {
            for (Object o : tag.getMembers()) {
                if (o instanceof Item item) all.add(new ItemStack(item));
            }
        }
        return all.toArray(new ItemStack[0]);
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) return false;
        // An empty ingredient rejects every stack here; vanilla's accepts an empty stack.
        if (tag != null && stack.m_204117_(tag)) return true;
        for (ItemStack s : items) {
            if (s.m_150930_(stack.m_41720_())) return true;
        }
        return false;
    }

    public boolean m_43947_() { return isEmpty(); }

    public boolean isEmpty() { return items.isEmpty() && tag == null; }
}
