/*
 * Builds styled chat components that send players to the wiki and the supporter page. Each public
 * builder joins coloured literal segments and ends with one clickable link from the shared helper.
 */
package net.elmeno.mastersword.util;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

/**
 * Holds only static constants and builders, and the private constructor stops instances.
 */
public final class WikiLinks {
    public static final String WIKI_URL = "https://guide.example";
    public static final String SUPPORT_URL = "https://donate.guide.example";

    public static final String WIKI_WELCOME_SHOWN_TAG = "masterswordWikiWelcomeShown";

    private WikiLinks() {
    }

    /**
     * Clicking the result opens url, and hovering shows hoverText as a tooltip. The visible text
     * can differ from url: the wiki link shows "guide.example" but opens WIKI_URL.
     */
    private static MutableComponent clickableLink(String text, String url, String hoverText) {
        Style style = Style.EMPTY
            .withColor(ChatFormatting.AQUA)
            .withUnderlined(true)
            .withClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, url))
            .withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, Component.literal(hoverText)));
        return Component.literal(text).withStyle(style);
    }

    public static Component wikiCommandMessage() {
        return Component.literal("Official Wiki: ").withStyle(ChatFormatting.GOLD)
            .append(clickableLink("guide.example", WIKI_URL, "Open the official Master Sword wiki"));
    }

    /**
     * Appended siblings take the leading segment's gold style unless they set their own, so each
     * later segment sets its own colour.
     */
    public static Component progressionHelpMessage() {
        return Component.literal("Welcome to Zelda: Legend of the Master Sword! ").withStyle(ChatFormatting.GOLD)
            .append(Component.literal("Thank you for playing — I hope you enjoy your adventure. ").withStyle(ChatFormatting.YELLOW))
            .append(Component.literal("Need help along the way? Visit the official wiki: ").withStyle(ChatFormatting.GRAY))
            .append(clickableLink("guide.example", WIKI_URL, "Open the official Master Sword wiki"));
    }

    /**
     * Built the same way as the wiki message, but the link opens SUPPORT_URL.
     */
    public static Component supporterPromotionMessage() {
        return Component.literal("✨ Supporter Fairies are an exclusive thank-you for supporters. ").withStyle(ChatFormatting.GOLD)
            .append(Component.literal("Support the mod and unlock yours at ").withStyle(ChatFormatting.YELLOW))
            .append(clickableLink("donate.guide.example", SUPPORT_URL, "Open the supporter page"));
    }
}
