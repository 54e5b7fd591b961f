/*
 * Renders the lime fairy bottle with its own model through the shared fairy-bottle renderer, with
 * glow.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleLimeFairyItem;

public class HylianBottleLimeFairyItemRenderer extends HylianBottleFairyItemRenderer<HylianBottleLimeFairyItem> {
    public HylianBottleLimeFairyItemRenderer() {
        super(new HylianBottleLimeFairyItemModel());
    }
}
