// Stand-in for Minecraft 1.20.1 net.minecraft.network.chat.contents.TranslatableContents: a translation key with arguments
// (no language files: the text is the key, followed by the arguments joined by ", " when there are any).
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.Optional;
import java.util.stream.Collectors;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.FormattedText;

public class TranslatableContents implements ComponentContents {
    public static final Object[] NO_ARGS = new Object[0];
    private final String key;
    private final String fallback;
    private final Object[] args;

    public TranslatableContents(String key, String fallback, Object[] args) { this.key = key; this.fallback = fallback; this.args = args; }

    public String getKey() { return key; }
    public String getFallback() { return fallback; }
    public Object[] getArgs() { return args; }
    public String m_237508_() { return key; }
    public Object[] m_237523_() { return args; }

    /**
     * The fallback is never used here, unlike the game, which shows the fallback as the text when
     * the current language has no entry for the key.
     */
    @Override public <T> Optional<T> visit(FormattedText.ContentConsumer<T> consumer) {
        if (args.length == 0) return consumer.accept(key);
        String joined = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).collect(Collectors.joining(", "));
        return consumer.accept(key + " " + joined);
    }

    @Override public boolean equals(Object o) {
        return this == o || (o instanceof TranslatableContents t && t.key.equals(key) && java.util.Objects.equals(t.fallback, fallback) && Arrays.equals(t.args, args));
    }
    @Override public int hashCode() { return 31 * key.hashCode() + Arrays.hashCode(args); }
    @Override public String toString() { return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}"; }
}
