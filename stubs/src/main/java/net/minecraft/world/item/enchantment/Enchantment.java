// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.enchantment.Enchantment (+ the 1.21 definition/builder names as plain types).
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public class Enchantment {
    private final Rarity rarity;
    @Nullable
    public final EnchantmentCategory f_44672_;
    @Nullable
    public final EnchantmentCategory category;
    private final EquipmentSlot[] slots;
    @Nullable
    private final EnchantmentDefinition definition;
    @Nullable
    private final UnaryOperator<MutableComponent> nameStyle;
    @Nullable
    private final HolderSet<Enchantment> exclusiveSet;
    private final List<TargetedEffect<?>> effects;
    @Nullable
    private String descriptionId;

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.rarity = rarity;
        this.f_44672_ = category;
        this.category = category;
        this.slots = slots;
        this.definition = null;
        this.nameStyle = null;
        this.exclusiveSet = null;
        this.effects = List.of();
    }

    private Enchantment(Builder builder, ResourceLocation id) {
        this.definition = builder.definition;
        this.rarity = Rarity.byWeight(definition.weight());
        this.f_44672_ = null;
        this.category = null;
        this.slots = new EquipmentSlot[0];
        this.nameStyle = builder.nameStyle;
        this.exclusiveSet = builder.exclusiveSet;
        this.effects = List.copyOf(builder.effects);
        this.descriptionId = "enchantment." + id.m_135827_() + "." + id.m_135815_();
    }

    public Rarity m_44699_() { return getRarity(); }

    public Rarity getRarity() { return rarity; }

    public int m_44702_() { return getMinLevel(); }

    public int getMinLevel() { return 1; }

    public int m_6586_() { return getMaxLevel(); }

    public int getMaxLevel() { return definition != null ? definition.maxLevel() : 1; }

    public int m_6183_(int level) { return getMinCost(level); }

    public int getMinCost(int level) { return definition != null ? definition.minCost().calculate(level) : 1 + level * 10; }

    public int m_6175_(int level) { return getMaxCost(level); }

    public int getMaxCost(int level) { return definition != null ? definition.maxCost().calculate(level) : getMinCost(level) + 5; }

    public boolean m_6081_(ItemStack stack) { return canEnchant(stack); }

    public boolean canEnchant(ItemStack stack) {
        if (definition != null) return definition.supportedItems().contains(stack.getItem().builtInRegistryHolder());
        return category != null && category.canEnchant(stack.getItem());
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack) { return stack.getItem().canApplyAtEnchantingTable(stack, this); }

    public boolean m_44695_(Enchantment other) { return isCompatibleWith(other); }

    /**
     * Vanilla 1.20.1 asks both enchantments through an overridable compatibility check and 1.21
     * checks both exclusive sets; here only self-pairing and this enchantment's own set are
     * tested.
     */
    public boolean isCompatibleWith(Enchantment other) {
        if (this == other) return false;
        return exclusiveSet == null || !exclusiveSet.contains(BuiltInRegistries.ENCHANTMENT.wrapAsHolder(other));
    }

    public boolean m_6591_() { return isTreasureOnly(); }

    public boolean isTreasureOnly() { return false; }

    public boolean m_6589_() { return isCurse(); }

    public boolean isCurse() { return false; }

    public EquipmentSlot[] getSlots() { return slots; }

    public List<TargetedEffect<?>> getEffects() { return effects; }

    public String m_44704_() { return getDescriptionId(); }

    public String getDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation key = BuiltInRegistries.ENCHANTMENT.getKey(this);
            // An unregistered enchantment gives enchantment.unregistered here, where vanilla gives
            // enchantment.unregistered_sadface; slashes in the path are kept, while vanilla turns
            // them into dots.
            descriptionId = key == null ? "enchantment.unregistered" : "enchantment." + key.m_135827_() + "." + key.m_135815_();
        }
        return descriptionId;
    }

    public Component m_44700_(int level) { return getFullname(level); }

    public Component getFullname(int level) {
        MutableComponent name = Component.m_237115_(getDescriptionId());
        // No colour is applied unless a custom name style was given; vanilla 1.20.1 makes curse
        // names red and others grey.
        if (nameStyle != null) name = nameStyle.apply(name);
        if (level != 1 || getMaxLevel() != 1) name.m_130946_(" ").m_7220_(Component.m_237115_("enchantment.level." + level));
        return name;
    }

    // --- 1.21 definition/builder names ---

    public static Builder enchantment(EnchantmentDefinition definition) { return new Builder(definition); }

    public static EnchantmentDefinition definition(HolderSet<Item> supportedItems, int weight, int maxLevel, Cost minCost, Cost maxCost,
                                                   int anvilCost, EquipmentSlotGroup... slots) {
        return new EnchantmentDefinition(supportedItems, weight, maxLevel, minCost, maxCost, anvilCost, List.of(slots));
    }

    public static Cost constantCost(int cost) { return new Cost(cost, 0); }

    public static Cost dynamicCost(int base, int perLevelAboveFirst) { return new Cost(base, perLevelAboveFirst); }

    public record Cost(int base, int perLevelAboveFirst) {
        public int calculate(int level) { return base + perLevelAboveFirst * (level - 1); }
    }

    public record EnchantmentDefinition(HolderSet<Item> supportedItems, int weight, int maxLevel, Cost minCost, Cost maxCost,
                                        int anvilCost, List<EquipmentSlotGroup> slots) {}

    public record TargetedEffect<E>(EnchantmentEffectComponents.Type<E> type, EnchantmentTarget enchanted, EnchantmentTarget affected, E effect) {}

    public static class Builder {
        private final EnchantmentDefinition definition;
        @Nullable
        private UnaryOperator<MutableComponent> nameStyle;
        @Nullable
        private HolderSet<Enchantment> exclusiveSet;
        private final List<TargetedEffect<?>> effects = new ArrayList<>();

        public Builder(EnchantmentDefinition definition) { this.definition = definition; }

        public Builder withCustomName(UnaryOperator<MutableComponent> nameStyle) {
            this.nameStyle = nameStyle;
            return this;
        }

        public Builder exclusiveWith(HolderSet<Enchantment> exclusiveSet) {
            this.exclusiveSet = exclusiveSet;
            return this;
        }

        public <E> Builder withEffect(EnchantmentEffectComponents.Type<E> type, EnchantmentTarget enchanted, EnchantmentTarget affected, E effect) {
            effects.add(new TargetedEffect<>(type, enchanted, affected, effect));
            return this;
        }

        public Enchantment build(ResourceLocation id) { return new Enchantment(this, id); }
    }

    public enum Rarity {
        COMMON(10), UNCOMMON(5), RARE(2), VERY_RARE(1);

        private final int weight;

        Rarity(int weight) { this.weight = weight; }

        public int m_44716_() { return getWeight(); }

        public int getWeight() { return weight; }

        static Rarity byWeight(int weight) {
            for (Rarity r : values()) if (weight >= r.weight) return r;
            return VERY_RARE;
        }
    }
}
