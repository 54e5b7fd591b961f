// Stand-in for Minecraft 1.20.1 net.minecraft.network.chat.MutableComponent: a component whose style and siblings can change.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

/**
 * getVisualOrderText and its per-language cache are absent from this stub.
 */
public class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings;
    private Style style;

    MutableComponent(ComponentContents contents, List<Component> siblings, Style style) {
        this.contents = contents; this.siblings = siblings; this.style = style;
    }

    public static MutableComponent create(ComponentContents contents) { return new MutableComponent(contents, new ArrayList<>(), Style.EMPTY); }
    public static MutableComponent m_237204_(ComponentContents contents) { return create(contents); }

    @Override public ComponentContents getContents() { return contents; }
    @Override public List<Component> getSiblings() { return siblings; }
    @Override public Style getStyle() { return style; }

    public MutableComponent setStyle(Style style) { this.style = style; return this; }
    public MutableComponent append(String text) { return append(Component.literal(text)); }
    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent withStyle(UnaryOperator<Style> op) { return setStyle(op.apply(style)); }
    public MutableComponent withStyle(Style other) { return setStyle(other.applyTo(style)); }
    public MutableComponent withStyle(ChatFormatting... formats) { return setStyle(style.applyFormats(formats)); }
    public MutableComponent withStyle(ChatFormatting format) { return setStyle(style.applyFormat(format)); }
    public MutableComponent withColor(int rgb) { return setStyle(style.withColor(rgb)); }

    public MutableComponent m_6270_(Style style) { return setStyle(style); }
    public MutableComponent m_130946_(String text) { return append(text); }
    public MutableComponent m_7220_(Component sibling) { return append(sibling); }
    public MutableComponent m_130938_(UnaryOperator<Style> op) { return withStyle(op); }
    public MutableComponent m_130948_(Style other) { return withStyle(other); }
    public MutableComponent m_130944_(ChatFormatting... formats) { return withStyle(formats); }
    public MutableComponent m_130940_(ChatFormatting format) { return withStyle(format); }

    @Override public boolean equals(Object o) {
        return this == o || (o instanceof MutableComponent c && contents.equals(c.contents) && style.equals(c.style) && siblings.equals(c.siblings));
    }
    @Override public int hashCode() { return Objects.hash(contents, style, siblings); }
    /**
     * Style and siblings print in separate brackets here; Minecraft puts both in one bracket,
     * joined by a comma.
     */
    @Override public String toString() {
        return contents + (style.isEmpty() ? "" : "[style=" + style + "]") + (siblings.isEmpty() ? "" : "[siblings=" + siblings + "]");
    }
}
