package net.elmeno.mastersword.util;

/**
 * Implemented by items that carry a magic cost.
 */
public interface IMagicItem {
    /**
     * Returns the magic cost
     */
    int getMagicCost();
}
