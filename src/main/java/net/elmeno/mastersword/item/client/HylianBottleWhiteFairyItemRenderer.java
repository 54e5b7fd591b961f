/*
 * Renders the white fairy bottle with its own model through the shared fairy-bottle renderer, glow
 * layer included.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleWhiteFairyItem;

public class HylianBottleWhiteFairyItemRenderer extends HylianBottleFairyItemRenderer<HylianBottleWhiteFairyItem> {
    public HylianBottleWhiteFairyItemRenderer() {
        super(new HylianBottleWhiteFairyItemModel());
    }
}
