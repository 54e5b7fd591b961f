/*
 * Declares the mod's common configuration as a single Forge config spec. One shared builder
 * collects typed entries for weapon damage and durability, spin and beam attacks, the magic rods,
 * songs, the magic meter, merchant trades, rupee drops, beam cooldowns and structure generation.
 * The static block does the work in a fixed order. Each push opens a named section, and the
 * comment calls supply the text shown above the next entry. Each define registers a key and its
 * default and returns a handle that is kept in a public static final field. Every push is closed
 * by a pop, and build runs last.
 */
package net.elmeno.mastersword.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Common config values for the mod, grouped into sections.
 */
public class MasterSwordCommonConfigs {

    /**
     * Every entry below is defined on this one builder. It must be initialized before the static
     * block runs. Java initializes static fields and static blocks in textual order, so declaring
     * it above the block meets that requirement.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * The finished spec, assigned exactly once, at the end of the static block. build captures the
     * entries defined up to that point, so any define added to the block has to come before that
     * final line to be part of the spec.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Damage bonus per weapon, held as a Double. define with only a default accepts a loaded value
     * only if it is of the default's class. A file value written as 3 instead of 3.0 is parsed as
     * an integer, fails that check and is corrected back to the default. This is why the section's
     * own text insists on a decimal place.
     */
    public static final ForgeConfigSpec.ConfigValue<Double> GODDESS_SWORD_DAMAGE;

    /**
     * Durability per weapon, held as an Integer. The defaults are plain int literals, so the entry
     * type is inferred as Integer. A value written with a decimal point in the file fails the type
     * check in the same way a whole number does for the Double entries.
     */
    public static final ForgeConfigSpec.ConfigValue<Integer> GODDESS_SWORD_DURABILITY;

    public static final ForgeConfigSpec.ConfigValue<Double> GODDESS_LONG_SWORD_DAMAGE;

    public static final ForgeConfigSpec.ConfigValue<Integer> GODDESS_LONG_SWORD_DURABILITY;

    public static final ForgeConfigSpec.ConfigValue<Double> WHITE_GODDESS_SWORD_DAMAGE;

    public static final ForgeConfigSpec.ConfigValue<Integer> WHITE_GODDESS_SWORD_DURABILITY;

    public static final ForgeConfigSpec.ConfigValue<Double> MASTER_SWORD_DAMAGE;

    public static final ForgeConfigSpec.ConfigValue<Integer> MASTER_SWORD_DURABILITY;

    public static final ForgeConfigSpec.ConfigValue<Double> TEMPERED_MASTER_SWORD_DAMAGE;

    public static final ForgeConfigSpec.ConfigValue<Integer> TEMPERED_MASTER_SWORD_DURABILITY;

    public static final ForgeConfigSpec.ConfigValue<Double> GOLDEN_MASTER_SWORD_DAMAGE;

    public static final ForgeConfigSpec.ConfigValue<Integer> GOLDEN_MASTER_SWORD_DURABILITY;

    public static final ForgeConfigSpec.ConfigValue<Double> FIERCE_DEITY_SWORD_DAMAGE;

    public static final ForgeConfigSpec.ConfigValue<Integer> FIERCE_DEITY_SWORD_DURABILITY;

    public static final ForgeConfigSpec.ConfigValue<Double> TRUE_MASTER_SWORD_DAMAGE;

    public static final ForgeConfigSpec.ConfigValue<Integer> TRUE_MASTER_SWORD_DURABILITY;

    public static final ForgeConfigSpec.ConfigValue<Double> MAGIC_HAMMER_DAMAGE;

    public static final ForgeConfigSpec.ConfigValue<Integer> MAGIC_HAMMER_DURABILITY;

    /**
     * Spin attack damage, with one entry for each of the five Master Sword and Fierce Deity
     * variants. The spec defines no spin entry for the Goddess swords or the Magic Hammer, even
     * though they have damage and durability entries.
     */
    public static final ForgeConfigSpec.ConfigValue<Double> SPIN_DAMAGE_MASTER_SWORD;

    public static final ForgeConfigSpec.ConfigValue<Double> SPIN_DAMAGE_TEMPERED_MASTER_SWORD;

    public static final ForgeConfigSpec.ConfigValue<Double> SPIN_DAMAGE_GOLDEN_MASTER_SWORD;

    public static final ForgeConfigSpec.ConfigValue<Double> SPIN_DAMAGE_TRUE_MASTER_SWORD;

    public static final ForgeConfigSpec.ConfigValue<Double> SPIN_DAMAGE_FIERCE_DEITY_SWORD;

    /**
     * Beam damage has two tiers only, a base value and an enhanced value, rather than one value
     * per sword. The enhanced entry's text ties it to Ciela. The defaults are 5.0 and 8.0.
     */
    public static final ForgeConfigSpec.ConfigValue<Double> BASE_BEAM_DAMAGE;

    public static final ForgeConfigSpec.ConfigValue<Double> ENHANCED_BEAM_DAMAGE;

    /**
     * Fire Rod settings: a Double magic damage, an Integer durability, a Double explosion modifier
     * and a Boolean that decides whether the explosion may start fires. Its durability default of
     * 50 is far below the swords' values, which start at 1300.
     */
    public static final ForgeConfigSpec.ConfigValue<Double> FIRE_ROD_DAMAGE;

    public static final ForgeConfigSpec.ConfigValue<Integer> FIRE_ROD_DURABILITY;

    public static final ForgeConfigSpec.ConfigValue<Double> FIRE_ROD_EXPLOSION;

    public static final ForgeConfigSpec.ConfigValue<Boolean> FIRE_ROD_CAUSE_FIRES;

    /**
     * Ice Rod settings mirror the Fire Rod's damage and durability pair, but with a default damage
     * of 2.0 against the Fire Rod's 20.0. A Boolean decides whether hit blocks get snow, on by
     * default.
     */
    public static final ForgeConfigSpec.ConfigValue<Double> ICE_ROD_DAMAGE;

    public static final ForgeConfigSpec.ConfigValue<Integer> ICE_ROD_DURABILITY;

    public static final ForgeConfigSpec.ConfigValue<Boolean> ICE_ROD_LEAVE_SNOW;

    /**
     * Both song toggles default to true, so the songs stay enabled unless the file sets them to
     * false.
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLE_SONG_OF_STORMS;

    public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLE_SUNS_SONG;

    /**
     * Magic meter display settings. The Boolean picks between always drawing the meter and drawing
     * it only when needed, and is false by default. The two Integers give the screen position,
     * defaulting to x 420 and y 3. define puts no bounds on either coordinate.
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> ALWAYS_SHOW_MAGIC_METER;

    public static final ForgeConfigSpec.ConfigValue<Integer> MAGIC_METER_POSITION_X;

    public static final ForgeConfigSpec.ConfigValue<Integer> MAGIC_METER_POSITION_Y;

    /**
     * Goron Merchant trade quantities. Every trade except the emerald one is paired with a _TYPE
     * String entry below that names the rupee used. That makes ten quantities and nine type names.
     * The emerald trade has no type entry, because its text fixes the result as one Green Rupee.
     */
    public static final ForgeConfigSpec.ConfigValue<Integer> TRADE_EMERALD_TO_RUPEE;
    public static final ForgeConfigSpec.ConfigValue<Integer> TRADE_RUPEE_TO_BOMBCHU;
    public static final ForgeConfigSpec.ConfigValue<Integer> TRADE_RUPEE_TO_GREEN_POTION;
    public static final ForgeConfigSpec.ConfigValue<Integer> TRADE_LON_LON_MILK_TO_RUPEE;
    public static final ForgeConfigSpec.ConfigValue<Integer> TRADE_RUPEE_TO_BOOMERANG;
    public static final ForgeConfigSpec.ConfigValue<Integer> TRADE_RUPEE_TO_MAGIC_HAMMER;
    public static final ForgeConfigSpec.ConfigValue<Integer> TRADE_RUPEE_TO_HOOKSHOT;
    public static final ForgeConfigSpec.ConfigValue<Integer> TRADE_RUPEE_TO_FAIRY_ARROW;
    public static final ForgeConfigSpec.ConfigValue<Integer> TRADE_RUPEE_TO_DARK_HYLIAN_SHIELD;
    public static final ForgeConfigSpec.ConfigValue<Integer> TRADE_RUPEE_TO_TEMPLE_OF_TIME_MUSIC_DISC;
    /**
     * Rupee type names are plain Strings. define with a String default checks only that the file
     * value is a String. A misspelt name therefore loads without complaint and is not checked
     * against any list of rupees here.
     */
    public static final ForgeConfigSpec.ConfigValue<String> TRADE_RUPEE_TO_BOMBCHU_TYPE;
    public static final ForgeConfigSpec.ConfigValue<String> TRADE_RUPEE_TO_GREEN_POTION_TYPE;
    public static final ForgeConfigSpec.ConfigValue<String> TRADE_LON_LON_MILK_TO_RUPEE_TYPE;
    public static final ForgeConfigSpec.ConfigValue<String> TRADE_RUPEE_TO_BOOMERANG_TYPE;
    public static final ForgeConfigSpec.ConfigValue<String> TRADE_RUPEE_TO_MAGIC_HAMMER_TYPE;
    public static final ForgeConfigSpec.ConfigValue<String> TRADE_RUPEE_TO_HOOKSHOT_TYPE;
    public static final ForgeConfigSpec.ConfigValue<String> TRADE_RUPEE_TO_FAIRY_ARROW_TYPE;
    public static final ForgeConfigSpec.ConfigValue<String> TRADE_RUPEE_TO_DARK_HYLIAN_SHIELD_TYPE;
    public static final ForgeConfigSpec.ConfigValue<String> TRADE_RUPEE_TO_TEMPLE_OF_TIME_MUSIC_DISC_TYPE;
    /**
     * Drop chances are whole-number percentages, as the green entry's text states (10 means 10%).
     * Only green and blue default above zero, at 10 and 1. Red, purple, silver and gold all
     * default to 0.
     */
    public static final ForgeConfigSpec.ConfigValue<Integer> GREEN_RUPEE_DROP_CHANCE;
    public static final ForgeConfigSpec.ConfigValue<Integer> BLUE_RUPEE_DROP_CHANCE;
    public static final ForgeConfigSpec.ConfigValue<Integer> RED_RUPEE_DROP_CHANCE;
    public static final ForgeConfigSpec.ConfigValue<Integer> PURPLE_RUPEE_DROP_CHANCE;
    public static final ForgeConfigSpec.ConfigValue<Integer> SILVER_RUPEE_DROP_CHANCE;
    public static final ForgeConfigSpec.ConfigValue<Integer> GOLD_RUPEE_DROP_CHANCE;
    /**
     * Beam cooldowns, counted in ticks. At the game's 20 ticks per second, the defaults come to
     * 148 / 20 = 7.4 seconds for the Master and Tempered swords, 140 / 20 = 7.0 seconds for Golden
     * and True, and 176 / 20 = 8.8 seconds for Fierce Deity.
     */
    public static final ForgeConfigSpec.ConfigValue<Integer> MASTER_SWORD_BEAM_COOLDOWN;
    public static final ForgeConfigSpec.ConfigValue<Integer> TEMPERED_MASTER_SWORD_BEAM_COOLDOWN;
    public static final ForgeConfigSpec.ConfigValue<Integer> GOLDEN_MASTER_SWORD_BEAM_COOLDOWN;
    public static final ForgeConfigSpec.ConfigValue<Integer> TRUE_MASTER_SWORD_BEAM_COOLDOWN;
    public static final ForgeConfigSpec.ConfigValue<Integer> FIERCE_DEITY_SWORD_BEAM_COOLDOWN;
    /**
     * Magic cost of the Fierce Deity Sword beam. It is stored under the key
     * fierce_deity_sword_magic_cost in a section of its own, with a default of 5.
     */
    public static final ForgeConfigSpec.ConfigValue<Integer> FIERCE_DEITY_SWORD_BEAM_MAGIC_COST;

    /**
     * Whether the spin attack may break plants and harvest crops. It defaults to true, and the
     * entry text says so as well.
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> SPIN_ATTACK_BREAK_PLANTS;

    /**
     * Knockback multiplier for the sword beam, a Double whose default of 1.0 leaves the knockback
     * unscaled if the value is used as a factor.
     */
    public static final ForgeConfigSpec.ConfigValue<Double> SWORD_BEAM_KNOCKBACK_MULTI;

    /**
     * Toggle for starting a spin attack without charging. Per its text, the trigger is a full turn
     * of the movement keys followed by a click. It defaults to true.
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> ALLOW_INSTA_SPIN_ABILITY;

    /**
     * One generation switch per structure, ten in all, each defaulting to true. They share the
     * Structures section with the weights and the spacing values below.
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> GENERATE_DIN_ARENA;
    public static final ForgeConfigSpec.ConfigValue<Boolean> GENERATE_FARORE_MAZE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> GENERATE_LON_LON_RANCH;
    public static final ForgeConfigSpec.ConfigValue<Boolean> GENERATE_NAYRU_SHRINE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> GENERATE_TEMPLE_OF_TIME;
    public static final ForgeConfigSpec.ConfigValue<Boolean> GENERATE_WINDMILL;
    public static final ForgeConfigSpec.ConfigValue<Boolean> GENERATE_GORON_SHOP_BOULDER;
    public static final ForgeConfigSpec.ConfigValue<Boolean> GENERATE_LINK_HOUSE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> GENERATE_HEALING_FAIRY_FOUNTAIN;
    public static final ForgeConfigSpec.ConfigValue<Boolean> GENERATE_GREAT_FAIRY_FOUNTAIN;
    /**
     * One weight per structure, each defaulting to 10. The entry text gives a range of 1 to 100,
     * but define checks only that the value is an Integer. The range is guidance for whoever edits
     * the file.
     */
    public static final ForgeConfigSpec.ConfigValue<Integer> DIN_ARENA_WEIGHT;
    public static final ForgeConfigSpec.ConfigValue<Integer> FARORE_MAZE_WEIGHT;
    public static final ForgeConfigSpec.ConfigValue<Integer> LON_LON_RANCH_WEIGHT;
    public static final ForgeConfigSpec.ConfigValue<Integer> NAYRU_SHRINE_WEIGHT;
    public static final ForgeConfigSpec.ConfigValue<Integer> TEMPLE_OF_TIME_WEIGHT;
    public static final ForgeConfigSpec.ConfigValue<Integer> WINDMILL_WEIGHT;
    public static final ForgeConfigSpec.ConfigValue<Integer> GORON_SHOP_BOULDER_WEIGHT;
    public static final ForgeConfigSpec.ConfigValue<Integer> LINK_HOUSE_WEIGHT;
    public static final ForgeConfigSpec.ConfigValue<Integer> HEALING_FAIRY_FOUNTAIN_WEIGHT;
    public static final ForgeConfigSpec.ConfigValue<Integer> GREAT_FAIRY_FOUNTAIN_WEIGHT;
    /**
     * Spacing and separation are given in chunks, with defaults of 32 and 8. As with the weights,
     * the ranges in the entry text (5 to 500 and 1 to 499) are not enforced by define, which
     * checks only the Integer type.
     */
    public static final ForgeConfigSpec.ConfigValue<Integer> STRUCTURE_SPACING;
    public static final ForgeConfigSpec.ConfigValue<Integer> STRUCTURE_SEPARATION;

    static {
        // Songs section. push opens a section named by this full string, and every key defined
        // before the matching pop is stored under that heading in the file. Renaming the string
        // moves all of its keys, so values saved under the old heading are no longer read.
        BUILDER.push("Master Sword Configs - Enable/Disable Songs");
        // define returns the handle kept in the field. The key string is the name that appears in
        // the file, and it must stay unique within its section. The comment calls before it supply
        // the text written above the entry.
        ENABLE_SONG_OF_STORMS = BUILDER.comment("")
                                       .comment("")
                                       .comment(" Defines if the Song of Storms in enabled")
                                       .define("enable_song_of_storms", true);
        ENABLE_SUNS_SONG = BUILDER.comment("")
                                  .comment("")
                                  .comment(" Defines if the Sun's Song in enabled")
                                  .define("enable_suns_song", true);
        // pop closes the section. Each push in this block is matched by a pop before the next push
        // begins, so all sections sit side by side at the top level of the file rather than nested
        // inside one another.
        BUILDER.pop();

        // Sword Damage Values

        BUILDER.push("Master Sword Configs - Sword Damage Bonus");
        // The decimal-place notice is attached only to this first entry of the section, so it
        // appears once, above goddess_sword_damage. The cast in (double) 3.5 changes nothing,
        // since 3.5 is already a double. The cast matters only for whole-number defaults such as
        // (double) 10 further down.
        GODDESS_SWORD_DAMAGE = BUILDER.comment("")
                                      .comment("")
                                      .comment("**THE DAMAGE VALUES MUST CONTAIN A DECIMAL PLACE. (e.g. 1.0)**")
                                      .comment("")
                                      .comment("")
                                      .comment("")
                                      .comment(" Defines the damage bonus for Goddess Sword")
                                      .define("goddess_sword_damage", (double) 3.5);

        GODDESS_LONG_SWORD_DAMAGE = BUILDER.comment("")
                                           .comment(" Defines the damage bonus for Goddess Longsword")
                                           .define("goddess_longsword_damage", (double) 2.5);

        WHITE_GODDESS_SWORD_DAMAGE = BUILDER.comment("")
                                            .comment(" Defines the damage bonus for White Goddess Sword")
                                            .define("white_goddess_sword_damage", (double) 3.0);

        MASTER_SWORD_DAMAGE = BUILDER.comment("")
                                     .comment(" Defines the damage bonus for Master Sword")
                                     .define("master_sword_damage", (double) 3.5);

        TEMPERED_MASTER_SWORD_DAMAGE = BUILDER.comment("")
                                              .comment(" Defines the damage bonus for Tempered Master Sword")
                                              .define("tempered_master_sword_damage", (double) 4.5);

        GOLDEN_MASTER_SWORD_DAMAGE = BUILDER.comment("")
                                            .comment(" Defines the damage bonus for Golden Master Sword")
                                            .define("golden_master_sword_damage", (double) 5.5);

        // Fierce Deity's default of 7.0 is the highest damage bonus, above the True Master Sword's
        // 6.5. The Master Sword line rises by 1.0 per step: 3.5, 4.5, then 5.5.
        FIERCE_DEITY_SWORD_DAMAGE = BUILDER.comment("")
                                           .comment(" Defines the damage bonus for Fierce Deity Sword")
                                           .define("fierce_deity_sword_damage", (double) 7.0);

        TRUE_MASTER_SWORD_DAMAGE = BUILDER.comment("")
                                          .comment(" Defines the damage bonus for True Master Sword")
                                          .define("true_master_sword_damage", (double) 6.5);

        MAGIC_HAMMER_DAMAGE = BUILDER.comment("")
                                     .comment(" Defines the damage bonus for Magic Hammer")
                                     .define("magic_hammer_damage", (double) 3.0);
        // Ends the damage section. The durability entries that follow live under their own
        // heading, so the same weapon name appears in two sections with different keys.
        BUILDER.pop();

        // Sword Durability Values

        BUILDER.push("Master Sword Configs - Sword Durability");
        // The whole-number notice sits on the first durability entry only. The defaults climb from
        // 1300 for the Goddess Sword in steps of 200 to 1900 for the Master Sword, and reach 3000
        // for both the Fierce Deity and True Master swords.
        GODDESS_SWORD_DURABILITY = BUILDER.comment("")
                                          .comment("")
                                          .comment("**THE DURABILITY VALUES MUST BE A WHOLE NUMBER/INTEGER. (e.g. 2500)**")
                                          .comment("")
                                          .comment("")
                                          .comment(" Defines the durability for Goddess Sword")
                                          .define("goddess_sword_durability", 1300);

        GODDESS_LONG_SWORD_DURABILITY = BUILDER.comment("")
                                               .comment(" Defines the durability for Goddess Longsword")
                                               .define("goddess_longsword_durability", 1500);

        WHITE_GODDESS_SWORD_DURABILITY = BUILDER.comment("")
                                                .comment(" Defines the durability for White Goddess Sword")
                                                .define("white_goddess_sword_durability", 1700);

        MASTER_SWORD_DURABILITY = BUILDER.comment("")
                                         .comment(" Defines the durability for Master Sword")
                                         .define("master_sword_durability", 1900);

        TEMPERED_MASTER_SWORD_DURABILITY = BUILDER.comment("")
                                                  .comment(" Defines the durability for Tempered Master Sword")
                                                  .define("tempered_master_sword_durability", 2200);

        GOLDEN_MASTER_SWORD_DURABILITY = BUILDER.comment("")
                                                .comment(" Defines the durability for Golden Master Sword")
                                                .define("golden_master_sword_durability", 2500);

        FIERCE_DEITY_SWORD_DURABILITY = BUILDER.comment("")
                                               .comment(" Defines the durability for Fierce Deity Sword")
                                               .define("fierce_deity_sword_durability", 3000);

        TRUE_MASTER_SWORD_DURABILITY = BUILDER.comment("")
                                              .comment(" Defines the durability for True Master Sword")
                                              .define("true_master_sword_durability", 3000);

        // The Magic Hammer's durability of 2000 sits between the Master Sword's 1900 and the
        // Tempered Master Sword's 2200.
        MAGIC_HAMMER_DURABILITY = BUILDER.comment("")
                                         .comment(" Defines the durability for Magic Hammer")
                                         .define("magic_hammer_durability", 2000);
        BUILDER.pop();

        /*
         * Sword Spin Ability Damage Values
         */
        BUILDER.push("Master Sword Configs - Sword Spin Ability Damage");
        // (double) 10 widens the int literal, so the default, and with it the entry's type,
        // becomes Double with a value of 10.0. Written as define("spin_damage_master_sword", 10),
        // the entry would be an Integer and could not be assigned to this ConfigValue<Double>
        // field.
        SPIN_DAMAGE_MASTER_SWORD = BUILDER.comment("")
                                          .comment("")
                                          .comment("**THE DAMAGE VALUES MUST CONTAIN A DECIMAL PLACE. (e.g. 1.0)**")
                                          .comment("")
                                          .comment("")
                                          .comment(" Defines the spin attack damage for Master Sword")
                                          .define("spin_damage_master_sword", (double) 10);

        SPIN_DAMAGE_TEMPERED_MASTER_SWORD = BUILDER.comment("")
                                                   .comment(" Defines the spin attack damage for Tempered Master Sword")
                                                   .define("spin_damage_tempered_master_sword", (double) 14);

        SPIN_DAMAGE_GOLDEN_MASTER_SWORD = BUILDER.comment("")
                                                 .comment(" Defines the spin attack damage for Golden Master Sword")
                                                 .define("spin_damage_golden_master_sword", (double) 18);

        // The True Master Sword's spin damage of 19.0 sits between Golden's 18.0 and Fierce
        // Deity's 20.0. The first three spin values rise by 4.0 each: 10.0, 14.0, 18.0.
        SPIN_DAMAGE_TRUE_MASTER_SWORD = BUILDER.comment("")
                                               .comment("Defines the spin attack damage for True Master Sword")
                                               .define("spin_damage_true_master_sword", (double) 19);

        SPIN_DAMAGE_FIERCE_DEITY_SWORD = BUILDER.comment("")
                                                .comment("Defines the spin attack damage for Fierce Deity Sword")
                                                .define("spin_damage_fierce_deity_sword", (double) 20);

        BUILDER.pop();

        /*
         * Sword Beam Damage Values
         */
        BUILDER.push("Master Sword Configs - Sword Beam Damage");
        // (double) 5 gives a base beam default of 5.0. The decimal-place notice appears here again
        // because this is a separate section with its own first entry.
        BASE_BEAM_DAMAGE = BUILDER.comment("")
                                  .comment("")
                                  .comment("**THE DAMAGE VALUES MUST CONTAIN A DECIMAL PLACE. (e.g. 1.0)**")
                                  .comment("")
                                  .comment("")
                                  .comment("Defines the base beam damage")
                                  .define("base_beam_damage", (double) 5);

        // (double) 8 gives 8.0 for the enhanced beam, which is 3.0 above the base beam.
        ENHANCED_BEAM_DAMAGE = BUILDER.comment("")
                                      .comment("Defines the Ciela enhanced beam damage")
                                      .define("enhanced_beam_damage", (double) 8);

        BUILDER.pop();

        /*
         * Magic Staffs
         */
        BUILDER.push("Master Sword Configs - Magic Staff Configs");
        // (double) 20 makes the Fire Rod's default 20.0. The decimal notice covers this section's
        // Double entries, meaning the damage values and the explosion modifier.
        FIRE_ROD_DAMAGE = BUILDER.comment("")
                                 .comment("")
                                 .comment("**THE DAMAGE VALUES MUST CONTAIN A DECIMAL PLACE. (e.g. 1.0)**")
                                 .comment("")
                                 .comment("")
                                 .comment(" Defines the Fire Rod's magic damage")
                                 .define("fire_rod_damage", (double) 20);

        // The rod durability entries are Integers, like the sword durability entries, so the
        // decimal notice above does not apply to them.
        FIRE_ROD_DURABILITY = BUILDER.comment("")
                                     .comment("Defines the durability for Fire Rod")
                                     .define("fire_rod_durability", 50);

        // (double) 1 gives an explosion modifier of 1.0. Without the cast, the entry would be an
        // Integer and could not be assigned to the Double field.
        FIRE_ROD_EXPLOSION = BUILDER.comment("")
                                    .comment("Defines the explosion modifier for Fire Rod")
                                    .define("fire_rod_explosion", (double) 1);

        FIRE_ROD_CAUSE_FIRES = BUILDER.comment("")
                                      .comment("Defines if the Fire Rod explosion can cause fires")
                                      .define("fire_rod_cause_fires", true);

        // (double) 2 gives the Ice Rod a default magic damage of 2.0.
        ICE_ROD_DAMAGE = BUILDER.comment("")
                                .comment("Defines the Ice Rod's magic damage")
                                .define("ice_rod_damage", (double) 2);

        ICE_ROD_DURABILITY = BUILDER.comment("")
                                    .comment("Defines the durability for Ice Rod")
                                    .define("ice_rod_durability", 50);

        ICE_ROD_LEAVE_SNOW = BUILDER.comment("")
                                    .comment("Defines if the Ice Rod creates snow on hit blocks")
                                    .define("ice_rod_leave_snow", true);
        BUILDER.pop();

        /*
         * HUD Features
         */
        BUILDER.push("Master Sword Configs - Magic Meter Configs");
        // The text lines spell out both settings of this entry: true draws the meter always, false
        // draws it only when needed, and false is the default.
        ALWAYS_SHOW_MAGIC_METER = BUILDER.comment("")
                                         .comment("")
                                         .comment("Defines how to render the Magic Meter, Default = false")
                                         .comment("true = ALWAYS")
                                         .comment("false = ONLY WHEN NEEDED")
                                         .define("always_show_magic_meter", false);

        // The X and Y defaults are plain ints, so a position written with a decimal point in the
        // file is corrected back to the default.
        MAGIC_METER_POSITION_X = BUILDER.comment("")
                                        .comment("Defines the X position to render the Magic Meter")
                                        .define("magic_meter_position_x", 420);

        MAGIC_METER_POSITION_Y = BUILDER.comment("")
                                        .comment("Defines the Y position to render the Magic Meter")
                                        .define("magic_meter_position_y", 3);
        BUILDER.pop();

        /*
         * Trade Defaults
         */
        BUILDER.push("Master Sword Configs - Goron Merchant Trade Costs");

        // The first trade entry carries the section's general text, followed by its own
        // description. The default cost is 9 emeralds for one Green Rupee.
        TRADE_EMERALD_TO_RUPEE = BUILDER.comment("")
                                        .comment("")
                                        .comment("Defines the trade costs/results for the Goron Merchant Trade Offers**")
                                        .comment("")
                                        .comment("")
                                        .comment("Defines the Emerald trade cost for 1 Green Rupee")
                                        .define("trade_emerald_to_rupee", 9);

        // For each trade, the _TYPE entry is defined before its quantity, so in the file the rupee
        // name appears just above the amount it prices. For example, the defaults make a Bombchu
        // cost 3 of green_rupee.
        TRADE_RUPEE_TO_BOMBCHU_TYPE = BUILDER.comment("")
                                             .comment("Defines the rupee type for the Rupee to Bombchu trade")
                                             .define("trade_rupee_to_bombchu_type", "green_rupee");

        TRADE_RUPEE_TO_BOMBCHU = BUILDER.comment("")
                                        .comment("Defines the specified Rupee trade cost for 1 Bombchu")
                                        .define("trade_rupee_to_bombchu", 3);

        TRADE_RUPEE_TO_GREEN_POTION_TYPE = BUILDER.comment("")
                                                  .comment("Defines the rupee type for the Rupee to Green Potion trade")
                                                  .define("trade_rupee_to_green_potion_type", "blue_rupee");

        TRADE_RUPEE_TO_GREEN_POTION = BUILDER.comment("")
                                             .comment("Defines the specified Rupee trade cost for 1 Green Potion")
                                             .define("trade_rupee_to_green_potion", 2);

        TRADE_LON_LON_MILK_TO_RUPEE_TYPE = BUILDER.comment("")
                                                  .comment("Defines the rupee type for the Rupee to Lon Lon Milk trade")
                                                  .define("trade_lon_lon_milk_to_rupee_type", "green_rupee");

        // For the Lon Lon Milk trade, the number is a result rather than a cost. Per its text, 4
        // rupees of the named type, green_rupee by default, are given for 1 Lon Lon Milk.
        TRADE_LON_LON_MILK_TO_RUPEE = BUILDER.comment("")
                                             .comment("Defines the specified Rupee trade result for 1 Lon Lon Milk")
                                             .define("trade_lon_lon_milk_to_rupee", 4);

        TRADE_RUPEE_TO_BOOMERANG_TYPE = BUILDER.comment("")
                                               .comment("Defines the rupee type for the Rupee to Boomerang trade")
                                               .define("trade_rupee_to_boomerang_type", "blue_rupee");

        TRADE_RUPEE_TO_BOOMERANG = BUILDER.comment("")
                                          .comment("Defines the specified Rupee trade cost for 1 Boomerang")
                                          .define("trade_rupee_to_boomerang", 3);

        TRADE_RUPEE_TO_MAGIC_HAMMER_TYPE = BUILDER.comment("")
                                                  .comment("Defines the rupee type for the Rupee to Magic Hammer trade")
                                                  .define("trade_rupee_to_magic_hammer_type", "red_rupee");

        // The Magic Hammer and the Hookshot each default to a single rupee, but of different
        // types: red_rupee for the hammer and purple_rupee for the Hookshot.
        TRADE_RUPEE_TO_MAGIC_HAMMER = BUILDER.comment("")
                                             .comment("**Defines the specified Rupee trade cost for 1 Magic Hammer")
                                             .define("trade_rupee_to_magic_hammer", 1);

        TRADE_RUPEE_TO_HOOKSHOT_TYPE = BUILDER.comment("")
                                              .comment("Defines the rupee type for the Rupee to Hookshot trade")
                                              .define("trade_rupee_to_hookshot_type", "purple_rupee");

        TRADE_RUPEE_TO_HOOKSHOT = BUILDER.comment("")
                                         .comment("Defines the specified Rupee trade cost for 1 Hookshot")
                                         .define("trade_rupee_to_hookshot", 1);

        TRADE_RUPEE_TO_FAIRY_ARROW_TYPE = BUILDER.comment("")
                                                 .comment("Defines the rupee type for the Rupee to Fairy Arrows trade")
                                                 .define("trade_rupee_to_fairy_arrow_type", "blue_rupee");

        // The Fairy Arrow trade is the only one whose text names more than one item in return. By
        // default, 2 blue_rupee buy 15 Fairy Arrows.
        TRADE_RUPEE_TO_FAIRY_ARROW = BUILDER.comment("")
                                            .comment("**Defines the specified Rupee trade cost for 15 Fairy Arrows")
                                            .define("trade_rupee_to_fairy_arrow", 2);

        TRADE_RUPEE_TO_DARK_HYLIAN_SHIELD_TYPE = BUILDER.comment("")
                                                        .comment("Defines the rupee type for the Rupee to "
                                                                         + "Dark Hylian Shield trade")
                                                        .define("trade_rupee_to_dark_hylian_shield_type", "gold_rupee");

        // The two string literals are joined at compile time into a single comment line, so
        // splitting them across source lines does not change the text in the file.
        TRADE_RUPEE_TO_DARK_HYLIAN_SHIELD = BUILDER.comment("")
                                                   .comment("**Defines the specified Rupee trade cost for "
                                                                    + "1 Dark Hylian Shield")
                                                   .define("trade_rupee_to_dark_hylian_shield", 2);

        TRADE_RUPEE_TO_TEMPLE_OF_TIME_MUSIC_DISC_TYPE = BUILDER.comment("")
                                                               .comment("Defines the rupee type for the Rupee to "
                                                                                + "Temple of Time Music disc trade")
                                                               .define("trade_rupee_to_temple_of_time_music_disc_type", "red_rupee");

        TRADE_RUPEE_TO_TEMPLE_OF_TIME_MUSIC_DISC = BUILDER.comment("")
                                                          .comment("**Defines the specified Rupee trade cost for "
                                                                           + "1 Temple of Time Music disc")
                                                          .define("trade_rupee_to_temple_of_time_music_disc", 1);

        BUILDER.pop();

        /*
         * Rupee Drop Chances
         */
        BUILDER.push("Master Sword Configs - Rupee Drop Chances");
        // The heading text on the green entry states the condition for all six chances: a
        // monster-type mob slain by a player. The green entry's own line gives the example that 10
        // means 10%.
        GREEN_RUPEE_DROP_CHANCE = BUILDER.comment("")
                                         .comment("")
                                         .comment("Defines the drop chance for Rupees when "
                                                          + "a monster-type mob is slain by a player")
                                         .comment("")
                                         .comment("")
                                         .comment("**Defines the drop chance percentage for Green Rupee, 10 = 10%")
                                         .define("green_rupee_drop_chance", 10);

        BLUE_RUPEE_DROP_CHANCE = BUILDER.comment("")
                                        .comment("Defines the drop chance percentage for Blue Rupee")
                                        .define("blue_rupee_drop_chance", 1);

        // From red to gold, every default is 0, which is a zero percent chance. Only green, at 10,
        // and blue, at 1, can drop with the shipped values.
        RED_RUPEE_DROP_CHANCE = BUILDER.comment("")
                                       .comment("Defines the drop chance percentage for Red Rupee")
                                       .define("red_rupee_drop_chance", 0);

        PURPLE_RUPEE_DROP_CHANCE = BUILDER.comment("")
                                          .comment("Defines the drop chance percentage for Purple Rupee")
                                          .define("purple_rupee_drop_chance", 0);

        SILVER_RUPEE_DROP_CHANCE = BUILDER.comment("")
                                          .comment("Defines the drop chance percentage for Silver Rupee")
                                          .define("silver_rupee_drop_chance", 0);

        GOLD_RUPEE_DROP_CHANCE = BUILDER.comment("")
                                        .comment("Defines the drop chance percentage for Gold Rupee")
                                        .define("gold_rupee_drop_chance", 0);

        BUILDER.pop();

        /*
         * Sword Beam Cooldowns
         */
        BUILDER.push("Master Sword Configs - Sword Beam Cooldowns");
        // The Master Sword cooldown default is 148 ticks. Tempered shares that value, and Golden
        // and True share 140, so only three distinct cooldowns exist among the defaults.
        MASTER_SWORD_BEAM_COOLDOWN = BUILDER.comment("")
                                            .comment("Defines the beam cooldown in ticks for the Master Sword")
                                            .define("master_sword_beam_cooldown", 148);

        TEMPERED_MASTER_SWORD_BEAM_COOLDOWN = BUILDER.comment("")
                                                     .comment("Defines the beam cooldown in ticks for the"
                                                                      + " Tempered Master Sword")
                                                     .define("tempered_master_sword_beam_cooldown", 148);

        GOLDEN_MASTER_SWORD_BEAM_COOLDOWN = BUILDER.comment("")
                                                   .comment("Defines the beam cooldown in ticks for the"
                                                                    + " Golden Master Sword")
                                                   .define("golden_master_sword_beam_cooldown", 140);

        TRUE_MASTER_SWORD_BEAM_COOLDOWN = BUILDER.comment("")
                                                 .comment("Defines the beam cooldown in ticks for the"
                                                                  + " True Master Sword")
                                                 .define("true_master_sword_beam_cooldown", 140);

        // Fierce Deity has the longest default cooldown at 176 ticks. It is also the only sword
        // with a magic cost entry for its beam.
        FIERCE_DEITY_SWORD_BEAM_COOLDOWN = BUILDER.comment("")
                                                  .comment("Defines the beam cooldown in ticks for the"
                                                                   + " Fierce Deity Sword")
                                                  .define("fierce_deity_sword_beam_cooldown", 176);

        BUILDER.pop();

        /*
         * Fierce Deity Sword Magic Cost
         */
        BUILDER.push("Master Sword Configs - Fierce Deity Sword Magic Cost");
        // This entry is stored under fierce_deity_sword_magic_cost in its own section, with a
        // default of 5.
        FIERCE_DEITY_SWORD_BEAM_MAGIC_COST = BUILDER.comment("")
                                                    .comment("Defines the beam cooldown in ticks for the"
                                                                     + " Fierce Deity Sword")
                                                    .define("fierce_deity_sword_magic_cost", 5);
        BUILDER.pop();

        // Spin Attack Breaking plants toggle
        BUILDER.push("Master Sword Configs - Enable/Disable Spin Attack cutting grass");
        // The two literals are joined at compile time into one comment line. The default is true,
        // matching what the text says.
        SPIN_ATTACK_BREAK_PLANTS = BUILDER.comment("")
                                          .comment("Defines if the Spin Attack can break plants/harvest crops."
                                                           + " True by default")
                                          .define("spin_attack_break_plants", true);
        BUILDER.pop();

        BUILDER.push("Master Sword Configs - Sword Beam Knockback");
        // 1.0 is already a double literal, so this default needs no cast, unlike the (double)
        // forms above, and the entry is still typed Double.
        SWORD_BEAM_KNOCKBACK_MULTI = BUILDER.comment("")
                                            .comment(" Defines the knockback multiplier of the sword beam")
                                            .define("sword_beam_knockback_multiplier", 1.0);
        BUILDER.pop();

        BUILDER.push("Master Sword Configs - Enable/Disable Insta Spin");
        // The description is split over two literals that join into one line. The default of true
        // enables the charge-free spin.
        ALLOW_INSTA_SPIN_ABILITY = BUILDER.comment("")
                                          .comment(" Defines if a full turn of the movement keys followed by a click starts a"
                                                           + " Spin Attack without charging")
                                          .define("allow_insta_spin_ability", true);
        BUILDER.pop();

        BUILDER.push("Master Sword Configs - Structures");
        // Every structure setting lives in this one section: the ten generate toggles, then the
        // ten weights, then spacing and separation.
        GENERATE_DIN_ARENA = BUILDER.comment("")
                                    .comment(" Defines if the Din Arena generates")
                                    .define("generate_din_arena", true);
        GENERATE_FARORE_MAZE = BUILDER.comment("")
                                      .comment(" Defines if the Farore Maze generates")
                                      .define("generate_farore_maze", true);
        GENERATE_LON_LON_RANCH = BUILDER.comment("")
                                        .comment(" Defines if the Lon Lon Ranch generates")
                                        .define("generate_lon_lon_ranch", true);
        GENERATE_NAYRU_SHRINE = BUILDER.comment("")
                                       .comment(" Defines if the Nayru Shrine generates")
                                       .define("generate_nayru_shrine", true);
        GENERATE_TEMPLE_OF_TIME = BUILDER.comment("")
                                         .comment(" Defines if the Temple of Time generates")
                                         .define("generate_temple_of_time", true);
        GENERATE_WINDMILL = BUILDER.comment("")
                                   .comment(" Defines if the Windmill generates")
                                   .define("generate_windmill", true);
        GENERATE_GORON_SHOP_BOULDER = BUILDER.comment("")
                                             .comment(" Defines if the Goron Shop Boulder generates")
                                             .define("generate_goron_shop_boulder", true);
        GENERATE_LINK_HOUSE = BUILDER.comment("")
                                     .comment(" Defines if the Link House generates")
                                     .define("generate_link_house", true);
        GENERATE_HEALING_FAIRY_FOUNTAIN = BUILDER.comment("")
                                                 .comment(" Defines if the Healing Fairy Fountain generates")
                                                 .define("generate_healing_fairy_fountain", true);
        GENERATE_GREAT_FAIRY_FOUNTAIN = BUILDER.comment("")
                                               .comment(" Defines if the Great Fairy Fountain generates")
                                               .define("generate_great_fairy_fountain", true);
        // The weights all default to 10. With all ten structures enabled, each holds 10 of a total
        // weight of 100, so none is favoured over another unless the file changes a weight.
        DIN_ARENA_WEIGHT = BUILDER.comment(" Defines the weight of the Din Arena in the structure set (1 to 100)")
                                  .define("din_arena_weight", 10);
        FARORE_MAZE_WEIGHT = BUILDER.comment(" Defines the weight of the Farore Maze in the structure set (1 to 100)")
                                    .define("farore_maze_weight", 10);
        LON_LON_RANCH_WEIGHT = BUILDER.comment(" Defines the weight of the Lon Lon Ranch in the structure set (1 to 100)")
                                      .define("lon_lon_ranch_weight", 10);
        NAYRU_SHRINE_WEIGHT = BUILDER.comment(" Defines the weight of the Nayru Shrine in the structure set (1 to 100)")
                                     .define("nayru_shrine_weight", 10);
        TEMPLE_OF_TIME_WEIGHT = BUILDER.comment(" Defines the weight of the Temple of Time in the structure set (1 to 100)")
                                       .define("temple_of_time_weight", 10);
        WINDMILL_WEIGHT = BUILDER.comment(" Defines the weight of the Windmill in the structure set (1 to 100)")
                                 .define("windmill_weight", 10);
        GORON_SHOP_BOULDER_WEIGHT = BUILDER.comment(" Defines the weight of the Goron Shop Boulder in the structure set (1 to 100)")
                                           .define("goron_shop_boulder_weight", 10);
        LINK_HOUSE_WEIGHT = BUILDER.comment(" Defines the weight of the Link House in the structure set (1 to 100)")
                                   .define("link_house_weight", 10);
        HEALING_FAIRY_FOUNTAIN_WEIGHT = BUILDER.comment(" Defines the weight of the Healing Fairy Fountain in the structure set (1 to 100)")
                                               .define("healing_fairy_fountain_weight", 10);
        GREAT_FAIRY_FOUNTAIN_WEIGHT = BUILDER.comment(" Defines the weight of the Great Fairy Fountain in the structure set (1 to 100)")
                                             .define("great_fairy_fountain_weight", 10);
        // Spacing defaults to 32 chunks and separation to 8. Both are plain Integers, and the
        // ranges in their text are not checked by define.
        STRUCTURE_SPACING = BUILDER.comment("")
                                   .comment(" Defines the spacing in chunks of the structure set (5 to 500)")
                                   .define("structure_spacing", 32);
        STRUCTURE_SEPARATION = BUILDER.comment(" Defines the separation in chunks of the structure set (1 to 499)")
                                      .define("structure_separation", 8);
        BUILDER.pop();

        // Builds the spec from everything defined above. This must remain the last step of the
        // static block, and the handles in the fields only give loaded values once Forge has
        // loaded a file for this spec.
        SPEC = BUILDER.build();
    }
}
