/*
 * Registers the four boomerang effect types under the mastersword namespace through a deferred
 * register, so the effect objects attached to the enchantments can be encoded and decoded by id.
 * Each entry's supplier hands back the matching effect class's unit CODEC, and none of the entries
 * exists in the registry until register is called with the mod event bus.
 */
package net.elmeno.mastersword.enchantment;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.elmeno.mastersword.enchantment.custom.BoomerangDinEnchantmentEffect;
import net.elmeno.mastersword.enchantment.custom.BoomerangFaroreEnchantmentEffect;
import net.elmeno.mastersword.enchantment.custom.BoomerangGaleEnchantmentEffect;
import net.elmeno.mastersword.enchantment.custom.BoomerangNayruEnchantmentEffect;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

public class ModEnchantmentEffects {
    
    /**
     * Entries here are codecs, not effect instances: the registry holds effect types, and each
     * effect's codec() returns the very object registered here, which is how an effect is mapped
     * back to its id when encoded.
     */
    public static final DeferredRegister<MapCodec<? extends EnchantmentEntityEffect>> ENTITY_ENCHANTMENT_EFFECTS =
            DeferredRegister.create(Registries.ENCHANTMENT_ENTITY_EFFECT_TYPE, "mastersword");

    // Main effects
    public static final Supplier<MapCodec<? extends EnchantmentEntityEffect>> DINS_FURY =
            ENTITY_ENCHANTMENT_EFFECTS.register("dins_fury", () -> BoomerangDinEnchantmentEffect.CODEC);

    public static final Supplier<MapCodec<? extends EnchantmentEntityEffect>> FARORES_STORM =
            ENTITY_ENCHANTMENT_EFFECTS.register("farores_storm", () -> BoomerangFaroreEnchantmentEffect.CODEC);

    public static final Supplier<MapCodec<? extends EnchantmentEntityEffect>> NAYRUS_EMBRACE =
            ENTITY_ENCHANTMENT_EFFECTS.register("nayrus_embrace", () -> BoomerangNayruEnchantmentEffect.CODEC);

    public static final Supplier<MapCodec<? extends EnchantmentEntityEffect>> GALE_FORCE =
            ENTITY_ENCHANTMENT_EFFECTS.register("gale_force", () -> BoomerangGaleEnchantmentEffect.CODEC);


    /**
     * Attaches the deferred register to the given bus; before that, the suppliers above have
     * nothing to resolve to.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_ENCHANTMENT_EFFECTS.register(eventBus);
    }
}
