// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.enchantment.EnchantmentHelper: reads/writes the stack's NBT "Enchantments" list as vanilla does.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public class EnchantmentHelper {
    public static CompoundTag m_182443_(@Nullable ResourceLocation id, int level) { return storeEnchantment(id, level); }

    public static CompoundTag storeEnchantment(@Nullable ResourceLocation id, int level) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", String.valueOf(id));
        tag.m_128376_("lvl", (short) level);
        return tag;
    }

    public static void m_182440_(CompoundTag tag, int level) { setEnchantmentLevel(tag, level); }

    public static void setEnchantmentLevel(CompoundTag tag, int level) { tag.m_128376_("lvl", (short) level); }

    public static int m_182438_(CompoundTag tag) { return getEnchantmentLevel(tag); }

    public static int getEnchantmentLevel(CompoundTag tag) { return Math.max(0, Math.min(255, tag.m_128451_("lvl"))); }

    @Nullable
    public static ResourceLocation m_182446_(CompoundTag tag) { return getEnchantmentId(tag); }

    @Nullable
    public static ResourceLocation getEnchantmentId(CompoundTag tag) { return ResourceLocation.m_135820_(tag.m_128461_("id")); }

    @Nullable
    public static ResourceLocation m_182432_(Enchantment enchantment) { return getEnchantmentId(enchantment); }

    @Nullable
    public static ResourceLocation getEnchantmentId(Enchantment enchantment) { return BuiltInRegistries.ENCHANTMENT.getKey(enchantment); }

    public static int m_44843_(Enchantment enchantment, ItemStack stack) { return getItemEnchantmentLevel(enchantment, stack); }

    public static int getItemEnchantmentLevel(Enchantment enchantment, ItemStack stack) {
        if (stack.isEmpty()) return 0;
        ResourceLocation wanted = getEnchantmentId(enchantment);
        ListTag list = stack.getEnchantmentTags();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            ResourceLocation id = getEnchantmentId(entry);
            if (id != null && id.equals(wanted)) return getEnchantmentLevel(entry);
        }
        return 0;
    }

    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) { return getEnchantments(stack); }

    public static Map<Enchantment, Integer> getEnchantments(ItemStack stack) { return deserializeEnchantments(stack.getEnchantmentTags()); }

    public static Map<Enchantment, Integer> m_44882_(ListTag list) { return deserializeEnchantments(list); }

    public static Map<Enchantment, Integer> deserializeEnchantments(ListTag list) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            ResourceLocation id = getEnchantmentId(entry);
            Enchantment e = id == null ? null : BuiltInRegistries.ENCHANTMENT.get(id);
            if (e != null) map.put(e, getEnchantmentLevel(entry));
        }
        return map;
    }

    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) { setEnchantments(enchantments, stack); }

    /**
     * Always writes the Enchantments list; vanilla writes an enchanted book's entries to its
     * StoredEnchantments tag instead.
     */
    public static void setEnchantments(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        ListTag list = new ListTag();
        enchantments.forEach((e, lvl) -> { if (e != null) list.add(storeEnchantment(getEnchantmentId(e), lvl)); });
        if (list.isEmpty()) stack.removeTagKey(ItemStack.TAG_ENCH);
        else stack.addTagElement(ItemStack.TAG_ENCH, list);
    }

    /** 1.21 name: damage left after Unbreaking (each point is skipped with chance level/(level+1)). */
    public static int processDurabilityChange(ServerLevel level, ItemStack stack, int damage) {
        // Every item uses the level/(level+1) skip chance in this stub; vanilla Unbreaking skips
        // damage less often on armor.
        int unbreaking = getItemEnchantmentLevel(Enchantments.UNBREAKING, stack);
        if (unbreaking <= 0) return damage;
        int left = 0;
        for (int i = 0; i < damage; i++) {
            if (level.m_213780_().m_188503_(unbreaking + 1) == 0) left++;
        }
        return left;
    }
}
