/*
 * Renders the Tael bottle with its own model through the shared fairy-bottle renderer, with glow.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleTaelItem;

public class HylianBottleTaelItemRenderer extends HylianBottleFairyItemRenderer<HylianBottleTaelItem> {
    public HylianBottleTaelItemRenderer() {
        super(new HylianBottleTaelItemModel());
    }
}
