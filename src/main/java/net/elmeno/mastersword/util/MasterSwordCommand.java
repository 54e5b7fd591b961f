/*
 * Builds the /mastersword command tree, whose single wiki subcommand sends the running player the
 * message supplied by WikiLinks.
 */
package net.elmeno.mastersword.util;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

public final class MasterSwordCommand {
    private MasterSwordCommand() {}

    public static LiteralArgumentBuilder<CommandSourceStack> register() {
        // Only sources backed by a server player pass this check, so the console and command
        // blocks cannot run the command.
        return Commands.literal("mastersword")
                .requires(source -> source.getEntity() instanceof ServerPlayer)
                .then(Commands.literal("wiki")
                        .executes(context -> {
                            // Passing false keeps the feedback from being broadcast to operators;
                            // returning 1 reports one success.
                            context.getSource().sendSuccess(WikiLinks::wikiCommandMessage, false);
                            return 1;
                        }));
    }
}
