// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.storage.LevelData: time, spawn and weather of a level.
package net.minecraft.world.level.storage;

public interface LevelData {
    int getXSpawn();
    int getYSpawn();
    int getZSpawn();
    long getGameTime();
    long getDayTime();
    boolean isThundering();
    boolean isRaining();
    void setRaining(boolean raining);
    default long m_6793_() { return getGameTime(); }
    default long m_6792_() { return getDayTime(); }
    default boolean m_6534_() { return isThundering(); }
    default boolean m_6533_() { return isRaining(); }
}
