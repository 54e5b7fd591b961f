/*
 * Renders the gray fairy bottle with its own model through the shared fairy-bottle renderer, with
 * glow.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleGrayFairyItem;

public class HylianBottleGrayFairyItemRenderer extends HylianBottleFairyItemRenderer<HylianBottleGrayFairyItem> {
    public HylianBottleGrayFairyItemRenderer() {
        super(new HylianBottleGrayFairyItemModel());
    }
}
