/*
 * Tells a client to stop four music-block tracks in the RECORDS sound category, but only if the
 * entity id sent by the server exists there. The id is written and read as a single int by toBytes
 * and the buffer constructor. handle runs the stop calls in a client-only block inside the queued
 * work and marks the packet handled immediately.
 */
package net.elmeno.mastersword.network.packet;

import java.util.function.Supplier;

import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class StopMusicBlockSoundS2CPacket {
    private final int usingPlayer;

    public StopMusicBlockSoundS2CPacket(int usingPlayer) {
        this.usingPlayer = usingPlayer;
    }

    public StopMusicBlockSoundS2CPacket(FriendlyByteBuf byteBuf) {
        this.usingPlayer = byteBuf.readInt();
    }

    public void toBytes(FriendlyByteBuf byteBuf) {
        byteBuf.writeInt(usingPlayer);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();

        context.enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {

                // The lookup runs inside the client-only block, so this code is never reached when
                // the packet is processed on a server.
                Entity clientPlayer = Minecraft.m_91087_().f_91073_.m_6815_(this.usingPlayer);

                // The entity is only checked for existence; it is not passed to the stop calls
                // below, and an unknown id leaves all four tracks playing.
                if (clientPlayer == null) return;

                // Each line names one track by its registry id with the RECORDS category; any
                // track not listed here keeps playing.
                Minecraft.m_91087_().m_91106_().m_120386_(ModSounds.TEMPLE_OF_TIME.getId(), SoundSource.RECORDS);
                Minecraft.m_91087_().m_91106_().m_120386_(ModSounds.LINK_HOUSE.getId(), SoundSource.RECORDS);
                Minecraft.m_91087_().m_91106_().m_120386_(ModSounds.SHOP.getId(), SoundSource.RECORDS);
                Minecraft.m_91087_().m_91106_().m_120386_(ModSounds.HEALING_FAIRY_FOUNTAIN.getId(), SoundSource.RECORDS);
            });
        });

        context.setPacketHandled(true);
    }
}
