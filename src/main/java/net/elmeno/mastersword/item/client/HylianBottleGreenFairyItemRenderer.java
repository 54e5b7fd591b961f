/*
 * Renders the green fairy bottle with its own model through the shared fairy-bottle renderer, glow
 * layer included.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleGreenFairyItem;

public class HylianBottleGreenFairyItemRenderer extends HylianBottleFairyItemRenderer<HylianBottleGreenFairyItem> {
    public HylianBottleGreenFairyItemRenderer() {
        super(new HylianBottleGreenFairyItemModel());
    }
}
