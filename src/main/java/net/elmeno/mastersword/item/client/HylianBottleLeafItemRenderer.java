/*
 * Renders the leaf bottle with its own model through the shared fairy-bottle renderer, with glow.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleLeafItem;

public class HylianBottleLeafItemRenderer extends HylianBottleFairyItemRenderer<HylianBottleLeafItem> {
    public HylianBottleLeafItemRenderer() {
        super(new HylianBottleLeafItemModel());
    }
}
