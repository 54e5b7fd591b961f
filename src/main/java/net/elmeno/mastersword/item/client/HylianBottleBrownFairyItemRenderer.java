/*
 * Renders the brown fairy bottle with its own model through the shared fairy-bottle renderer, glow
 * layer included.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleBrownFairyItem;

public class HylianBottleBrownFairyItemRenderer extends HylianBottleFairyItemRenderer<HylianBottleBrownFairyItem> {
    public HylianBottleBrownFairyItemRenderer() {
        super(new HylianBottleBrownFairyItemModel());
    }
}
