/*
 * Sets up one network channel for the mod, registers every client-bound and server-bound message
 * type on it, and offers static helpers that send through it. register() must run before any send
 * helper, since INSTANCE is only assigned there. Record payloads that carry a StreamCodec go
 * through payload(), which adapts the Forge handler context to the IPayloadContext their handlers
 * expect. The other classes supply a buffer-taking constructor as decoder and their own encoder
 * method. Each registration draws the next id from id(), so the call order inside register() fixes
 * which id each message uses on the wire.
 */
package net.elmeno.mastersword.network;

import java.util.function.BiConsumer;

import net.elmeno.mastersword.network.packet.ExecuteInstaSpinC2SPacket;
import net.elmeno.mastersword.network.packet.HookshotOwnerS2CPacket;
import net.elmeno.mastersword.network.packet.HookshotRetractingS2CPacket;
import net.elmeno.mastersword.network.packet.MagicMeterSyncS2CPacket;
import net.elmeno.mastersword.network.packet.OcarinaNoteC2SPacket;
import net.elmeno.mastersword.network.packet.OcarinaSongMatchedS2CPacket;
import net.elmeno.mastersword.network.packet.OpenOcarinaSongMenuS2CPacket;
import net.elmeno.mastersword.network.packet.RequestOcarinaSongMenuC2SPacket;
import net.elmeno.mastersword.network.packet.RupeePickupSoundEventS2CPacket;
import net.elmeno.mastersword.network.packet.SelectOcarinaSongC2SPacket;
import net.elmeno.mastersword.network.packet.ShootSwordBeamC2SPacket;
import net.elmeno.mastersword.network.packet.StandForAbilityS2CPacket;
import net.elmeno.mastersword.network.packet.StopBattleSongOfStormsSoundS2CPacket;
import net.elmeno.mastersword.network.packet.StopBeamChargeSoundS2CPacket;
import net.elmeno.mastersword.network.packet.StopBeamHumSoundS2CPacket;
import net.elmeno.mastersword.network.packet.StopBoomerangSoundS2CPacket;
import net.elmeno.mastersword.network.packet.StopFireRodChargeSoundS2CPacket;
import net.elmeno.mastersword.network.packet.StopIceBeamSoundS2CPacket;
import net.elmeno.mastersword.network.packet.StopMusicBlockSoundS2CPacket;
import net.elmeno.mastersword.network.packet.StopSongSoundS2CPacket;
import net.elmeno.mastersword.network.packet.SwordBeamAnimationS2CPacket;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class ModMessages {
    /**
     * Null until register() runs; any send helper called earlier fails with a
     * NullPointerException.
     */
    private static SimpleChannel INSTANCE;

    /**
     * Ids follow registration order, starting at 0. Both sides must register the same packets in
     * the same order, or an id decodes as the wrong class. The counter is never reset, so a second
     * register() call would hand out ids past the last one.
     */
    private static int packetId = 0;
    /**
     * Post-increment returns the current value, then bumps it: the first call yields 0, the second
     * 1, and so on.
     */
    private static int id() {
        return packetId++;
    }

    public static void register() {
        // The protocol version is "1.0", but both accepted-version predicates return true for any
        // string, so neither side rejects the other over a version mismatch.
        SimpleChannel net = NetworkRegistry.ChannelBuilder
                .named(new ResourceLocation("mastersword", "messages"))
                .networkProtocolVersion(() -> "1.0")
                .clientAcceptedVersions(s -> true)
                .serverAcceptedVersions(s -> true)
                .simpleChannel();

        // Assigned before the registrations below, though nothing is sent until register()
        // returns.
        INSTANCE = net;

        // These seven payloads take ids 0 through 6, in line order: StandForAbility is 0 and
        // StopIceBeam is 6.
        payload(net, StandForAbilityS2CPacket.class, NetworkDirection.PLAY_TO_CLIENT, StandForAbilityS2CPacket.STREAM_CODEC, StandForAbilityS2CPacket::handle);
        payload(net, StopSongSoundS2CPacket.class, NetworkDirection.PLAY_TO_CLIENT, StopSongSoundS2CPacket.STREAM_CODEC, StopSongSoundS2CPacket::handle);
        payload(net, StopBeamHumSoundS2CPacket.class, NetworkDirection.PLAY_TO_CLIENT, StopBeamHumSoundS2CPacket.STREAM_CODEC, StopBeamHumSoundS2CPacket::handle);
        payload(net, StopBoomerangSoundS2CPacket.class, NetworkDirection.PLAY_TO_CLIENT, StopBoomerangSoundS2CPacket.STREAM_CODEC, StopBoomerangSoundS2CPacket::handle);
        payload(net, StopBattleSongOfStormsSoundS2CPacket.class, NetworkDirection.PLAY_TO_CLIENT, StopBattleSongOfStormsSoundS2CPacket.STREAM_CODEC, StopBattleSongOfStormsSoundS2CPacket::handle);
        payload(net, StopFireRodChargeSoundS2CPacket.class, NetworkDirection.PLAY_TO_CLIENT, StopFireRodChargeSoundS2CPacket.STREAM_CODEC, StopFireRodChargeSoundS2CPacket::handle);
        payload(net, StopIceBeamSoundS2CPacket.class, NetworkDirection.PLAY_TO_CLIENT, StopIceBeamSoundS2CPacket.STREAM_CODEC, StopIceBeamSoundS2CPacket::handle);

        // Class-based messages: the constructor reads the buffer and toBytes writes it. The nine
        // builders here take ids 7 through 15, with HookshotOwner at 7.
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

        // Client-to-server message; consumerMainThread runs its handle method on the server's main
        // thread rather than the network thread.
        net.messageBuilder(ShootSwordBeamC2SPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ShootSwordBeamC2SPacket::new)
                .encoder(ShootSwordBeamC2SPacket::toBytes)
                .consumerMainThread(ShootSwordBeamC2SPacket::handle)
                .add();

        net.messageBuilder(ExecuteInstaSpinC2SPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ExecuteInstaSpinC2SPacket::new)
                .encoder(ExecuteInstaSpinC2SPacket::toBytes)
                .consumerMainThread(ExecuteInstaSpinC2SPacket::handle)
                .add();

        net.messageBuilder(MagicMeterSyncS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(MagicMeterSyncS2CPacket::new)
                .encoder(MagicMeterSyncS2CPacket::toBytes)
                .consumerMainThread(MagicMeterSyncS2CPacket::handle)
                .add();

        net.messageBuilder(RupeePickupSoundEventS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(RupeePickupSoundEventS2CPacket::new)
                .encoder(RupeePickupSoundEventS2CPacket::toBytes)
                .consumerMainThread(RupeePickupSoundEventS2CPacket::handle)
                .add();

        net.messageBuilder(StopMusicBlockSoundS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(StopMusicBlockSoundS2CPacket::new)
                .encoder(StopMusicBlockSoundS2CPacket::toBytes)
                .consumerMainThread(StopMusicBlockSoundS2CPacket::handle)
                .add();

        net.messageBuilder(StopBeamChargeSoundS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(StopBeamChargeSoundS2CPacket::new)
                .encoder(StopBeamChargeSoundS2CPacket::toBytes)
                .consumerMainThread(StopBeamChargeSoundS2CPacket::handle)
                .add();

        // Id 15, the last of the builder-style registrations; its encoder method is named encode
        // rather than toBytes.
        net.messageBuilder(SwordBeamAnimationS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(SwordBeamAnimationS2CPacket::new)
                .encoder(SwordBeamAnimationS2CPacket::encode)
                .consumerMainThread(SwordBeamAnimationS2CPacket::handle)
                .add();

        // Ocarina messages take ids 16 through 20. Requests and selections travel to the server,
        // while song-match and menu-open notices travel to the client.
        payload(net, OcarinaNoteC2SPacket.class, NetworkDirection.PLAY_TO_SERVER, OcarinaNoteC2SPacket.STREAM_CODEC, OcarinaNoteC2SPacket::handle);
        payload(net, OcarinaSongMatchedS2CPacket.class, NetworkDirection.PLAY_TO_CLIENT, OcarinaSongMatchedS2CPacket.STREAM_CODEC, OcarinaSongMatchedS2CPacket::handle);
        payload(net, RequestOcarinaSongMenuC2SPacket.class, NetworkDirection.PLAY_TO_SERVER, RequestOcarinaSongMenuC2SPacket.STREAM_CODEC, RequestOcarinaSongMenuC2SPacket::handle);
        payload(net, OpenOcarinaSongMenuS2CPacket.class, NetworkDirection.PLAY_TO_CLIENT, OpenOcarinaSongMenuS2CPacket.STREAM_CODEC, OpenOcarinaSongMenuS2CPacket::handle);
        payload(net, SelectOcarinaSongC2SPacket.class, NetworkDirection.PLAY_TO_SERVER, SelectOcarinaSongC2SPacket.STREAM_CODEC, SelectOcarinaSongC2SPacket::handle);
    }

    /**
     * Registers a payload record through its stream codec. Its handler sees the Forge context
     * through IPayloadContext: work is queued on it and player() is the sender.
     */
    private static <T extends CustomPacketPayload> void payload(SimpleChannel net, Class<T> type, NetworkDirection direction,
                                                                StreamCodec<? super FriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        // The codec is wrapped twice. Its decode reads the buffer directly. The encoder lambda
        // swaps arguments because Forge passes (message, buffer) and StreamCodec.encode takes
        // (buffer, message).
        net.messageBuilder(type, id(), direction)
                .decoder(codec::decode)
                .encoder((message, buf) -> codec.encode(buf, message))
                .consumerMainThread((message, supplier) -> {
                    // The supplier yields the Forge context for this one message; the adapter
                    // below captures it.
                    NetworkEvent.Context context = supplier.get();
                    // A new adapter is built for each incoming message, so player() and
                    // enqueueWork always refer to that message's own context.
                    handler.accept(message, new IPayloadContext() {
                        @Override
                        public void enqueueWork(Runnable work) {
                            context.enqueueWork(work);
                        }

                        @Override
                        public Player player() {
                            // On the server this is the sending ServerPlayer. Forge gives no
                            // sender for messages arriving at a client, so client-bound handlers
                            // should not rely on player().
                            return context.getSender();
                        }
                    });
                    // Runs only after the handler returns normally. If the handler throws, this
                    // line is skipped and the packet is not marked handled.
                    context.setPacketHandled(true);
                })
                .add();
    }

    /**
     * Sends to that single player's connection only.
     */
    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    /**
     * TRACKING_ENTITY reaches the players tracking this player, but not the player themself. Use
     * sendToTrackingAndSelf when the player must also receive it.
     */
    public static <MSG> void sendToNearbyClients(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> player), message);
    }

    /**
     * TRACKING_ENTITY_AND_SELF reaches players tracking this entity and, when it is a player, the
     * entity itself.
     */
    public static <MSG> void sendToTrackingAndSelf(MSG message, Entity entity) {
        INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), message);
    }

    /**
     * Sends from the client's connection to the server, so it is only meaningful on the client
     * side. The message class must be registered above as PLAY_TO_SERVER.
     */
    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }
}
