/*
 * Renders the black fairy bottle with its own model through the shared fairy-bottle renderer, glow
 * layer included.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleBlackFairyItem;

public class HylianBottleBlackFairyItemRenderer extends HylianBottleFairyItemRenderer<HylianBottleBlackFairyItem> {
    public HylianBottleBlackFairyItemRenderer() {
        super(new HylianBottleBlackFairyItemModel());
    }
}
