// Stand-in for Minecraft 1.20.1 net.minecraft.world.effect.MobEffects: vanilla effects, registered as minecraft:<id> in BuiltInRegistries.MOB_EFFECT.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class MobEffects {
    public static final MobEffect f_19596_ = register("speed", new MobEffect(MobEffectCategory.BENEFICIAL, 0x33EBFF));
    public static final MobEffect f_19597_ = register("slowness", new MobEffect(MobEffectCategory.HARMFUL, 0x8BAFE0));
    public static final MobEffect f_19598_ = register("haste", new MobEffect(MobEffectCategory.BENEFICIAL, 0xD9C043));
    public static final MobEffect f_19599_ = register("mining_fatigue", new MobEffect(MobEffectCategory.HARMFUL, 0x4A4217));
    public static final MobEffect f_19600_ = register("strength", new MobEffect(MobEffectCategory.BENEFICIAL, 0xFFC700));
    /**
     * Registered as a plain MobEffect, so isInstantenous() is false here; in the game instant
     * health and instant damage are instantaneous effects and return true.
     */
    public static final MobEffect f_19601_ = register("instant_health", new MobEffect(MobEffectCategory.BENEFICIAL, 0xF82423));
    public static final MobEffect f_19602_ = register("instant_damage", new MobEffect(MobEffectCategory.HARMFUL, 0xA9656A));
    public static final MobEffect f_19603_ = register("jump_boost", new MobEffect(MobEffectCategory.BENEFICIAL, 0xFDFF84));
    public static final MobEffect f_19604_ = register("nausea", new MobEffect(MobEffectCategory.HARMFUL, 0x551D4A));
    public static final MobEffect f_19605_ = register("regeneration", new MobEffect(MobEffectCategory.BENEFICIAL, 0xCD5CAB));
    public static final MobEffect f_19606_ = register("resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 0x9146F0));
    public static final MobEffect f_19607_ = register("fire_resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 0xFF9900));
    public static final MobEffect f_19608_ = register("water_breathing", new MobEffect(MobEffectCategory.BENEFICIAL, 0x98DAC0));
    public static final MobEffect f_19609_ = register("invisibility", new MobEffect(MobEffectCategory.BENEFICIAL, 0xF6F6F6));
    public static final MobEffect f_19610_ = register("blindness", new MobEffect(MobEffectCategory.HARMFUL, 0x1F1F23));
    public static final MobEffect f_19611_ = register("night_vision", new MobEffect(MobEffectCategory.BENEFICIAL, 0xC2FF66));
    public static final MobEffect f_19612_ = register("hunger", new MobEffect(MobEffectCategory.HARMFUL, 0x587653));
    public static final MobEffect f_19613_ = register("weakness", new MobEffect(MobEffectCategory.HARMFUL, 0x484D48));
    public static final MobEffect f_19614_ = register("poison", new MobEffect(MobEffectCategory.HARMFUL, 0x87A363));
    public static final MobEffect f_19615_ = register("wither", new MobEffect(MobEffectCategory.HARMFUL, 0x736156));
    public static final MobEffect f_19616_ = register("health_boost", new MobEffect(MobEffectCategory.BENEFICIAL, 0xF87D23));
    public static final MobEffect f_19617_ = register("absorption", new MobEffect(MobEffectCategory.BENEFICIAL, 0x2552A5));
    /**
     * Plain MobEffect here as well, so isInstantenous() is false, while the game's saturation is
     * instantaneous.
     */
    public static final MobEffect f_19618_ = register("saturation", new MobEffect(MobEffectCategory.BENEFICIAL, 0xF82423));
    public static final MobEffect f_19619_ = register("glowing", new MobEffect(MobEffectCategory.NEUTRAL, 0x94A061));
    public static final MobEffect f_19620_ = register("levitation", new MobEffect(MobEffectCategory.HARMFUL, 0xCEFFFF));
    public static final MobEffect f_19621_ = register("luck", new MobEffect(MobEffectCategory.BENEFICIAL, 0x59C106));
    public static final MobEffect f_19590_ = register("unluck", new MobEffect(MobEffectCategory.HARMFUL, 0xC0A44D));
    public static final MobEffect f_19591_ = register("slow_falling", new MobEffect(MobEffectCategory.BENEFICIAL, 0xF3CFB9));
    public static final MobEffect f_19592_ = register("conduit_power", new MobEffect(MobEffectCategory.BENEFICIAL, 0x1DC2D1));
    public static final MobEffect f_19593_ = register("dolphins_grace", new MobEffect(MobEffectCategory.BENEFICIAL, 0x88A3BE));
    public static final MobEffect f_19594_ = register("bad_omen", new MobEffect(MobEffectCategory.NEUTRAL, 0x0B6138));
    public static final MobEffect f_19595_ = register("hero_of_the_village", new MobEffect(MobEffectCategory.BENEFICIAL, 0x44FF44));
    public static final MobEffect f_216964_ = register("darkness", new MobEffect(MobEffectCategory.HARMFUL, 0x292721));
    public static final MobEffect MOVEMENT_SPEED = f_19596_;
    public static final MobEffect MOVEMENT_SLOWDOWN = f_19597_;
    public static final MobEffect DIG_SPEED = f_19598_;
    public static final MobEffect DIG_SLOWDOWN = f_19599_;
    public static final MobEffect DAMAGE_BOOST = f_19600_;
    public static final MobEffect HEAL = f_19601_;
    public static final MobEffect HARM = f_19602_;
    public static final MobEffect JUMP = f_19603_;
    public static final MobEffect CONFUSION = f_19604_;
    public static final MobEffect REGENERATION = f_19605_;
    public static final MobEffect DAMAGE_RESISTANCE = f_19606_;
    public static final MobEffect FIRE_RESISTANCE = f_19607_;
    public static final MobEffect WATER_BREATHING = f_19608_;
    public static final MobEffect INVISIBILITY = f_19609_;
    public static final MobEffect BLINDNESS = f_19610_;
    public static final MobEffect NIGHT_VISION = f_19611_;
    public static final MobEffect HUNGER = f_19612_;
    public static final MobEffect WEAKNESS = f_19613_;
    public static final MobEffect POISON = f_19614_;
    public static final MobEffect WITHER = f_19615_;
    public static final MobEffect HEALTH_BOOST = f_19616_;
    public static final MobEffect ABSORPTION = f_19617_;
    public static final MobEffect SATURATION = f_19618_;
    public static final MobEffect GLOWING = f_19619_;
    public static final MobEffect LEVITATION = f_19620_;
    public static final MobEffect LUCK = f_19621_;
    public static final MobEffect UNLUCK = f_19590_;
    public static final MobEffect SLOW_FALLING = f_19591_;
    public static final MobEffect CONDUIT_POWER = f_19592_;
    public static final MobEffect DOLPHINS_GRACE = f_19593_;
    public static final MobEffect BAD_OMEN = f_19594_;
    public static final MobEffect HERO_OF_THE_VILLAGE = f_19595_;
    public static final MobEffect DARKNESS = f_216964_;

    private static MobEffect register(String id, MobEffect effect) {
        return Registry.register(BuiltInRegistries.MOB_EFFECT, id, effect);
    }
}
