// Stand-in for Minecraft 1.20.1 net.minecraft.network.chat.contents.KeybindContents: a key binding name (shown as its name).
package net.minecraft.network.chat.contents;

import java.util.Optional;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.FormattedText;

public class KeybindContents implements ComponentContents {
    private final String name;
    public KeybindContents(String name) { this.name = name; }
    public String getName() { return name; }
    /**
     * Passes on the raw binding name, where the game passes the text of the key the binding is set
     * to.
     */
    @Override public <T> Optional<T> visit(FormattedText.ContentConsumer<T> consumer) { return consumer.accept(name); }
    @Override public boolean equals(Object o) { return o instanceof KeybindContents k && k.name.equals(name); }
    @Override public int hashCode() { return name.hashCode(); }
    @Override public String toString() { return "keybind{" + name + "}"; }
}
