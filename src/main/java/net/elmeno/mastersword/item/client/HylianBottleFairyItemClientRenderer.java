/*
 * Holds one shared renderer instance for each bottled-fairy variant, typed as the vanilla
 * BlockEntityWithoutLevelRenderer so callers need no knowledge of the concrete subclasses.
 */
package net.elmeno.mastersword.item.client;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Forge strips this class from the dedicated server, so it may be referenced only from client-side
 * code paths.
 */
@OnlyIn(Dist.CLIENT)
public class HylianBottleFairyItemClientRenderer {
    /**
     * All nineteen renderers are built together when the class is first initialised, and each
     * final field then keeps that single instance for the life of the class.
     */
    public static final BlockEntityWithoutLevelRenderer
            HEALING = new HylianBottleHealingFairyItemRenderer(),
            NAVI = new HylianBottleNaviItemRenderer(),
            TATL = new HylianBottleTatlItemRenderer(),
            TAEL = new HylianBottleTaelItemRenderer(),
            CIELA = new HylianBottleCielaItemRenderer(),
            LEAF = new HylianBottleLeafItemRenderer(),
            NERI = new HylianBottleNeriItemRenderer(),
            WHITE = new HylianBottleWhiteFairyItemRenderer(),
            GRAY = new HylianBottleGrayFairyItemRenderer(),
            BLACK = new HylianBottleBlackFairyItemRenderer(),
            ORANGE = new HylianBottleOrangeFairyItemRenderer(),
            LIME = new HylianBottleLimeFairyItemRenderer(),
            GREEN = new HylianBottleGreenFairyItemRenderer(),
            CYAN = new HylianBottleCyanFairyItemRenderer(),
            PURPLE = new HylianBottlePurpleFairyItemRenderer(),
            MAGENTA = new HylianBottleMagentaFairyItemRenderer(),
            BROWN = new HylianBottleBrownFairyItemRenderer(),
            GOLDEN = new HylianBottleGoldenFairyItemRenderer(),
            DARK = new HylianBottleDarkFairyItemRenderer();
}
