/*
 * Carries three magic-meter integers and an entity id from server to client, then stores the
 * integers against the matching player in MagicMeterData. The buffer constructor must read the
 * four ints in the same order toBytes writes them: magicAmount, maxMagic, whenNeededRenderTime,
 * then usingPlayer. handle defers the lookup and the store onto the queued work and marks the
 * packet handled straight away.
 */
package net.elmeno.mastersword.network.packet;

import java.util.function.Supplier;

import net.elmeno.mastersword.client.MagicMeterData;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class MagicMeterSyncS2CPacket {
    private final int magicAmount;
    private final int maxMagic;
    private final int whenNeededRenderTime;
    /**
     * Entity id of the player whose meter this is, not a magic value; handle resolves it to an
     * entity on the receiving side.
     */
    private final int usingPlayer;

    public MagicMeterSyncS2CPacket(FriendlyByteBuf buf) {
        this.magicAmount = buf.readInt();
        this.maxMagic = buf.readInt();
        this.whenNeededRenderTime = buf.readInt();
        this.usingPlayer = buf.readInt();
    }

    public MagicMeterSyncS2CPacket(int magicAmount, int maxMagic, int whenNeededRenderTime, int usingPlayer) {
        this.magicAmount = magicAmount;
        this.maxMagic = maxMagic;
        this.whenNeededRenderTime = whenNeededRenderTime;
        this.usingPlayer = usingPlayer;
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(magicAmount);
        buf.writeInt(maxMagic);
        buf.writeInt(whenNeededRenderTime);
        buf.writeInt(usingPlayer);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // The lookup sits inside the queued task, so it runs on the main thread that
            // enqueueWork hands off to rather than on the network thread.
            Entity clientPlayer = Minecraft.m_91087_().f_91073_.m_6815_(this.usingPlayer);

            // An id with no matching entity on this client drops the whole update, and no meter
            // value is stored.
            if (clientPlayer == null) return;

            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                // Only Player entities get meter data; any other entity found under that id is
                // ignored.
                if(clientPlayer instanceof Player player) {
                    MagicMeterData.setMagicAmount(player, magicAmount);
                    MagicMeterData.setMaxMagic(player, maxMagic);
                    MagicMeterData.setWhenNeededRenderTimer(player, whenNeededRenderTime);
                }
            });
        });
        // This is set outside the queued task, so the packet counts as handled even when the
        // lookup later finds nothing.
        context.setPacketHandled(true);
    }
}
