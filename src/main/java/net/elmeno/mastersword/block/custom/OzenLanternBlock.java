/*
 * Plain block relying only on vanilla Block behaviour and the Properties given.
 */
package net.elmeno.mastersword.block.custom;

import net.minecraft.world.level.block.Block;

public class OzenLanternBlock extends Block {

    public OzenLanternBlock(Properties properties) {
        super(properties);
    }
}
