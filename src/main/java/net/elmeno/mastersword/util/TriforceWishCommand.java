/*
 * Defines a "triforce_wish" command that takes a whole-number argument from 1 to 6 and is usable
 * only when the command source is a server player. It hands the player and the number to
 * TriforceItem.processWish, which decides what the wish does.
 */
package net.elmeno.mastersword.util;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.elmeno.mastersword.item.custom.TriforceItem;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

public class TriforceWishCommand {

    /**
     * The integer argument's bounds reject values such as 0 or 7 before executeWish runs.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> register() {
        return Commands.m_82127_("triforce_wish")
                .requires(source -> source.m_81373_() instanceof ServerPlayer) // Ensure only players can execute the command
                .then(Commands.m_82129_("wishNumber", IntegerArgumentType.integer(1, 6))
                        .executes(context -> executeWish(context.getSource(), IntegerArgumentType.getInteger(context, "wishNumber"))));
    }

    private static int executeWish(CommandSourceStack source, int wishNumber) {
        // The requires check already filters out non-players, but this pattern match is what binds
        // the player variable; if it fails, no wish is processed.
        if (source.m_81373_() instanceof ServerPlayer player) {
            TriforceItem.processWish(player, wishNumber); // Call the existing method in TriforceItem
        }
        return 1; // Return 1 for success
    }
}
