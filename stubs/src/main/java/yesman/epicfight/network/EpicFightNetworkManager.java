// Stand-in for Epic Fight yesman.epicfight.network.EpicFightNetworkManager: keeps every packet sent, with its target player.
package yesman.epicfight.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public final class EpicFightNetworkManager {
    private static final List<SentPacket> SENT = new ArrayList<>();

    private EpicFightNetworkManager() {
    }

    /**
     * Only recorded here; Epic Fight sends it through its network channel.
     */
    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        SENT.add(new SentPacket(message, player, false));
    }

    public static <MSG> void sendToAllPlayerTrackingThisEntityWithSelf(MSG message, ServerPlayer entity) {
        SENT.add(new SentPacket(message, entity, true));
    }

    public static List<SentPacket> getSentPackets() {
        return SENT;
    }

    public record SentPacket(Object message, ServerPlayer player, boolean toTrackers) {
    }
}
