/*
 * Declares the mod's sound events through a Forge DeferredRegister in the mastersword namespace
 * and exposes each one as a RegistryObject for the packets and other code to play. Each static
 * field calls registerSoundEvent during class initialisation, which only queues a supplier. The
 * SoundEvent itself is created later, after register hands the deferred register to the mod event
 * bus and registration fires. Field names are Java handles while the string argument is the
 * registry path and resource id, and several differ, such as PET_FAIRY_SPAWN registered as
 * navi_spawn.
 */
package net.elmeno.mastersword.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
        /**
         * Must stay declared above the sound fields, because static initialisers run top to bottom
         * and registerSoundEvent would see a null SOUND_EVENTS if this came later.
         */
        public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
                        DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "mastersword");

        /**
         * Builds the resource id from the same name used as the registry key, so the key and the
         * sound location match. The supplier is evaluated later by Forge, not here, and a repeated
         * name makes DeferredRegister.register throw, which fails initialisation of this class.
         */
        private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
                ResourceLocation id = new ResourceLocation("mastersword", name);
                return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(id));
        }

        /**
         * Calling get on any of these fields has to wait until registration has run; the packet
         * handlers only call it while handling a packet.
         */
        public static final RegistryObject<SoundEvent> SPIN_CHARGE = registerSoundEvent("spin_charge_sound");
        public static final RegistryObject<SoundEvent> BEAM_HUM = registerSoundEvent("beam_hum");
        /**
         * SWORD_BEAM1 and SWORD_BEAM2 are the two beam sounds that ShootSwordBeamC2SPacket chooses
         * between by fairy type, with BEAM_SLASH below played in both cases.
         */
        public static final RegistryObject<SoundEvent> SWORD_BEAM1 = registerSoundEvent("sword_beam1");
        public static final RegistryObject<SoundEvent> SWORD_BEAM2 = registerSoundEvent("sword_beam2");
        public static final RegistryObject<SoundEvent> BEAM_IMPACT = registerSoundEvent("beam_impact");
        public static final RegistryObject<SoundEvent> FANFARE_ITEM = registerSoundEvent("fanfare_item");
        public static final RegistryObject<SoundEvent> FANFARE_SMALLITEM = registerSoundEvent("fanfare_smallitem");
        public static final RegistryObject<SoundEvent> SPIN_SLASH1 = registerSoundEvent("spin_slash1");
        public static final RegistryObject<SoundEvent> SPIN_SLASH2 = registerSoundEvent("spin_slash2");
        public static final RegistryObject<SoundEvent> SPIN_SLASH3 = registerSoundEvent("spin_slash3");
        public static final RegistryObject<SoundEvent> BEAM_SLASH = registerSoundEvent("beam_slash");
        public static final RegistryObject<SoundEvent> BOOMERANG = registerSoundEvent("boomerang");
        public static final RegistryObject<SoundEvent> FIRE_ROD_CHARGE = registerSoundEvent("fire_rod_charge");
        public static final RegistryObject<SoundEvent> ICE_BEAM = registerSoundEvent("ice_beam");
        public static final RegistryObject<SoundEvent> ICE_BEAM_END = registerSoundEvent("ice_beam_end");
        public static final RegistryObject<SoundEvent> SUCCESS = registerSoundEvent("success");
        /**
         * These four are the tracks StopMusicBlockSoundS2CPacket stops by id, so changing any of
         * their path strings changes the id that packet passes.
         */
        public static final RegistryObject<SoundEvent> TEMPLE_OF_TIME = registerSoundEvent("temple_of_time");
        public static final RegistryObject<SoundEvent> LINK_HOUSE = registerSoundEvent("link_house");
        public static final RegistryObject<SoundEvent> SHOP = registerSoundEvent("shop");
        public static final RegistryObject<SoundEvent> HEALING_FAIRY_FOUNTAIN = registerSoundEvent("healing_fairy_fountain");
        public static final RegistryObject<SoundEvent> TAKE_SWORD = registerSoundEvent("take_sword");
        public static final RegistryObject<SoundEvent> PLACE_SWORD = registerSoundEvent("place_sword");
        public static final RegistryObject<SoundEvent> MASTER_SWORD_SOUND_EFFECT = registerSoundEvent("master_sword_sound_effect");
        /**
         * The field names and paths diverge here: the three fairy fields register navi paths, so
         * anything keyed by registry id must use the path string, not the field name.
         */
        public static final RegistryObject<SoundEvent> PET_FAIRY_SPAWN = registerSoundEvent("navi_spawn");
        public static final RegistryObject<SoundEvent> FAIRY1 = registerSoundEvent("navi1");
        public static final RegistryObject<SoundEvent> FAIRY2 = registerSoundEvent("navi2");
        public static final RegistryObject<SoundEvent> NAVI_WATCH_OUT = registerSoundEvent("navi_watch_out");
        public static final RegistryObject<SoundEvent> NAVI_LISTEN = registerSoundEvent("navi_listen");
        public static final RegistryObject<SoundEvent> BOTTLE1 = registerSoundEvent("bottle1");
        public static final RegistryObject<SoundEvent> BOTTLE2 = registerSoundEvent("bottle2");
        public static final RegistryObject<SoundEvent> BOTTLE3 = registerSoundEvent("bottle3");
        public static final RegistryObject<SoundEvent> FAIRY_HEAL = registerSoundEvent("fairy_heal");
        public static final RegistryObject<SoundEvent> BATTLE_SONG_OF_STORMS = registerSoundEvent("battle_song_of_storms");
        public static final RegistryObject<SoundEvent> SONG_OF_TIME = registerSoundEvent("song_of_time");
        public static final RegistryObject<SoundEvent> EPONAS_SONG = registerSoundEvent("eponas_song");
        public static final RegistryObject<SoundEvent> ZELDAS_LULLABY = registerSoundEvent("zeldas_lullaby");
        public static final RegistryObject<SoundEvent> SONG_OF_STORMS = registerSoundEvent("song_of_storms");
        public static final RegistryObject<SoundEvent> SUNS_SONG = registerSoundEvent("suns_song");
        public static final RegistryObject<SoundEvent> SHIELD_BASH_COUNTER = registerSoundEvent("shield_bash_counter");
        /**
         * Played on the client by RupeePickupSoundEventS2CPacket from the entity the server names.
         */
        public static final RegistryObject<SoundEvent> RUPEE_PICKUP = registerSoundEvent("rupee_pickup");
        public static final RegistryObject<SoundEvent> HAMMER_HIT = registerSoundEvent("hammer_hit");
        public static final RegistryObject<SoundEvent> HAMMER_PEG = registerSoundEvent("hammer_peg");
        public static final RegistryObject<SoundEvent> BOMBCHU_START = registerSoundEvent("bombchu_start");
        public static final RegistryObject<SoundEvent> BOMBCHU_LOOP = registerSoundEvent("bombchu_loop");
        public static final RegistryObject<SoundEvent> CALL_BELL_DING = registerSoundEvent("call_bell_ding");
        public static final RegistryObject<SoundEvent> GORON_AMBIENT1 = registerSoundEvent("goron_ambient1");
        public static final RegistryObject<SoundEvent> GORON_AMBIENT2 = registerSoundEvent("goron_ambient2");
        public static final RegistryObject<SoundEvent> GORON_AMBIENT3 = registerSoundEvent("goron_ambient3");
        public static final RegistryObject<SoundEvent> GORON_AMBIENT4 = registerSoundEvent("goron_ambient4");
        public static final RegistryObject<SoundEvent> GORON_HURT = registerSoundEvent("goron_hurt");
        public static final RegistryObject<SoundEvent> GORON_DEATH = registerSoundEvent("goron_death");
        public static final RegistryObject<SoundEvent> GREAT_FAIRY_LAUGH = registerSoundEvent("great_fairy_laugh");
        /**
         * The path carries a numeric suffix the field name lacks: OCARINA_D registers ocarina_d4,
         * while OCARINA_D2 registers ocarina_d5.
         */
        public static final RegistryObject<SoundEvent> OCARINA_D = registerSoundEvent("ocarina_d4");
        public static final RegistryObject<SoundEvent> OCARINA_F = registerSoundEvent("ocarina_f4");
        public static final RegistryObject<SoundEvent> OCARINA_A = registerSoundEvent("ocarina_a4");
        public static final RegistryObject<SoundEvent> OCARINA_B = registerSoundEvent("ocarina_b4");
        public static final RegistryObject<SoundEvent> OCARINA_D2 = registerSoundEvent("ocarina_d5");
        /**
         * The last entry; a new sound goes here as another field with a unique path, since a
         * repeated path fails class initialisation.
         */
        public static final RegistryObject<SoundEvent> FARORES_STORM_ZAP = registerSoundEvent("farores_storm_zap");

        /**
         * Must be called once with the mod event bus while the mod is being constructed; without
         * it the queued suppliers never run and get fails on every field above.
         */
        public static void register(IEventBus eventBus) {
                SOUND_EVENTS.register(eventBus);
        }
}
