/*
 * Tells a client to play the rupee pickup sound from the entity whose id the server sent. The
 * single int is written by toBytes and read back by the buffer constructor. handle queues the
 * client-only work and marks the packet handled.
 */
package net.elmeno.mastersword.network.packet;

import java.util.function.Supplier;

import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class RupeePickupSoundEventS2CPacket {
    private final int pickupPlayer;

    public RupeePickupSoundEventS2CPacket(int pickupPlayer) {
        this.pickupPlayer = pickupPlayer;
    }

    public RupeePickupSoundEventS2CPacket(FriendlyByteBuf byteBuf) {
        this.pickupPlayer = byteBuf.readInt();
    }

    public void toBytes(FriendlyByteBuf byteBuf) {
        byteBuf.writeInt(pickupPlayer);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();

        context.enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                // Unlike the meter sync packet, the entity lookup happens inside the client-only
                // block, so the client level is touched only when running on the client.
                Entity clientPlayer = Minecraft.m_91087_().f_91073_.m_6815_(this.pickupPlayer);

                // An id with no loaded entity returns here, so no sound plays and nothing else
                // happens.
                if (clientPlayer == null) return;

                clientPlayer.m_5496_(ModSounds.RUPEE_PICKUP.get(), 0.8f, 1f);
            });
        });

        context.setPacketHandled(true);
    }
}
