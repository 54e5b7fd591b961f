// Stand-in for Minecraft 1.20.1 net.minecraft.network.chat.HoverEvent: what hovering a chat text shows.
package net.minecraft.network.chat;

import java.util.Objects;

/**
 * Only the SHOW_TEXT action exists here; Minecraft also defines SHOW_ITEM and SHOW_ENTITY.
 */
public class HoverEvent {
    private final Action<?> action;
    private final Object value;

    public <T> HoverEvent(Action<T> action, T value) { this.action = action; this.value = value; }

    public Action<?> getAction() { return action; }
    @SuppressWarnings("unchecked")
    public <T> T getValue(Action<T> action) { return this.action == action ? (T) value : null; }
    public Action<?> m_130820_() { return action; }
    public <T> T m_130823_(Action<T> action) { return getValue(action); }

    @Override public boolean equals(Object o) { return o instanceof HoverEvent h && h.action == action && Objects.equals(h.value, value); }
    @Override public int hashCode() { return Objects.hash(action, value); }
    @Override public String toString() { return "HoverEvent{action=" + action + ", value='" + value + "'}"; }

    public static class Action<T> {
        public static final Action<Component> SHOW_TEXT = new Action<>("show_text", true);
        public static final Action<Component> f_130831_ = SHOW_TEXT;
        private final String name;
        private final boolean allowFromServer;

        public Action(String name, boolean allowFromServer) { this.name = name; this.allowFromServer = allowFromServer; }

        public boolean isAllowedFromServer() { return allowFromServer; }
        public String getName() { return name; }
        @Override public String toString() { return "<action " + name + ">"; }
    }
}
