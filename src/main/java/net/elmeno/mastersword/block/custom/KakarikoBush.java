package net.elmeno.mastersword.block.custom;

import net.minecraft.world.level.block.BushBlock;

/**
 * Decorative bush from Kakariko. As a bush it is cut down by the spin attack like other plants.
 */
public class KakarikoBush extends BushBlock {

    public KakarikoBush(Properties properties) {
        super(properties);
    }
}
