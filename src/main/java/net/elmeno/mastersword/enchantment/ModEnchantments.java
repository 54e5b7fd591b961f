/*
 * Declares the four boomerang enchantments twice: as Forge deferred-register entries backed by
 * BoomerangEnchantment, and as data-driven definitions that bootstrap writes into a
 * BootstrapContext. bootstrap takes each definition's id from the matching register entry's key,
 * so both forms share the ids dins_fury, farores_storm, nayrus_embrace and gale_force. The first
 * three are limited to the magic boomerang, single-level and mutually exclusive, while gale_force
 * accepts both boomerang items. Every definition wires its effect class from the custom package to
 * the post-attack hook.
 */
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
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.minecraft.world.item.enchantment.EnchantmentTarget;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEnchantments {
    
    // Exclusive Enchantments
    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "mastersword");

    /**
     * The translation keys in bootstrap hard-code these ids, so renaming an entry means renaming
     * its enchantment.mastersword.* key too.
     */
    public static final RegistryObject<Enchantment> DINS_FURY = ENCHANTMENTS.register("dins_fury",
            () -> new BoomerangEnchantment(Enchantment.Rarity.VERY_RARE, 1, false, true));

    public static final RegistryObject<Enchantment> FARORES_STORM = ENCHANTMENTS.register("farores_storm",
            () -> new BoomerangEnchantment(Enchantment.Rarity.VERY_RARE, 1, false, true));

    public static final RegistryObject<Enchantment> NAYRUS_EMBRACE = ENCHANTMENTS.register("nayrus_embrace",
            () -> new BoomerangEnchantment(Enchantment.Rarity.VERY_RARE, 1, false, true));

    // Non-Exclusive Enchantments
    public static final RegistryObject<Enchantment> GALE_FORCE = ENCHANTMENTS.register("gale_force",
            () -> new BoomerangEnchantment(Enchantment.Rarity.UNCOMMON, 4, true, false));


    /**
     * Enchantment.definition takes supported items, weight, max level, min cost, max cost, anvil
     * cost and slot group. The three exclusive ones use a constant cost of 9999, far above the 30
     * levels an enchanting table offers; Gale Force's dynamicCost(5, 10) and dynamicCost(25, 10)
     * add 10 per level above 1, so level 1 spans 5 to 25 and level 4 spans 35 to 55. POST_ATTACK
     * with ATTACKER then VICTIM means each effect's apply receives the struck entity, while the
     * item owner comes from EnchantedItemInUse.
     */
    public static void bootstrap(BootstrapContext<Enchantment> context) {
        // getOrThrow fails the bootstrap if a key is absent; each exclusivity set lists the other
        // two exclusive enchantments by key, so every pair is declared from both sides.
        var enchantments = context.lookup(Registries.ENCHANTMENT);
        var items = context.lookup(Registries.ITEM);

        // Dins Fury
        register(context, DINS_FURY.getKey(), Enchantment.enchantment(Enchantment.definition(
            HolderSet.direct(items.getOrThrow(ModItems.MAGIC_BOOMERANG.getKey())), 1, 1, Enchantment.constantCost(9999), Enchantment.constantCost(9999), 2, EquipmentSlotGroup.MAINHAND))
            .withCustomName(name -> Component.translatable("enchantment.mastersword.dins_fury").withStyle(ChatFormatting.RED))
            .exclusiveWith(HolderSet.direct(enchantments.getOrThrow(FARORES_STORM.getKey()), enchantments.getOrThrow(NAYRUS_EMBRACE.getKey())))
            .withEffect(EnchantmentEffectComponents.POST_ATTACK, EnchantmentTarget.ATTACKER, EnchantmentTarget.VICTIM, new BoomerangDinEnchantmentEffect())
        );

        // Farores Storm
        register(context, FARORES_STORM.getKey(), Enchantment.enchantment(Enchantment.definition(
            HolderSet.direct(items.getOrThrow(ModItems.MAGIC_BOOMERANG.getKey())), 1, 1, Enchantment.constantCost(9999), Enchantment.constantCost(9999), 2, EquipmentSlotGroup.MAINHAND))
            .withCustomName(name -> Component.translatable("enchantment.mastersword.farores_storm").withStyle(ChatFormatting.GRAY))
            .exclusiveWith(HolderSet.direct(enchantments.getOrThrow(DINS_FURY.getKey()), enchantments.getOrThrow(NAYRUS_EMBRACE.getKey())))
            .withEffect(EnchantmentEffectComponents.POST_ATTACK, EnchantmentTarget.ATTACKER, EnchantmentTarget.VICTIM, new BoomerangFaroreEnchantmentEffect())
        );

        // Nayrus Embrace
        register(context, NAYRUS_EMBRACE.getKey(), Enchantment.enchantment(Enchantment.definition(
            HolderSet.direct(items.getOrThrow(ModItems.MAGIC_BOOMERANG.getKey())), 1, 1, Enchantment.constantCost(9999), Enchantment.constantCost(9999), 2, EquipmentSlotGroup.MAINHAND))
            .withCustomName(name -> Component.translatable("enchantment.mastersword.nayrus_embrace").withStyle(ChatFormatting.BLUE))
            .exclusiveWith(HolderSet.direct(enchantments.getOrThrow(FARORES_STORM.getKey()), enchantments.getOrThrow(DINS_FURY.getKey())))
            .withEffect(EnchantmentEffectComponents.POST_ATTACK, EnchantmentTarget.ATTACKER, EnchantmentTarget.VICTIM, new BoomerangNayruEnchantmentEffect())
        );

        // Gale Force
        register(context, GALE_FORCE.getKey(), Enchantment.enchantment(Enchantment.definition(
            HolderSet.direct(items.getOrThrow(ModItems.BOOMERANG.getKey()), items.getOrThrow(ModItems.MAGIC_BOOMERANG.getKey())),
            5, 4, Enchantment.dynamicCost(5, 10), Enchantment.dynamicCost(25, 10), 2, EquipmentSlotGroup.MAINHAND))
            .withCustomName(name -> Component.translatable("enchantment.mastersword.gale_force").withStyle(ChatFormatting.GREEN))
            .withEffect(EnchantmentEffectComponents.POST_ATTACK, EnchantmentTarget.ATTACKER, EnchantmentTarget.VICTIM, new BoomerangGaleEnchantmentEffect())
        );

    }

    /**
     * Overload for the Forge path: attaches the deferred entries to the event bus and plays no
     * part in bootstrap.
     */
    public static void register(IEventBus eventBus) {
        ENCHANTMENTS.register(eventBus);
    }

    /**
     * Builds the definition with the key's location as its id and stores it in the bootstrap
     * context under that same key.
     */
    public static void register(BootstrapContext<Enchantment> registry, ResourceKey<Enchantment> key, Enchantment.Builder builder) {
        registry.register(key, builder.build(key.location()));
    }
}
