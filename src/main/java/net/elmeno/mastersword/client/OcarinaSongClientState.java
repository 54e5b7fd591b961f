/*
 * Keeps the ocarina song-menu data the client has received in static fields: a bitmask of
 * available songs, the selected song id and a ready flag. `receiveMenuData` sets all three and
 * marks the data ready. `clear` restores not ready, an empty mask and id -1.
 */
package net.elmeno.mastersword.client;

public final class OcarinaSongClientState {
    private static boolean menuDataReady = false;
    private static int availableSongMask = 0;
    /**
     * -1 is both the starting value and the value restored by `clear`.
     */
    private static int selectedSongId = -1;

    private OcarinaSongClientState() {
    }

    public static void receiveMenuData(int newAvailableSongMask, int newSelectedSongId) {
        availableSongMask = newAvailableSongMask;
        selectedSongId = newSelectedSongId;
        menuDataReady = true;
    }

    public static boolean isMenuDataReady() {
        return menuDataReady;
    }

    public static int getAvailableSongMask() {
        return availableSongMask;
    }

    public static int getSelectedSongId() {
        return selectedSongId;
    }

    public static void clear() {
        menuDataReady = false;
        availableSongMask = 0;
        selectedSongId = -1;
    }
}
