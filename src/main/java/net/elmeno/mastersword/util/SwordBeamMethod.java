/*
 * Drives the sword-beam attack as a ten-tick sequence on each player's end-of-tick event. When the
 * player's ability capability has its fire flag set and f_46443_ is false, a counter in the
 * capability advances once per tick. At 5 it plays the slash and beam sounds and spawns a
 * SwordBeamProjectileEntity. At 10 it sends StandForAbilityS2CPacket to that player and clears the
 * counter and the flag. A full charge changes the sound volumes and the launch argument.
 */
package net.elmeno.mastersword.util;

import net.elmeno.mastersword.entity.custom.SwordBeamProjectileEntity;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.network.packet.StandForAbilityS2CPacket;
import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mastersword", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SwordBeamMethod {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event){
        if (event.phase == TickEvent.Phase.END) {
            Player player = event.player;
            Level level = player.f_19853_;

            AbilityCapability ability = player.getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY)
                    .orElse(null);

            if (ability == null) return;

            if (!level.f_46443_ && ability.isFireSwordBeam()){

                // Starting from 0, the fifth tick makes the delay 5 and the tenth makes it 10, so
                // the beam fires halfway and the reset below runs on the same tick the cap is
                // reached.
                if(ability.getBeamDelay() < 10){
                    ability.setBeamDelay(ability.getBeamDelay()+1);
                }


                if (ability.getBeamDelay() == 5){

                    if (ability.isFullCharge()){
                        level.m_6269_(null, player, ModSounds.BEAM_SLASH.get(), SoundSource.PLAYERS, 1.0f,1.0f);
                        level.m_6269_(null, player, ModSounds.SWORD_BEAM2.get(), SoundSource.PLAYERS, 0.8f,1.0f);
                    } else {
                        level.m_6269_(null, player, ModSounds.BEAM_SLASH.get(), SoundSource.PLAYERS, 0.9f,1.0f);
                        level.m_6269_(null, player, ModSounds.SWORD_BEAM1.get(), SoundSource.PLAYERS, 0.6f,1.0f);
                    }

                }
                if (ability.getBeamDelay() == 5){

                    SwordBeamProjectileEntity swordBeam = new SwordBeamProjectileEntity(player, level);

                    if (ability.isFullCharge()){
                        // The two branches differ only in the fifth argument: 2.0 for a full
                        // charge, 1.5 otherwise.
                        swordBeam.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2.0F, 1.0F);

                    } else {
                        swordBeam.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);

                    }
                    level.m_7967_(swordBeam);
                }


                if (ability.getBeamDelay() >= 10){
                    ModMessages.sendToPlayer(new StandForAbilityS2CPacket(
                            false,
                            player.m_19879_()
                    ), (ServerPlayer) player);
                    // Resetting the delay and clearing the flag end the sequence; without this the
                    // counter would stay at 10 and the packet would be sent every tick.
                    ability.setBeamDelay(0);
                    ability.setFireSwordBeam(false);
                }

            }

        }

    }


}
