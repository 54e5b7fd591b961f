// Stand-in for Minecraft 1.20.1 net.minecraft.client.resources.sounds.TickableSoundInstance: a sound ticked while it plays.
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
    boolean isStopped();

    void tick();
}
