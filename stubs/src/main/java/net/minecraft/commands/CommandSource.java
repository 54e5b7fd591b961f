// Stand-in for Minecraft 1.20.1 net.minecraft.commands.CommandSource: whoever receives a command's feedback.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
    CommandSource NULL = new CommandSource() {
        @Override public void sendSystemMessage(Component message) { }
        @Override public boolean acceptsSuccess() { return false; }
        @Override public boolean acceptsFailure() { return false; }
        @Override public boolean shouldInformAdmins() { return false; }
    };

    void sendSystemMessage(Component message);
    boolean acceptsSuccess();
    boolean acceptsFailure();
    boolean shouldInformAdmins();
    default boolean alwaysAccepts() { return false; }
    default void m_213846_(Component message) { sendSystemMessage(message); }
    default boolean m_6999_() { return acceptsSuccess(); }
    default boolean m_7028_() { return acceptsFailure(); }
    default boolean m_6102_() { return shouldInformAdmins(); }
}
