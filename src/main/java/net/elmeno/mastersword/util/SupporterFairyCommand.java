/*
 * Builds the /supporterfairy command tree for player sources, with register, summon and dismiss
 * branches. register hands a token to SupporterAccess to be verified and stored. summon and
 * dismiss both require isSupporter to pass. They then read and update the hasPetFairy and
 * fairyType keys in the persistent tag from PetFairyEvents, so that tag, not the world, records
 * whether a player owns a fairy.
 */
package net.elmeno.mastersword.util;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Map;
import java.util.Set;

import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.events.PetFairyEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;

public class SupporterFairyCommand {

    /**
     * Holds the names that summon accepts. They are offered as suggestions, and dismiss requires
     * the stored fairyType to be one of them. Every entry also needs a key in FAIRY_TYPES, or
     * summon fails at its entity-type check.
     */
    private static final Set<String> VALID_SUPPORTER_FAIRIES = Set.of("sheikah");

    /**
     * Maps a command name to its entity type. executeSummon uses it only as an existence check,
     * because createPetFairy receives the name string rather than the type.
     */
    private static final Map<String, EntityType<?>> FAIRY_TYPES = Map.of(
            "sheikah", ModEntities.SHEIKAH_FAIRY.get()
    );

    public static LiteralArgumentBuilder<CommandSourceStack> register() {
        // requires hides every branch from sources that are not a ServerPlayer. That is why the
        // handlers below call m_81375_() without checking the source first.
        return Commands.m_82127_("supporterfairy")
                .requires(source -> source.m_81373_() instanceof ServerPlayer)

                // /supporterfairy register <token>
                .then(Commands.m_82127_("register")
                        .then(Commands.m_82129_("token", StringArgumentType.string())
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().m_81375_();
                                    String token = StringArgumentType.getString(ctx, "token");

                                    // Follows Brigadier's convention of returning 1 on success and
                                    // 0 on failure.
                                    boolean success = SupporterAccess.registerPlayerToken(player, token);
                                    if (success) {
                                        ctx.getSource().m_288197_(() ->
                                                Component.m_237113_("✅ Token registered successfully."), false
                                        );
                                        return 1;
                                    } else {
                                        // Every false from registerPlayerToken is reported as an
                                        // invalid token, including a file write error.
                                        ctx.getSource().m_81352_(Component.m_237113_("❌ Invalid token."));
                                        return 0;
                                    }
                                }))
                )

                // /supporterfairy summon <type>
                .then(Commands.m_82127_("summon")
                        .then(Commands.m_82129_("fairy", StringArgumentType.word())
                                .suggests((context, builder) -> {
                                    // Suggests every valid type regardless of what the player has
                                    // already typed.
                                    for (String fairy : VALID_SUPPORTER_FAIRIES) {
                                        builder.suggest(fairy);
                                    }
                                    return builder.buildFuture();
                                })
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().m_81375_();
                                    // Lower-casing makes the match case-insensitive against the
                                    // lower-case set entries, so Sheikah is accepted as sheikah.
                                    String fairyType = StringArgumentType.getString(ctx, "fairy").toLowerCase();

                                    return executeSummon(ctx.getSource(), player, fairyType);
                                }))
                )

                // /supporterfairy dismiss
                .then(Commands.m_82127_("dismiss")
                        .executes(context -> {
                            return executeRemove(context.getSource());
                        })
                );
    }

    private static int executeSummon(CommandSourceStack source, ServerPlayer player, String fairyType) {
        // The checks run in a fixed order: type, supporter status, existing fairy, entity type.
        // Each failure sends its own error and returns 0 before anything is spawned.
        if (!VALID_SUPPORTER_FAIRIES.contains(fairyType)) {
            source.m_81352_(Component.m_237113_("❌ Invalid fairy type. Valid types: " + String.join(", ", VALID_SUPPORTER_FAIRIES)));
            return 0;
        }

        // Supporter status is checked after the type, so an unknown type is rejected without a
        // token lookup or file read.
        if (!SupporterAccess.isSupporter(player.m_20148_())) {
            source.m_81352_(Component.m_237113_("❌ You are not a verified supporter."));
            return 0;
        }

        CompoundTag tag = PetFairyEvents.getOrCreatePersistentTag(player);
        // A flag in the persistent tag, not a search of the world, is what blocks a second fairy.
        if (tag.m_128471_("hasPetFairy")) {
            source.m_81352_(Component.m_237113_("❌ You already have a fairy."));
            return 0;
        }

        EntityType<?> fairyEntityType = FAIRY_TYPES.get(fairyType);
        // This branch is reached only when a name is in VALID_SUPPORTER_FAIRIES but missing from
        // FAIRY_TYPES.
        if (fairyEntityType == null) {
            source.m_81352_(Component.m_237113_("❌ Could not resolve fairy entity type."));
            return 0;
        }

        // Create the fairy with the selected type
        PetFairyEvents.createPetFairy(player, player.m_9236_(), fairyType);

        // The tag is written only after createPetFairy returns, so if creation throws, the player
        // is not marked as owning a fairy.
        tag.m_128379_("hasPetFairy", true);
        tag.m_128359_("fairyType", fairyType);

        source.m_288197_(() -> Component.m_237113_("✨ Your supporter fairy has been summoned! (" + fairyType + ")"), false);
        return 1;
    }

    private static int executeRemove(CommandSourceStack source) {
        // The source type is checked again here, even though requires already limits the command
        // to players.
        if (source.m_81373_() instanceof ServerPlayer player) {
            if (!SupporterAccess.isSupporter(player.m_20148_())) {
                source.m_81352_(Component.m_237113_("❌ You are not a verified supporter."));
                return 0;
            }

            CompoundTag tag = PetFairyEvents.getOrCreatePersistentTag(player);
            if (!tag.m_128471_("hasPetFairy")) {
                source.m_81352_(Component.m_237113_("❌ You do not have a supporter fairy to dismiss."));
                return 0;
            }

            // A stored type outside the valid set gets the same message as having no fairy, and
            // the tag is left as it is.
            String fairyType = tag.m_128461_("fairyType");
            if (!VALID_SUPPORTER_FAIRIES.contains(fairyType)) {
                source.m_81352_(Component.m_237113_("❌ You do not have a supporter fairy to dismiss."));
                return 0;
            }

            // Both keys are cleared only after removePetFairy returns, so if removal throws, the
            // tag still records the fairy.
            PetFairyEvents.removePetFairy(player, player.m_9236_());

            tag.m_128473_("hasPetFairy");
            tag.m_128473_("fairyType");

            source.m_288197_(() -> Component.m_237113_("❌ Your supporter fairy has been dismissed."), false);
            return 1;
        }
        return 0;
    }
}
