// Stand-in for Minecraft 1.20.1 net.minecraft.client.sounds.SoundManager: keeps what was played and stopped; no audio.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
    private final List<SoundInstance> played = new ArrayList<>();
    private final List<SoundInstance> playing = new ArrayList<>();
    private final List<SoundInstance> stopped = new ArrayList<>();
    private final List<StopRequest> stopRequests = new ArrayList<>();

    public void play(SoundInstance sound) {
        played.add(sound);
        if (sound.canPlaySound()) {
            playing.add(sound);
        }
    }

    /**
     * The delay is ignored and the sound counts as playing at once, unlike Minecraft, which starts
     * it only after that many ticks.
     */
    public void playDelayed(SoundInstance sound, int delay) {
        play(sound);
    }

    public void stop(SoundInstance sound) {
        if (playing.remove(sound)) {
            stopped.add(sound);
        }
    }

    public void stop(ResourceLocation location, SoundSource source) {
        stopRequests.add(new StopRequest(location, source));
        Iterator<SoundInstance> it = playing.iterator();
        while (it.hasNext()) {
            SoundInstance sound = it.next();
            if ((location == null || location.equals(sound.getLocation())) && (source == null || source == sound.getSource())) {
                it.remove();
                stopped.add(sound);
            }
        }
    }

    public void m_120386_(ResourceLocation location, SoundSource source) {
        stop(location, source);
    }

    public void stop() {
        stop(null, null);
    }

    public boolean isActive(SoundInstance sound) {
        return playing.contains(sound);
    }

    public void tick(boolean paused) {
        if (paused) {
            return;
        }
        for (SoundInstance sound : new ArrayList<>(playing)) {
            if (sound instanceof TickableSoundInstance tickable) {
                tickable.tick();
                if (tickable.isStopped()) {
                    playing.remove(sound);
                    stopped.add(sound);
                }
            } else if (!sound.isLooping()) {
                playing.remove(sound);
            }
        }
    }

    public List<SoundInstance> getPlayedSounds() {
        return played;
    }

    public List<SoundInstance> getPlayingSounds() {
        return playing;
    }

    public List<SoundInstance> getStoppedSounds() {
        return stopped;
    }

    public List<StopRequest> getStopRequests() {
        return stopRequests;
    }

    public record StopRequest(ResourceLocation location, SoundSource source) {
    }
}
