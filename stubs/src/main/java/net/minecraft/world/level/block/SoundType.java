// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.SoundType: the sounds a block makes, with volume and pitch.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType WOOD = of("wood");
    public static final SoundType GRAVEL = of("gravel");
    public static final SoundType GRASS = of("grass");
    public static final SoundType STONE = of("stone");
    public static final SoundType METAL = of("metal");
    public static final SoundType GLASS = of("glass");
    public static final SoundType SAND = of("sand");
    public static final SoundType SNOW = of("snow");
    public static final SoundType LANTERN = of("lantern");
    public static final SoundType AMETHYST = of("amethyst_block");
    public static final SoundType f_56757_ = AMETHYST;

    public final float volume;
    public final float pitch;
    private final SoundEvent breakSound;
    private final SoundEvent stepSound;
    private final SoundEvent placeSound;
    private final SoundEvent hitSound;
    private final SoundEvent fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.volume = volume; this.pitch = pitch;
        this.breakSound = breakSound; this.stepSound = stepSound; this.placeSound = placeSound; this.hitSound = hitSound; this.fallSound = fallSound;
    }

    private static SoundType of(String name) {
        return new SoundType(1.0F, 1.0F, ev(name, "break"), ev(name, "step"), ev(name, "place"), ev(name, "hit"), ev(name, "fall"));
    }
    private static SoundEvent ev(String name, String what) { return SoundEvent.createVariableRangeEvent(new ResourceLocation("block." + name + "." + what)); }

    public float getVolume() { return volume; }
    public float getPitch() { return pitch; }
    public SoundEvent getBreakSound() { return breakSound; }
    public SoundEvent m_56775_() { return getBreakSound(); }
    public SoundEvent getStepSound() { return stepSound; }
    public SoundEvent m_56776_() { return getStepSound(); }
    public SoundEvent getPlaceSound() { return placeSound; }
    public SoundEvent m_56777_() { return getPlaceSound(); }
    public SoundEvent getHitSound() { return hitSound; }
    public SoundEvent m_56778_() { return getHitSound(); }
    public SoundEvent getFallSound() { return fallSound; }
    public SoundEvent m_56779_() { return getFallSound(); }
}
