/*
 * Plays a looping note that follows the player. It uses the tone's nearest recorded sample at the
 * tone's pitch multiplier, and its position is refreshed every tick. The note ends when the input
 * handler calls stopSound or when the player entity is removed.
 */
package net.elmeno.mastersword.ocarina;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;

/**
 * Client-side looping sound for a held ocarina note.
 */
public class OcarinaNoteSoundInstance extends AbstractTickableSoundInstance {
    private final LocalPlayer player;

    public OcarinaNoteSoundInstance(LocalPlayer player, OcarinaTone tone) {
        super(tone.getSound(), SoundSource.PLAYERS, SoundInstance.createUnseededRandom());
        this.player = player;
        // Looping keeps the note going for as long as the key is held; the input handler ends it
        // through stopSound.
        this.looping = true;
        this.delay = 0;
        this.volume = 1.0F;
        this.pitch = tone.getPitchMultiplier();
        // The sound is placed at world coordinates rather than relative to the listener, and it
        // fades linearly with distance, so other nearby listeners hear it from the player's spot.
        this.relative = false;
        this.attenuation = Attenuation.LINEAR;
        updatePosition();
    }

    @Override
    public void tick() {
        updatePosition();
        if (this.player.isRemoved()) {
            this.stop();
        }
    }

    private void updatePosition() {
        this.x = this.player.getX();
        this.y = this.player.getY();
        this.z = this.player.getZ();
    }

    public void stopSound() {
        this.stop();
    }
}
