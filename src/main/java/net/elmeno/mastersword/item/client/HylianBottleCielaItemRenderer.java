/*
 * Renders the Ciela bottle with its own model through the shared fairy-bottle renderer, with glow.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleCielaItem;

public class HylianBottleCielaItemRenderer extends HylianBottleFairyItemRenderer<HylianBottleCielaItem> {
    public HylianBottleCielaItemRenderer() {
        super(new HylianBottleCielaItemModel());
    }
}
