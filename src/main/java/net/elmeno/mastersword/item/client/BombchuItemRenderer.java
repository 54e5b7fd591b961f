/*
 * Renders the Bombchu item through GeckoLib, taking its geometry, texture and animations from
 * BombchuItemModel.
 */
package net.elmeno.mastersword.item.client;

import net.elmeno.mastersword.item.custom.BombchuItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class BombchuItemRenderer extends GeoItemRenderer<BombchuItem> {

    public BombchuItemRenderer() {
        super(new BombchuItemModel());
    }
}
