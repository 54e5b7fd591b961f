/*
 * Renders the magenta fairy bottle with its own model through the shared fairy-bottle renderer,
 * glow layer included.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleMagentaFairyItem;

public class HylianBottleMagentaFairyItemRenderer extends HylianBottleFairyItemRenderer<HylianBottleMagentaFairyItem> {
    public HylianBottleMagentaFairyItemRenderer() {
        super(new HylianBottleMagentaFairyItemModel());
    }
}
