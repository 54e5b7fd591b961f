/*
 * Renders the golden fairy bottle with its own model through the shared fairy-bottle renderer,
 * glow layer included.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleGoldenFairyItem;

public class HylianBottleGoldenFairyItemRenderer extends HylianBottleFairyItemRenderer<HylianBottleGoldenFairyItem> {
    public HylianBottleGoldenFairyItemRenderer() {
        super(new HylianBottleGoldenFairyItemModel());
    }
}
