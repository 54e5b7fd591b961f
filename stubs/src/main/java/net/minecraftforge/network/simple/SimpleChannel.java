// Stand-in for Forge 1.20.1 net.minecraftforge.network.simple.SimpleChannel: in-process channel; every message is encoded to and decoded from a real FriendlyByteBuf, then handled on the receiving side.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    public record Delivery(NetworkDirection direction, ServerPlayer player, Object message) {
    }

    private record Entry<M>(int id, Class<M> type, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
                            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final String protocolVersion;
    private final Map<Class<?>, Entry<?>> byClass = new LinkedHashMap<>();
    private final Map<Integer, Entry<?>> byId = new LinkedHashMap<>();
    private final List<Delivery> deliveries = new ArrayList<>();

    public SimpleChannel(ResourceLocation name, String protocolVersion) {
        this.name = name;
        this.protocolVersion = protocolVersion;
    }

    public ResourceLocation getName() {
        return name;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public int getMessageCount() {
        return byClass.size();
    }

    public List<Delivery> getDeliveries() {
        return Collections.unmodifiableList(deliveries);
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer,
                                    Optional<NetworkDirection> networkDirection) {
        add(new Entry<>(index, messageType, networkDirection.orElse(null), encoder, decoder, messageConsumer));
    }

    private void add(Entry<?> entry) {
        if (byId.containsKey(entry.id())) throw new IllegalStateException("Duplicate message id " + entry.id() + " on channel " + name);
        if (entry.encoder() == null || entry.decoder() == null || entry.handler() == null) {
            throw new IllegalStateException("Message " + entry.type().getName() + " needs an encoder, a decoder and a handler");
        }
        byId.put(entry.id(), entry);
        byClass.put(entry.type(), entry);
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(this, type, id, null);
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    @SuppressWarnings("unchecked")
    private <M> Entry<M> entry(M message) {
        Entry<M> e = (Entry<M>) byClass.get(message.getClass());
        if (e == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        return e;
    }

    private <M> M roundTrip(Entry<M> e, M message) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        try {
            buf.writeByte(e.id());
            e.encoder().accept(message, buf);
            int id = buf.readUnsignedByte();
            @SuppressWarnings("unchecked")
            Entry<M> received = (Entry<M>) byId.get(id);
            M decoded = received.decoder().apply(buf);
            if (buf.readableBytes() > 0) {
                throw new IllegalStateException("Message " + e.type().getName() + " left " + buf.readableBytes() + " bytes unread");
            }
            return decoded;
        } finally {
            buf.release();
        }
    }

    private <M> void deliver(Entry<M> e, M message, NetworkDirection direction, ServerPlayer player) {
        if (e.direction() != null && e.direction() != direction) {
            throw new IllegalStateException("Message " + e.type().getName() + " is registered for " + e.direction() + ", sent as " + direction);
        }
        M decoded = roundTrip(e, message);
        deliveries.add(new Delivery(direction, player, decoded));
        NetworkEvent.Context context = new NetworkEvent.Context(direction, direction == NetworkDirection.PLAY_TO_SERVER ? player : null);
        // The handler runs here, on the sending thread, before the send call returns, with a
        // sender in the context only for messages to the server; Forge runs it on the receiving
        // side's network thread.
        e.handler().accept(decoded, () -> context);
    }

    public <M> void sendToServer(M message) {
        Entry<M> e = entry(message);
        deliver(e, message, NetworkDirection.PLAY_TO_SERVER, clientSender());
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Entry<M> e = entry(message);
        if (target.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            deliver(e, message, NetworkDirection.PLAY_TO_SERVER, clientSender());
            return;
        }
        UUID client = clientPlayerId();
        // Only the player whose UUID matches the local client's player has the handler run; every
        // other target gets just the decoded message in the delivery list, where Forge would send
        // to that client and run the handler there.
        for (ServerPlayer p : target.getPlayers()) {
            if (client == null || !client.equals(p.m_20148_())) {
                deliveries.add(new Delivery(NetworkDirection.PLAY_TO_CLIENT, p, roundTrip(e, message)));
                continue;
            }
            deliver(e, message, NetworkDirection.PLAY_TO_CLIENT, p);
        }
    }

    private static UUID clientPlayerId() {
        Minecraft mc = Minecraft.getInstance();
        return mc == null || mc.player == null ? null : mc.player.m_20148_();
    }

    private static ServerPlayer clientSender() {
        UUID id = clientPlayerId();
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return id == null || server == null ? null : server.getPlayerList().getPlayer(id);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /**
         * Stores the handler as is, the same as consumerNetworkThread; Forge's version runs it
         * through enqueueWork and marks the packet handled, so here packetHandled stays false
         * unless the handler sets it.
         */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.consumer = handler;
            return this;
        }

        public MessageBuilder<M> consumerNetworkThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.consumer = handler;
            return this;
        }

        public void add() {
            channel.add(new Entry<>(id, type, direction, encoder, decoder, consumer));
        }
    }
}
