// Stand-in for Minecraft 1.20.1 net.minecraft.network.chat.ComponentContents: what a component holds (literal, translatable, keybind).
package net.minecraft.network.chat;

import java.util.Optional;

public interface ComponentContents {
    ComponentContents EMPTY = new ComponentContents() {
        @Override public String toString() { return "empty"; }
    };

    default <T> Optional<T> visit(FormattedText.ContentConsumer<T> consumer) { return Optional.empty(); }
}
