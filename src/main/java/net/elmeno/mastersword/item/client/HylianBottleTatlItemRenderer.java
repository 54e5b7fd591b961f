/*
 * Renders the Tatl bottle with its own model through the shared fairy-bottle renderer, with glow.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleTatlItem;

public class HylianBottleTatlItemRenderer extends HylianBottleFairyItemRenderer<HylianBottleTatlItem> {
    public HylianBottleTatlItemRenderer() {
        super(new HylianBottleTatlItemModel());
    }
}
