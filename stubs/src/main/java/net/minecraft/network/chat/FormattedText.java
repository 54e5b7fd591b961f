// Stand-in for Minecraft 1.20.1 net.minecraft.network.chat.FormattedText: text that can be visited piece by piece.
package net.minecraft.network.chat;

import java.util.Optional;

/**
 * Lacks Minecraft's styled visit and composite helpers; only unstyled visiting exists here.
 */
public interface FormattedText {
    Optional<Object> STOP_ITERATION = Optional.of(Boolean.TRUE);
    FormattedText EMPTY = new FormattedText() {
        @Override public <T> Optional<T> visit(ContentConsumer<T> consumer) { return Optional.empty(); }
    };

    <T> Optional<T> visit(ContentConsumer<T> consumer);

    default String getString() {
        StringBuilder b = new StringBuilder();
        visit(s -> { b.append(s); return Optional.empty(); });
        return b.toString();
    }

    static FormattedText of(String text) {
        return new FormattedText() {
            @Override public <T> Optional<T> visit(ContentConsumer<T> consumer) { return consumer.accept(text); }
        };
    }

    interface ContentConsumer<T> {
        Optional<T> accept(String text);
    }
}
