/*
 * Renders the purple fairy bottle with its own model through the shared fairy-bottle renderer,
 * glow layer included.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottlePurpleFairyItem;

public class HylianBottlePurpleFairyItemRenderer extends HylianBottleFairyItemRenderer<HylianBottlePurpleFairyItem> {
    public HylianBottlePurpleFairyItemRenderer() {
        super(new HylianBottlePurpleFairyItemModel());
    }
}
