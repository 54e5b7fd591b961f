// Stand-in for Minecraft 1.20.1 net.minecraft.server.players.PlayerList: joins, leaves and respawns players; ops; broadcasts.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, ServerPlayer> playersByUUID = new HashMap<>();
    private final Set<UUID> ops = new HashSet<>();
    private final Map<UUID, PlayerAdvancements> advancements = new HashMap<>();
    private BlockPos spawnPosition = new BlockPos(0, 64, 0);
    /**
     * A fixed default in this stub, where Minecraft takes it from the server's max-players
     * setting.
     */
    private int maxPlayers = 8;

    /** Player data saved when a player leaves (the playerdata files), loaded again when that player joins. */
    private final Map<UUID, CompoundTag> savedPlayerData = new HashMap<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public MinecraftServer getServer() { return server; }
    public BlockPos getSpawnPosition() { return spawnPosition; }
    public void setSpawnPosition(BlockPos pos) { this.spawnPosition = pos; }

    /** A player with an offline-mode UUID joins: see {@link #placeNewPlayer(ServerPlayer)}. */
    public ServerPlayer join(String name) {
        return join(new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
    }

    public ServerPlayer join(GameProfile profile) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), profile);
        placeNewPlayer(player);
        return player;
    }

    /** Puts the player where its saved data says (or at the spawn) in its level, makes the client mirror (the login packet) and posts PlayerLoggedInEvent. */
    public void placeNewPlayer(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        CompoundTag saved = savedPlayerData.get(player.getUUID());
        if (saved != null) player.load(saved);
        if (saved != null) player.setPos(player.getX(), player.getY(), player.getZ());
        else player.setPos(spawnPosition.getX(), spawnPosition.getY(), spawnPosition.getZ());
        players.add(player);
        playersByUUID.put(player.getUUID(), player);
        level.addNewPlayer(player);
        Minecraft.getInstance().joinServerPlayer(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** Posts PlayerLoggedOutEvent, saves the player's data and removes the player from its level and the list. */
    public void leave(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        savedPlayerData.put(player.getUUID(), player.saveWithoutId(new CompoundTag()));
        player.serverLevel().removePlayerImmediately(player, Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        players.remove(player);
        // The player's advancements stay cached in this stub, while Minecraft drops them from its
        // map when the player leaves.
        if (playersByUUID.get(player.getUUID()) == player) playersByUUID.remove(player.getUUID());
    }
    public void remove(ServerPlayer player) { leave(player); }
    public void removeAll() { for (ServerPlayer p : new ArrayList<>(players)) leave(p); }

    /** After a death: a new ServerPlayer replaces the old one at its respawn point (or the spawn). */
    public ServerPlayer respawn(ServerPlayer old) { return respawn(old, false); }

    /** Posts PlayerEvent.Clone(new, old, !keepEverything) and PlayerRespawnEvent(new, keepEverything). */
    public ServerPlayer respawn(ServerPlayer old, boolean keepEverything) {
        players.remove(old);
        old.serverLevel().removePlayerImmediately(old, Entity.RemovalReason.DISCARDED);
        BlockPos respawnPos = old.getRespawnPosition();
        ServerLevel level = respawnPos == null ? null : server.getLevel(old.getRespawnDimension());
        if (level == null) { level = server.overworld(); respawnPos = null; }
        ServerPlayer player = new ServerPlayer(server, level, old.getGameProfile());
        player.connection = old.connection;
        player.f_8906_ = old.f_8906_;
        if (player.connection != null) { player.connection.player = player; player.connection.f_9743_ = player; }
        player.setId(old.getId());
        // The stored position is used as it is, while Minecraft first checks that the bed or
        // respawn anchor is still there (unless forced) and falls back to the world spawn if not.
        if (respawnPos != null) {
            player.setRespawnPosition(old.getRespawnDimension(), respawnPos, old.getRespawnAngle(), old.isRespawnForced(), false);
            player.setPos(respawnPos.getX() + 0.5, respawnPos.getY(), respawnPos.getZ() + 0.5);
        } else {
            player.setPos(spawnPosition.getX(), spawnPosition.getY(), spawnPosition.getZ());
        }
        PlayerAdvancements adv = advancements.get(player.getUUID());
        if (adv != null) adv.setPlayer(player);
        players.add(player);
        playersByUUID.put(player.getUUID(), player);
        level.addNewPlayer(player);
        // Forge's restoreFrom carries the PlayerPersisted part of the persistent data over.
        if (old.getPersistentData().contains(Player.PERSISTED_NBT_TAG)) {
            // Only this tag is carried over here; Minecraft's restoreFrom also copies inventory,
            // experience and other state, depending on keepEverything and the keepInventory rule.
            player.getPersistentData().put(Player.PERSISTED_NBT_TAG, old.getPersistentData().get(Player.PERSISTED_NBT_TAG));
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !keepEverything));
        Minecraft.getInstance().joinServerPlayer(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, keepEverything));
        return player;
    }

    public List<ServerPlayer> getPlayers() { return Collections.unmodifiableList(players); }
    public ServerPlayer getPlayer(UUID uuid) { return playersByUUID.get(uuid); }
    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer p : players) if (p.getGameProfile().getName().equalsIgnoreCase(name)) return p;
        return null;
    }
    public String[] getPlayerNamesArray() { return players.stream().map(p -> p.getGameProfile().getName()).toArray(String[]::new); }
    public int getPlayerCount() { return players.size(); }
    public int getMaxPlayers() { return maxPlayers; }
    public void setMaxPlayers(int maxPlayers) { this.maxPlayers = maxPlayers; }

    public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
        PlayerAdvancements adv = advancements.computeIfAbsent(player.getUUID(), u -> new PlayerAdvancements(player));
        adv.setPlayer(player);
        return adv;
    }

    public void op(ServerPlayer player) { op(player.getGameProfile()); }
    public void deop(ServerPlayer player) { deop(player.getGameProfile()); }
    public boolean isOp(ServerPlayer player) { return isOp(player.getGameProfile()); }
    public void op(GameProfile profile) { ops.add(profile.getId()); }
    public void deop(GameProfile profile) { ops.remove(profile.getId()); }
    public boolean isOp(GameProfile profile) { return ops.contains(profile.getId()); }

    public void broadcastSystemMessage(Component message, boolean overlay) {
        // overlay is ignored here, so every message goes to chat, while Minecraft shows an overlay
        // message above the hotbar.
        server.sendSystemMessage(message);
        for (ServerPlayer p : players) p.sendSystemMessage(message);
    }
    public void broadcastAll(Packet<?> packet) { for (ServerPlayer p : players) p.connection.send(packet); }
    public void broadcastAll(Packet<?> packet, ResourceKey<Level> dimension) {
        for (ServerPlayer p : players) if (p.level().dimension() == dimension) p.connection.send(packet);
    }
    public void broadcast(Player except, double x, double y, double z, double radius, ResourceKey<Level> dimension, Packet<?> packet) {
        for (ServerPlayer p : players) {
            if (p == except || p.level().dimension() != dimension) continue;
            double dx = x - p.getX(), dy = y - p.getY(), dz = z - p.getZ();
            if (dx * dx + dy * dy + dz * dz < radius * radius) p.connection.send(packet);
        }
    }

    public List<ServerPlayer> m_11314_() { return getPlayers(); }
    public ServerPlayer m_11259_(UUID uuid) { return getPlayer(uuid); }
    public ServerPlayer m_11255_(String name) { return getPlayerByName(name); }
    public String[] m_11291_() { return getPlayerNamesArray(); }
    public int m_11309_() { return getPlayerCount(); }
    public int m_11310_() { return getMaxPlayers(); }
    public MinecraftServer m_7873_() { return getServer(); }
    public PlayerAdvancements m_11296_(ServerPlayer player) { return getPlayerAdvancements(player); }
    public ServerPlayer m_11236_(ServerPlayer old, boolean keepEverything) { return respawn(old, keepEverything); }
    public void m_11286_(ServerPlayer player) { remove(player); }
    public void m_11302_() { removeAll(); }
    public void m_5749_(GameProfile profile) { op(profile); }
    public void m_5750_(GameProfile profile) { deop(profile); }
    public boolean m_11303_(GameProfile profile) { return isOp(profile); }
    public void m_240416_(Component message, boolean overlay) { broadcastSystemMessage(message, overlay); }
    public void m_11268_(Packet<?> packet) { broadcastAll(packet); }
    public void m_11270_(Packet<?> packet, ResourceKey<Level> dimension) { broadcastAll(packet, dimension); }
    public void m_11241_(Player except, double x, double y, double z, double radius, ResourceKey<Level> dimension, Packet<?> packet) {
        broadcast(except, x, y, z, radius, dimension, packet);
    }
}
