/*
 * Renders the orange fairy bottle with its own model through the shared fairy-bottle renderer,
 * glow layer included.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleOrangeFairyItem;

public class HylianBottleOrangeFairyItemRenderer extends HylianBottleFairyItemRenderer<HylianBottleOrangeFairyItem> {
    public HylianBottleOrangeFairyItemRenderer() {
        super(new HylianBottleOrangeFairyItemModel());
    }
}
