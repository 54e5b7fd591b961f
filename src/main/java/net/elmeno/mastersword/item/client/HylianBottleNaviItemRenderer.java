/*
 * Renders the Navi bottle with its own model through the shared fairy-bottle renderer, with glow.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleNaviItem;

public class HylianBottleNaviItemRenderer extends HylianBottleFairyItemRenderer<HylianBottleNaviItem> {
    public HylianBottleNaviItemRenderer() {
        super(new HylianBottleNaviItemModel());
    }
}
