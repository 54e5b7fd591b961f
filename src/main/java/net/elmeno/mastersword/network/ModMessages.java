package net.elmeno.mastersword.network;

import net.elmeno.mastersword.network.packet.HookshotOwnerS2CPacket;
import net.elmeno.mastersword.network.packet.HookshotRetractingS2CPacket;
import net.elmeno.mastersword.network.packet.ShootSwordBeamC2SPacket;
import net.elmeno.mastersword.network.packet.StandForAbilityS2CPacket;
import net.elmeno.mastersword.network.packet.StopBattleSongOfStormsSoundS2CPacket;
import net.elmeno.mastersword.network.packet.StopBeamHumSoundS2CPacket;
import net.elmeno.mastersword.network.packet.StopBoomerangSoundS2CPacket;
import net.elmeno.mastersword.network.packet.StopFireRodChargeSoundS2CPacket;
import net.elmeno.mastersword.network.packet.StopIceBeamSoundS2CPacket;
import net.elmeno.mastersword.network.packet.StopSongSoundS2CPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Single channel for all of this mod's packets. The send helpers use INSTANCE, so they throw
 * NullPointerException if called before register().
 */
public class ModMessages {
    private static SimpleChannel INSTANCE;

    /**
     * Ids follow registration order, starting at 0. Both sides must register the same packets in
     * the same order, or an id decodes as the wrong class. The counter is never reset, so a second
     * register() call would hand out ids from 10 onward.
     */
    private static int packetId = 0;
    private static int id() {
        return packetId++;
    }

    public static void register() {
        // The declared "1.0" is never enforced. Both accept predicates return true, so a peer with
        // any version connects.
        SimpleChannel net = NetworkRegistry.ChannelBuilder
                .named(new ResourceLocation("mastersword", "messages"))
                .networkProtocolVersion(() -> "1.0")
                .clientAcceptedVersions(s -> true)
                .serverAcceptedVersions(s -> true)
                .simpleChannel();

        INSTANCE = net;

        // Each handler runs on the main thread, not the network thread.
        net.messageBuilder(StandForAbilityS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(StandForAbilityS2CPacket::new)
                .encoder(StandForAbilityS2CPacket::toBytes)
                .consumerMainThread(StandForAbilityS2CPacket::handle)
                .add();

        net.messageBuilder(StopSongSoundS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(StopSongSoundS2CPacket::new)
                .encoder(StopSongSoundS2CPacket::toBytes)
                .consumerMainThread(StopSongSoundS2CPacket::handle)
                .add();

        net.messageBuilder(StopBeamHumSoundS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(StopBeamHumSoundS2CPacket::new)
                .encoder(StopBeamHumSoundS2CPacket::toBytes)
                .consumerMainThread(StopBeamHumSoundS2CPacket::handle)
                .add();

        net.messageBuilder(StopBoomerangSoundS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(StopBoomerangSoundS2CPacket::new)
                .encoder(StopBoomerangSoundS2CPacket::toBytes)
                .consumerMainThread(StopBoomerangSoundS2CPacket::handle)
                .add();

        net.messageBuilder(StopBattleSongOfStormsSoundS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(StopBattleSongOfStormsSoundS2CPacket::new)
                .encoder(StopBattleSongOfStormsSoundS2CPacket::toBytes)
                .consumerMainThread(StopBattleSongOfStormsSoundS2CPacket::handle)
                .add();

        net.messageBuilder(StopFireRodChargeSoundS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(StopFireRodChargeSoundS2CPacket::new)
                .encoder(StopFireRodChargeSoundS2CPacket::toBytes)
                .consumerMainThread(StopFireRodChargeSoundS2CPacket::handle)
                .add();

        net.messageBuilder(StopIceBeamSoundS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(StopIceBeamSoundS2CPacket::new)
                .encoder(StopIceBeamSoundS2CPacket::toBytes)
                .consumerMainThread(StopIceBeamSoundS2CPacket::handle)
                .add();

        net.messageBuilder(HookshotOwnerS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(HookshotOwnerS2CPacket::new)
                .encoder(HookshotOwnerS2CPacket::toBytes)
                .consumerMainThread(HookshotOwnerS2CPacket::handle)
                .add();

        net.messageBuilder(HookshotRetractingS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(HookshotRetractingS2CPacket::new)
                .encoder(HookshotRetractingS2CPacket::toBytes)
                .consumerMainThread(HookshotRetractingS2CPacket::handle)
                .add();

        // The only PLAY_TO_SERVER entry. Being registered last, it gets id 9.
        net.messageBuilder(ShootSwordBeamC2SPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ShootSwordBeamC2SPacket::new)
                .encoder(ShootSwordBeamC2SPacket::toBytes)
                .consumerMainThread(ShootSwordBeamC2SPacket::handle)
                .add();
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    /**
     * TRACKING_ENTITY reaches players tracking this player but not the player itself. Also call
     * sendToPlayer if that player must receive it.
     */
    public static <MSG> void sendToNearbyClients(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> player), message);
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }
}
