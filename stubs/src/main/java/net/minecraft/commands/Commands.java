// Stand-in for Minecraft 1.20.1 net.minecraft.commands.Commands: the server's command dispatcher; runs typed lines and reports errors to the source.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;

public class Commands {
    public static final int LEVEL_ALL = 0;
    public static final int LEVEL_MODERATORS = 1;
    public static final int LEVEL_GAMEMASTERS = 2;
    public static final int LEVEL_ADMINS = 3;
    public static final int LEVEL_OWNERS = 4;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {}
    /**
     * Both arguments are ignored and nothing is registered, unlike Minecraft, which registers its
     * built-in commands here.
     */
    public Commands(CommandSelection selection, CommandBuildContext context) {}

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return literal(name); }
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) { return argument(name, type); }

    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }
    public CommandDispatcher<CommandSourceStack> m_82094_() { return dispatcher; }

    /** Runs a command line (a leading "/" is dropped); on failure sends the error to the source and returns 0. */
    public int performPrefixedCommand(CommandSourceStack source, String command) {
        return performCommand(dispatcher.parse(command.startsWith("/") ? command.substring(1) : command, source), command);
    }
    public int m_230957_(CommandSourceStack source, String command) { return performPrefixedCommand(source, command); }

    public int performCommand(ParseResults<CommandSourceStack> parse, String command) {
        CommandSourceStack source = parse.getContext().getSource();
        try {
            return dispatcher.execute(parse);
        } catch (CommandRuntimeException e) {
            source.sendFailure(e.getComponent());
            return 0;
        } catch (CommandSyntaxException e) {
            source.sendFailure(e.getRawMessage() instanceof Component c ? c : Component.literal(e.getRawMessage().getString()));
            if (e.getInput() != null && e.getCursor() >= 0) {
                int cursor = Math.min(e.getInput().length(), e.getCursor());
                // Sends only up to ten characters before the cursor and a literal marker;
                // Minecraft also adds an ellipsis, the rest of the input and a clickable
                // suggestion.
                source.sendFailure(Component.literal(e.getInput().substring(Math.max(0, cursor - 10), cursor) + "<--[HERE]"));
            }
            return 0;
        } catch (Exception e) {
            // Minecraft shows this message in a hover tooltip on "command.failed" rather than as a
            // translation argument.
            source.sendFailure(Component.translatable("command.failed", e.getMessage() == null ? e.getClass().getName() : e.getMessage()));
            return 0;
        }
    }

    public enum CommandSelection {
        ALL(true, true), DEDICATED(false, true), INTEGRATED(true, false);
        final boolean includeIntegrated;
        final boolean includeDedicated;
        CommandSelection(boolean includeIntegrated, boolean includeDedicated) { this.includeIntegrated = includeIntegrated; this.includeDedicated = includeDedicated; }
    }
}
