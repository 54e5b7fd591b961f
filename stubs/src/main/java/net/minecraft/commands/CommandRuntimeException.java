// Stand-in for Minecraft 1.20.1 net.minecraft.commands.CommandRuntimeException: a command failure carrying its message.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public class CommandRuntimeException extends RuntimeException {
    private final Component message;
    public CommandRuntimeException(Component message) { super(message.getString(), null, false, false); this.message = message; }
    public Component getComponent() { return message; }
}
