package net.elmeno.mastersword.component;

/**
 * Keys of the values the ocarina and the ice rod keep in their stack's tag: the selected song
 * number and its translation key, and the ice rod's hold tick counter.
 */
public class ModComponents {
    public static final String SONG_NUMBER = "song_number";
    public static final String SONG_NAME = "song_name";
    public static final String ICE_ROD_TICK_COUNTER = "ice_rod_tick_counter";
}
