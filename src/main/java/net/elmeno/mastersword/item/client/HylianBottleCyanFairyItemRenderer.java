/*
 * Renders the cyan fairy bottle with its own model through the shared fairy-bottle renderer, with
 * glow.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleCyanFairyItem;

public class HylianBottleCyanFairyItemRenderer extends HylianBottleFairyItemRenderer<HylianBottleCyanFairyItem> {
    public HylianBottleCyanFairyItemRenderer() {
        super(new HylianBottleCyanFairyItemModel());
    }
}
