/*
 * Client-bound message carrying one player entity id. On the client it makes the same
 * PLAYERS-category call for each of four song sound ids. The id is serialized as a single int, so
 * toBytes and the buffer constructor must agree. The work is queued onto the game thread through
 * enqueueWork and runs only on the client dist, while the packet is marked handled at once.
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

public class StopSoundS2CPacket {
    private final int usingPlayer;

    public StopSoundS2CPacket(int usingPlayer) {
        this.usingPlayer = usingPlayer;
    }

    public StopSoundS2CPacket(FriendlyByteBuf buf) {
        this.usingPlayer = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(usingPlayer);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                Entity player = Minecraft.m_91087_().f_91073_.m_6815_(this.usingPlayer);
                if (player == null) {
                    return;
                }
                // All four ids are passed unconditionally, one call each, so a new song needs its
                // own line here.
                Minecraft.m_91087_().m_91106_().m_120386_(ModSounds.SONG_OF_TIME.getId(), SoundSource.PLAYERS);
                Minecraft.m_91087_().m_91106_().m_120386_(ModSounds.EPONAS_SONG.getId(), SoundSource.PLAYERS);
                Minecraft.m_91087_().m_91106_().m_120386_(ModSounds.ZELDAS_LULLABY.getId(), SoundSource.PLAYERS);
                Minecraft.m_91087_().m_91106_().m_120386_(ModSounds.SONG_OF_STORMS.getId(), SoundSource.PLAYERS);
            });
        });
        context.setPacketHandled(true);
    }
}
