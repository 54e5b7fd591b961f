/*
 * Renders the Neri bottle with its own model through the shared fairy-bottle renderer, with glow.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleNeriItem;

public class HylianBottleNeriItemRenderer extends HylianBottleFairyItemRenderer<HylianBottleNeriItem> {
    public HylianBottleNeriItemRenderer() {
        super(new HylianBottleNeriItemModel());
    }
}
