// Stand-in for Minecraft 1.20.1 net.minecraft.network.chat.Component: chat text (literal/translatable/keybind) with style and siblings.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.Message;
import java.util.List;
import java.util.Optional;
import net.minecraft.network.chat.contents.KeybindContents;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;

/**
 * Its Serializer covers only literal, translatable and keybind contents and show_text hovers, a
 * narrower JSON form than Minecraft's, which also handles score, selector and nbt contents.
 */
public interface Component extends Message, FormattedText {
    Style getStyle();
    ComponentContents getContents();
    List<Component> getSiblings();

    @Override default String getString() { return FormattedText.super.getString(); }

    @Override default <T> Optional<T> visit(FormattedText.ContentConsumer<T> consumer) {
        Optional<T> r = getContents().visit(consumer);
        if (r.isPresent()) return r;
        for (Component sibling : getSiblings()) {
            r = sibling.visit(consumer);
            if (r.isPresent()) return r;
        }
        return Optional.empty();
    }

    default String getString(int maxLength) {
        String s = getString();
        return s.length() > maxLength ? s.substring(0, maxLength) : s;
    }
    default MutableComponent plainCopy() { return MutableComponent.create(getContents()); }
    default MutableComponent copy() { return new MutableComponent(getContents(), new java.util.ArrayList<>(getSiblings()), getStyle()); }
    default Style m_7383_() { return getStyle(); }
    default ComponentContents m_214077_() { return getContents(); }
    default List<Component> m_7360_() { return getSiblings(); }
    default MutableComponent m_6879_() { return plainCopy(); }
    default MutableComponent m_6881_() { return copy(); }

    static Component nullToEmpty(String text) { return text != null ? literal(text) : CommonComponents.EMPTY; }
    static MutableComponent literal(String text) { return MutableComponent.create(new LiteralContents(text)); }
    static MutableComponent translatable(String key) { return MutableComponent.create(new TranslatableContents(key, null, TranslatableContents.NO_ARGS)); }
    static MutableComponent translatable(String key, Object... args) { return MutableComponent.create(new TranslatableContents(key, null, args)); }
    static MutableComponent translatableWithFallback(String key, String fallback) { return MutableComponent.create(new TranslatableContents(key, fallback, TranslatableContents.NO_ARGS)); }
    static MutableComponent translatableWithFallback(String key, String fallback, Object... args) { return MutableComponent.create(new TranslatableContents(key, fallback, args)); }
    static MutableComponent empty() { return MutableComponent.create(ComponentContents.EMPTY); }
    static MutableComponent keybind(String name) { return MutableComponent.create(new KeybindContents(name)); }
    static Component m_130674_(String text) { return nullToEmpty(text); }
    static MutableComponent m_237113_(String text) { return literal(text); }
    static MutableComponent m_237115_(String key) { return translatable(key); }
    static MutableComponent m_237110_(String key, Object... args) { return translatable(key, args); }
    static MutableComponent m_264568_(String key, String fallback) { return translatableWithFallback(key, fallback); }
    static MutableComponent m_237119_() { return empty(); }
    static MutableComponent m_237117_(String name) { return keybind(name); }

    /** JSON form of components, as sent over the network. */
    class Serializer {
        private Serializer() {}

        public static String toJson(Component component) { return toJsonTree(component).toString(); }

        public static JsonElement toJsonTree(Component c) {
            JsonObject o = new JsonObject();
            ComponentContents contents = c.getContents();
            if (contents instanceof LiteralContents l) o.addProperty("text", l.text());
            else if (contents instanceof TranslatableContents t) {
                o.addProperty("translate", t.getKey());
                if (t.getFallback() != null) o.addProperty("fallback", t.getFallback());
                if (t.getArgs().length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object a : t.getArgs()) {
                        if (a instanceof Component ac) with.add(toJsonTree(ac));
                        else with.add(String.valueOf(a));
                    }
                    o.add("with", with);
                }
            } else if (contents instanceof KeybindContents k) o.addProperty("keybind", k.getName());
            else o.addProperty("text", "");
            Style s = c.getStyle();
            if (s.getColor() != null) o.addProperty("color", s.getColor().serialize());
            // This stub writes each style flag only when it is true; Minecraft writes a flag
            // whenever it is set, false included.
            if (s.isBold()) o.addProperty("bold", true);
            if (s.isItalic()) o.addProperty("italic", true);
            if (s.isUnderlined()) o.addProperty("underlined", true);
            if (s.isStrikethrough()) o.addProperty("strikethrough", true);
            if (s.isObfuscated()) o.addProperty("obfuscated", true);
            if (s.getInsertion() != null) o.addProperty("insertion", s.getInsertion());
            if (s.getClickEvent() != null) {
                JsonObject e = new JsonObject();
                e.addProperty("action", s.getClickEvent().getAction().getName());
                e.addProperty("value", s.getClickEvent().getValue());
                o.add("clickEvent", e);
            }
            // Only show_text hovers are written here; Minecraft also writes show_item and
            // show_entity.
            if (s.getHoverEvent() != null && s.getHoverEvent().getValue(HoverEvent.Action.SHOW_TEXT) != null) {
                JsonObject e = new JsonObject();
                e.addProperty("action", "show_text");
                e.add("contents", toJsonTree(s.getHoverEvent().getValue(HoverEvent.Action.SHOW_TEXT)));
                o.add("hoverEvent", e);
            }
            if (!c.getSiblings().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component sib : c.getSiblings()) extra.add(toJsonTree(sib));
                o.add("extra", extra);
            }
            return o;
        }

        public static MutableComponent fromJson(String json) { return json == null ? null : fromJson(JsonParser.parseString(json)); }

        public static MutableComponent fromJson(JsonElement e) {
            if (e == null || e.isJsonNull()) return null;
            if (e.isJsonPrimitive()) return Component.literal(e.getAsString());
            if (e.isJsonArray()) {
                MutableComponent result = null;
                for (JsonElement el : e.getAsJsonArray()) {
                    MutableComponent c = fromJson(el);
                    if (result == null) result = c; else result.append(c);
                }
                return result == null ? Component.empty() : result;
            }
            JsonObject o = e.getAsJsonObject();
            MutableComponent c;
            if (o.has("text")) c = Component.literal(o.get("text").getAsString());
            else if (o.has("translate")) {
                String key = o.get("translate").getAsString();
                String fallback = o.has("fallback") ? o.get("fallback").getAsString() : null;
                Object[] args = TranslatableContents.NO_ARGS;
                if (o.has("with")) {
                    JsonArray with = o.getAsJsonArray("with");
                    args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) {
                        JsonElement a = with.get(i);
                        args[i] = a.isJsonPrimitive() ? a.getAsString() : fromJson(a);
                    }
                }
                c = MutableComponent.create(new TranslatableContents(key, fallback, args));
            } else if (o.has("keybind")) c = Component.keybind(o.get("keybind").getAsString());
            else c = Component.empty();
            Style s = Style.EMPTY;
            if (o.has("color")) s = s.withColor(TextColor.parseColor(o.get("color").getAsString()));
            if (o.has("bold")) s = s.withBold(o.get("bold").getAsBoolean());
            if (o.has("italic")) s = s.withItalic(o.get("italic").getAsBoolean());
            if (o.has("underlined")) s = s.withUnderlined(o.get("underlined").getAsBoolean());
            if (o.has("strikethrough")) s = s.withStrikethrough(o.get("strikethrough").getAsBoolean());
            if (o.has("obfuscated")) s = s.withObfuscated(o.get("obfuscated").getAsBoolean());
            // The font key is neither read nor written here, unlike in Minecraft.
            if (o.has("insertion")) s = s.withInsertion(o.get("insertion").getAsString());
            if (o.has("clickEvent")) {
                JsonObject ce = o.getAsJsonObject("clickEvent");
                // An unknown action name gives a ClickEvent whose action is null, and open_file is
                // accepted; Minecraft drops the click event in both cases.
                s = s.withClickEvent(new ClickEvent(ClickEvent.Action.getByName(ce.get("action").getAsString()), ce.get("value").getAsString()));
            }
            if (o.has("hoverEvent")) {
                JsonObject he = o.getAsJsonObject("hoverEvent");
                // Other hover actions are dropped silently here; Minecraft also reads show_item
                // and show_entity.
                if ("show_text".equals(he.get("action").getAsString()))
                    s = s.withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, fromJson(he.get("contents"))));
            }
            c.setStyle(s);
            if (o.has("extra")) for (JsonElement x : o.getAsJsonArray("extra")) c.append(fromJson(x));
            return c;
        }

        public static String m_130703_(Component c) { return toJson(c); }
        public static MutableComponent m_130701_(String json) { return fromJson(json); }
        public static JsonElement m_130716_(Component c) { return toJsonTree(c); }
    }
}
