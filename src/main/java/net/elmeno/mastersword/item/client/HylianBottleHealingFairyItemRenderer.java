/*
 * Renders the healing fairy bottle with its own model through the shared fairy-bottle renderer,
 * glow layer included.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.HylianBottleHealingFairyItem;

public class HylianBottleHealingFairyItemRenderer extends HylianBottleFairyItemRenderer<HylianBottleHealingFairyItem> {
    public HylianBottleHealingFairyItemRenderer() {
        super(new HylianBottleHealingFairyItemModel());
    }
}
