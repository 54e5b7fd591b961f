/*
 * Carries one player entity id from server to client and, on the client game thread, makes a call
 * with the SPIN_CHARGE sound id and the PLAYERS category. The id travels as a single int, so
 * toBytes and the buffer constructor must stay in the same order. The work is queued with
 * enqueueWork and runs only on the client dist.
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

public class StopBeamChargeSoundS2CPacket {
    private final int usingPlayer;

    public StopBeamChargeSoundS2CPacket(int usingPlayer) {
        this.usingPlayer = usingPlayer;
    }

    public StopBeamChargeSoundS2CPacket(FriendlyByteBuf buf) {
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
                // If the id does not resolve on this client, handling ends with no sound call.
                if (player == null) {
                    return;
                }

                Minecraft.m_91087_().m_91106_().m_120386_(ModSounds.SPIN_CHARGE.getId(), SoundSource.PLAYERS);
            });
        });
        context.setPacketHandled(true);
    }
}
