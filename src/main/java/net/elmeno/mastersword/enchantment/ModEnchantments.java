package net.elmeno.mastersword.enchantment;

import net.elmeno.mastersword.enchantment.custom.BoomerangDinEnchantmentEffect;
import net.elmeno.mastersword.enchantment.custom.BoomerangFaroreEnchantmentEffect;
import net.elmeno.mastersword.enchantment.custom.BoomerangGaleEnchantmentEffect;
import net.elmeno.mastersword.enchantment.custom.BoomerangNayruEnchantmentEffect;
import net.elmeno.mastersword.item.ModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.minecraft.world.item.enchantment.EnchantmentTarget;

/**
 * Data-generation bootstrap for the mod's enchantments. The key paths match the effect type ids in
 * ModEnchantmentEffects, but they belong to a different registry.
 */
public class ModEnchantments {
    
    // Exclusive Enchantments
    public static final ResourceKey<Enchantment> DINS_FURY =
        ResourceKey.create(Registries.ENCHANTMENT,
                ResourceLocation.fromNamespaceAndPath("mastersword", "dins_fury"));

    public static final ResourceKey<Enchantment> FARORES_STORM =
        ResourceKey.create(Registries.ENCHANTMENT,
                ResourceLocation.fromNamespaceAndPath("mastersword", "farores_storm"));

    public static final ResourceKey<Enchantment> NAYRUS_EMBRACE =
        ResourceKey.create(Registries.ENCHANTMENT,
                ResourceLocation.fromNamespaceAndPath("mastersword", "nayrus_embrace"));

    // Non-Exclusive Enchantments
    public static final ResourceKey<Enchantment> GALE_FORCE =
        ResourceKey.create(Registries.ENCHANTMENT,
                ResourceLocation.fromNamespaceAndPath("mastersword", "gale_force"));


    /**
     * Din, Farore and Nayru each name the other two in exclusiveWith, so an item can carry at most
     * one of them. Gale Force has no exclusive set and can stack with any of them.
     */
    public static void bootstrap(BootstrapContext<Enchantment> context) {
        // getOrThrow fails the bootstrap if a referenced enchantment key is missing from this
        // lookup.
        var enchantments = context.lookup(Registries.ENCHANTMENT);
        // The exclusive three apply only to the magic boomerang, with weight 1, max level 1 and a
        // constant cost of 9999. Gale Force covers both boomerangs with weight 5 and levels 1-4.
        // Its cost range is base + 10 per level above 1, so level 4 spans 35 to 55.
        var items = context.lookup(Registries.ITEM);

        // Dins Fury
        register(context, DINS_FURY, Enchantment.enchantment(Enchantment.definition(
            HolderSet.direct(items.getOrThrow(ModItems.MAGIC_BOOMERANG.getKey())), 1, 1, Enchantment.constantCost(9999), Enchantment.constantCost(9999), 2, EquipmentSlotGroup.MAINHAND))
            .withCustomName(name -> Component.translatable("enchantment.mastersword.dins_fury").withStyle(ChatFormatting.RED))
            .exclusiveWith(HolderSet.direct(enchantments.getOrThrow(FARORES_STORM), enchantments.getOrThrow(NAYRUS_EMBRACE)))
            .withEffect(EnchantmentEffectComponents.POST_ATTACK, EnchantmentTarget.ATTACKER, EnchantmentTarget.VICTIM, new BoomerangDinEnchantmentEffect())
        );

        // Farores Storm
        register(context, FARORES_STORM, Enchantment.enchantment(Enchantment.definition(
            HolderSet.direct(items.getOrThrow(ModItems.MAGIC_BOOMERANG.getKey())), 1, 1, Enchantment.constantCost(9999), Enchantment.constantCost(9999), 2, EquipmentSlotGroup.MAINHAND))
            .withCustomName(name -> Component.translatable("enchantment.mastersword.farores_storm").withStyle(ChatFormatting.GRAY))
            .exclusiveWith(HolderSet.direct(enchantments.getOrThrow(DINS_FURY), enchantments.getOrThrow(NAYRUS_EMBRACE)))
            .withEffect(EnchantmentEffectComponents.POST_ATTACK, EnchantmentTarget.ATTACKER, EnchantmentTarget.VICTIM, new BoomerangFaroreEnchantmentEffect())
        );

        // Nayrus Embrace
        register(context, NAYRUS_EMBRACE, Enchantment.enchantment(Enchantment.definition(
            HolderSet.direct(items.getOrThrow(ModItems.MAGIC_BOOMERANG.getKey())), 1, 1, Enchantment.constantCost(9999), Enchantment.constantCost(9999), 2, EquipmentSlotGroup.MAINHAND))
            .withCustomName(name -> Component.translatable("enchantment.mastersword.nayrus_embrace").withStyle(ChatFormatting.BLUE))
            .exclusiveWith(HolderSet.direct(enchantments.getOrThrow(FARORES_STORM), enchantments.getOrThrow(DINS_FURY)))
            .withEffect(EnchantmentEffectComponents.POST_ATTACK, EnchantmentTarget.ATTACKER, EnchantmentTarget.VICTIM, new BoomerangNayruEnchantmentEffect())
        );

        // Gale Force
        register(context, GALE_FORCE, Enchantment.enchantment(Enchantment.definition(
            HolderSet.direct(items.getOrThrow(ModItems.BOOMERANG.getKey()), items.getOrThrow(ModItems.MAGIC_BOOMERANG.getKey())),
            5, 4, Enchantment.dynamicCost(5, 10), Enchantment.dynamicCost(25, 10), 2, EquipmentSlotGroup.MAINHAND))
            .withCustomName(name -> Component.translatable("enchantment.mastersword.gale_force").withStyle(ChatFormatting.GREEN))
            .withEffect(EnchantmentEffectComponents.POST_ATTACK, EnchantmentTarget.ATTACKER, EnchantmentTarget.VICTIM, new BoomerangGaleEnchantmentEffect())
        );

    }

    /**
     * Builds the enchantment with the key's location and registers it under that same key. Each
     * builder must therefore be passed with its own key.
     */
    public static void register(BootstrapContext<Enchantment> registry, ResourceKey<Enchantment> key, Enchantment.Builder builder) {
        registry.register(key, builder.build(key.location()));
    }
}
