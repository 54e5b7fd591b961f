/*
 * Builds a Goron merchant's offer list from a JSON trade config: the config is loaded, entries
 * that pass isValid are grouped by tier, and one random entry is picked for each tier from 1 to 5.
 * supplierFromEntry turns the picked entry into an offer, using resolveItem to map each item id to
 * a registered item. A tier adds no offer when it has no valid entries or when its picked entry
 * names an item that cannot be resolved, so the result holds between zero and five offers.
 */
package net.elmeno.mastersword.trades;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.elmeno.mastersword.MasterSword;
import net.elmeno.mastersword.config.GoronTradesConfig;
import net.elmeno.mastersword.config.MasterSwordConfigManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public class GoronTradePool {

    public static MerchantOffers generateTrades(RandomSource random) {
        Path configPath = MasterSwordConfigManager.CONFIG_DIR.resolve("goron_trades.json");

        // The config is loaded on every call and not cached in this class.
        GoronTradesConfig config = GoronTradesConfig.loadOrDefault(configPath);

        // The tier is a string parsed to an int for grouping; entries whose tier is outside 1 to 5
        // are grouped but never read by the loop below.
        Map<Integer, List<GoronTradesConfig.TradeEntry>> tradesByTier = config.trades.stream()
                .filter(GoronTradesConfig.TradeEntry::isValid)
                .collect(Collectors.groupingBy(e -> Integer.parseInt(e.tier)));

        MerchantOffers offers = new MerchantOffers();

        for (int tier = 1; tier <= 5; tier++) {
            List<GoronTradesConfig.TradeEntry> tierTrades = tradesByTier.getOrDefault(tier, List.of());
            if (!tierTrades.isEmpty()) {
                // The pick is uniform within the tier: with three tier-2 entries, nextInt(3)
                // returns index 0, 1 or 2.
                GoronTradesConfig.TradeEntry selected = tierTrades.get(random.nextInt(tierTrades.size()));
                // If the picked entry fails to resolve, that tier simply gets no offer; another
                // entry from the same tier is not tried.
                supplierFromEntry(selected)
                        .map(Supplier::get)
                        .ifPresent(offers::add);
            } else {
                MasterSword.LOGGER.warn("No valid trades found for Goron tier {}", tier);
            }
        }

        MasterSword.LOGGER.debug("Generated {} Goron trades from config", offers.size());
        return offers;
    }

    /**
     * Resolves the items and clamps the counts once, then returns a supplier that only assembles
     * the MerchantOffer; the result is empty when the first input or the output item cannot be
     * resolved.
     */
    private static Optional<Supplier<MerchantOffer>> supplierFromEntry(GoronTradesConfig.TradeEntry e) {
        Optional<Item> primary = resolveItem(e.inputItem);
        // A missing second input gives a single-input offer, and so does a second id that is
        // present but unresolvable, which is only logged by resolveItem.
        Optional<Item> secondaryItem = (e.secondInputItem != null && !e.secondInputItem.isBlank())
                ? resolveItem(e.secondInputItem)
                : Optional.empty();

        Optional<Item> result = resolveItem(e.outputItem);

        if (primary.isEmpty() || result.isEmpty()) {
            MasterSword.LOGGER.warn(
                    "Skipping invalid Goron trade (unresolved item): {} -> {}",
                    e.inputItem,
                    e.outputItem
            );
            return Optional.empty();
        }

        // Counts of zero or less become 1, xp below zero becomes 0, and priceMultiplier is passed
        // through unclamped.
        ItemCost primaryCost = new ItemCost(primary.get(), Math.max(1, e.inputCount));
        Optional<ItemCost> secondaryCost = secondaryItem.map(i -> new ItemCost(i, Math.max(1, e.secondInputCount)));
        ItemStack outStack = new ItemStack(result.get(), Math.max(1, e.outputCount));

        return Optional.of(() -> {
            // The two-cost and one-cost constructors differ only in the optional second ItemCost.
            if (secondaryCost.isPresent()) {
                return new MerchantOffer(
                        primaryCost,
                        secondaryCost,
                        outStack,
                        Math.max(1, e.maxUses),
                        Math.max(0, e.xp),
                        e.priceMultiplier
                );
            }
            return new MerchantOffer(
                    primaryCost,
                    outStack,
                    Math.max(1, e.maxUses),
                    Math.max(0, e.xp),
                    e.priceMultiplier
            );
        });
    }

    /**
     * Turns a config id string into a registered item, trimming whitespace first and returning
     * empty for null, blank, unparseable, unknown or air ids.
     */
    private static Optional<Item> resolveItem(String name) {
        if (name == null || name.isBlank()) {
            return Optional.empty();
        }

        String cleanName = name.trim();
        // tryParse returns null instead of throwing on malformed ids, which lets the namespace
        // fallback below run.
        ResourceLocation id = ResourceLocation.tryParse(cleanName);

        // Fall back to the vanilla namespace when none is given
        if (id == null || id.getNamespace().isEmpty()) {
            id = ResourceLocation.tryParse("minecraft:" + cleanName);
        }

        if (id != null) {
            Optional<Item> item = BuiltInRegistries.ITEM.getOptional(id);
            // Air is rejected as well, so an id that resolves to air can never become a trade
            // input or output.
            if (item.isPresent() && item.get() != Items.AIR) {
                return item;
            }

            MasterSword.LOGGER.warn("Goron trade item not found: {}", id);
        }

        return Optional.empty();
    }
}
