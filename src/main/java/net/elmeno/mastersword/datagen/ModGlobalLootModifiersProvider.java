/*
 * Generates the mod's global loot modifier data: start() registers named AddItemModifier entries,
 * each pairing a loot-table-id condition for one vanilla entity or chest table with a
 * random-chance condition and the item to add. GlobalLootModifierProvider, built with the
 * "mastersword" namespace, turns each add call into a generated modifier when the data generator
 * runs, so none of this code runs during play. Several tables get more than one entry, each with
 * its own chance roll, so one loot event can add several of these items.
 */
package net.elmeno.mastersword.datagen;

import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.loot.AddItemModifier;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraftforge.common.data.GlobalLootModifierProvider;
import net.minecraftforge.common.loot.LootTableIdCondition;

public class ModGlobalLootModifiersProvider extends GlobalLootModifierProvider {

    /**
     * Ties every generated modifier to the "mastersword" namespace, which is the mod id they must
     * be referenced under.
     */
    public ModGlobalLootModifiersProvider(PackOutput output) {
        super(output, "mastersword");
    }

    /**
     * Each name passed to add identifies its generated modifier. Chances are fractions of one
     * roll: the skeleton entry's 0.02f gives about one boomerang per 50 skeleton drops.
     */
    @Override
    protected void start() {

        // Boomerang
        add("boomerang_from_skeleton", new AddItemModifier(new LootItemCondition[]{
                new LootTableIdCondition.Builder(
                        new ResourceLocation("entities/skeleton")).m_6409_(),
                LootItemRandomChanceCondition.m_81927_(0.02f).m_6409_()
        }, ModItems.BOOMERANG.get()));

        // Pillagers roll 0.1f, five times the skeleton chance; below, piglin brutes give scrap
        // half the time and creepers a bombchu one time in ten.
        add("boomerang_from_pillager", new AddItemModifier(new LootItemCondition[]{
                new LootTableIdCondition.Builder(
                        new ResourceLocation("entities/pillager")).m_6409_(),
                LootItemRandomChanceCondition.m_81927_(0.1f).m_6409_()
        }, ModItems.BOOMERANG.get()));

        // Using loot tables to make enemies drop mysterious mechanisms(scraps)

        add("scrap_from_piglin_brute", new AddItemModifier(new LootItemCondition[]{
                new LootTableIdCondition.Builder(
                        new ResourceLocation("entities/piglin_brute")).m_6409_(),
                LootItemRandomChanceCondition.m_81927_(0.5f).m_6409_()
        }, ModItems.MYSTERIOUSSCRAP.get()));

        // Bombchu
        add("bombchu_from_creeper", new AddItemModifier(new LootItemCondition[]{
                new LootTableIdCondition.Builder(
                        new ResourceLocation("entities/creeper")).m_6409_(),
                LootItemRandomChanceCondition.m_81927_(0.1f).m_6409_()
        }, ModItems.BOMBCHU.get()));

        // Ocarina of Time, Fishing
        add("ocarina_of_time_from_fishing_treasure", new AddItemModifier(new LootItemCondition[]{
                LootItemRandomChanceCondition.m_81927_(0.02f).m_6409_(),
                new LootTableIdCondition.Builder(
                        new ResourceLocation("gameplay/fishing/treasure")).m_6409_()
        }, ModItems.OCARINAOFTIME.get()));

        // Four entries target fishing treasure (ocarina 0.02f, scrap 0.02f, green rupee 0.1f, blue
        // rupee 0.05f); each rolls separately, so one catch can gain several, though all four at
        // once come about 0.02 × 0.02 × 0.1 × 0.05 = 0.000002 of the time.
        add("scrap_from_fishing_treasure", new AddItemModifier(new LootItemCondition[]{
                LootItemRandomChanceCondition.m_81927_(0.02f).m_6409_(),
                new LootTableIdCondition.Builder(
                        new ResourceLocation("gameplay/fishing/treasure")).m_6409_()
        }, ModItems.MYSTERIOUSSCRAP.get()));

        // Green rupees come twice as often as the blue ones below: 10% against 5% of treasure
        // catches.
        add("green_rupee_from_fishing_treasure", new AddItemModifier(new LootItemCondition[]{
                LootItemRandomChanceCondition.m_81927_(0.1f).m_6409_(),
                new LootTableIdCondition.Builder(
                        new ResourceLocation("gameplay/fishing/treasure")).m_6409_()
        }, ModItems.GREEN_RUPEE.get()));

        // At 0.05f this is one treasure catch in 20.
        add("blue_rupee_from_fishing_treasure", new AddItemModifier(new LootItemCondition[]{
                LootItemRandomChanceCondition.m_81927_(0.05f).m_6409_(),
                new LootTableIdCondition.Builder(
                        new ResourceLocation("gameplay/fishing/treasure")).m_6409_()
        }, ModItems.BLUE_RUPEE.get()));

        // Ocarina of Time, Buried Treasure
        add("ocarina_of_time_from_buried_treasure", new AddItemModifier(new LootItemCondition[]{
                LootItemRandomChanceCondition.m_81927_(0.1f).m_6409_(),
                new LootTableIdCondition.Builder(
                        new ResourceLocation("chests/buried_treasure")).m_6409_()
        }, ModItems.OCARINAOFTIME.get()));

        // Suns Song, Desert Pyramid
        add("suns_song_from_desert_pyramid", new AddItemModifier(new LootItemCondition[]{
                LootItemRandomChanceCondition.m_81927_(0.5f).m_6409_(),
                new LootTableIdCondition.Builder(
                        new ResourceLocation("chests/desert_pyramid")).m_6409_()
        }, ModItems.SHEET_MUSIC_SUNS_SONG.get()));

        // Ocarina of Time, Dungeons
        add("ocarina_of_time_from_simple_dungeon", new AddItemModifier(new LootItemCondition[]{
                LootItemRandomChanceCondition.m_81927_(0.1f).m_6409_(),
                new LootTableIdCondition.Builder(
                        new ResourceLocation("chests/simple_dungeon")).m_6409_()
        }, ModItems.OCARINAOFTIME.get()));

        // Stronghold library chests get the ocarina at 0.3f, the best of its chest chances; buried
        // treasure and simple dungeons above use 0.1f.
        add("ocarina_of_time_from_stronghold_library", new AddItemModifier(new LootItemCondition[]{
                LootItemRandomChanceCondition.m_81927_(0.3f).m_6409_(),
                new LootTableIdCondition.Builder(
                        new ResourceLocation("chests/stronghold_library")).m_6409_()
        }, ModItems.OCARINAOFTIME.get()));

        // Woodland mansions sit between them at 0.2f, one chest in five.
        add("ocarina_of_time_from_woodland_mansion", new AddItemModifier(new LootItemCondition[]{
                LootItemRandomChanceCondition.m_81927_(0.2f).m_6409_(),
                new LootTableIdCondition.Builder(
                        new ResourceLocation("chests/woodland_mansion")).m_6409_()
        }, ModItems.OCARINAOFTIME.get()));

        // Healing Fairy, Filled Hylian Bottle
        add("healing_fairy_bottle_from_end_city_treasure", new AddItemModifier(new LootItemCondition[]{
                LootItemRandomChanceCondition.m_81927_(0.15f).m_6409_(),
                new LootTableIdCondition.Builder(
                        new ResourceLocation("chests/end_city_treasure")).m_6409_()
        }, ModItems.HYLIAN_BOTTLE_HEALING_FAIRY.get()));

        // End city and bastion treasure chests both give the filled bottle at 0.15f.
        add("healing_fairy_bottle_from_bastion_treasure", new AddItemModifier(new LootItemCondition[]{
                LootItemRandomChanceCondition.m_81927_(0.15f).m_6409_(),
                new LootTableIdCondition.Builder(
                        new ResourceLocation("chests/bastion_treasure")).m_6409_()
        }, ModItems.HYLIAN_BOTTLE_HEALING_FAIRY.get()));

        // Fire Rod
        add("fire_rod_from_bastion_treasure", new AddItemModifier(new LootItemCondition[]{
                LootItemRandomChanceCondition.m_81927_(0.2f).m_6409_(),
                new LootTableIdCondition.Builder(
                        new ResourceLocation("chests/bastion_treasure")).m_6409_()
        }, ModItems.FIRE_ROD.get()));

        // Matches the bastion's 0.2f fire rod chance; bastion treasure chests can thus gain
        // bottle, rod and scrap from three separate rolls.
        add("fire_rod_from_nether_bridge", new AddItemModifier(new LootItemCondition[]{
                LootItemRandomChanceCondition.m_81927_(0.2f).m_6409_(),
                new LootTableIdCondition.Builder(
                        new ResourceLocation("chests/nether_bridge")).m_6409_()
        }, ModItems.FIRE_ROD.get()));

        // Ice Rod
        add("ice_rod_from_igloo", new AddItemModifier(new LootItemCondition[]{
                LootItemRandomChanceCondition.m_81927_(0.15f).m_6409_(),
                new LootTableIdCondition.Builder(
                        new ResourceLocation("chests/igloo_chest")).m_6409_()
        }, ModItems.ICE_ROD.get()));

        // Targets chests/underwater_ruin_big at 0.7f, the highest chance here; the igloo entry
        // above uses chests/igloo_chest at 0.15f.
        add("ice_rod_from_ocean_monument", new AddItemModifier(new LootItemCondition[]{
                LootItemRandomChanceCondition.m_81927_(0.7f).m_6409_(),
                new LootTableIdCondition.Builder(
                        new ResourceLocation("chests/underwater_ruin_big")).m_6409_()
        }, ModItems.ICE_ROD.get()));


        // Scrap has four sources: piglin brutes at 0.5f, fishing treasure at 0.02f, and this and
        // the next chest table at 0.1f each.
        add("scrap_from_bastion_treasure", new AddItemModifier(new LootItemCondition[]{
                LootItemRandomChanceCondition.m_81927_(0.1f).m_6409_(),
                new LootTableIdCondition.Builder(
                        new ResourceLocation("chests/bastion_treasure")).m_6409_()
        }, ModItems.MYSTERIOUSSCRAP.get()));

        // Same 0.1f roll as bastion treasure, so about one nether bridge chest in ten gains scrap.
        add("scrap_from_nether_bridge", new AddItemModifier(new LootItemCondition[]{
                LootItemRandomChanceCondition.m_81927_(0.1f).m_6409_(),
                new LootTableIdCondition.Builder(
                        new ResourceLocation("chests/nether_bridge")).m_6409_()
        }, ModItems.MYSTERIOUSSCRAP.get()));

    }

}
