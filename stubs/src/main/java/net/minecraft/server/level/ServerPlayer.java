// Stand-in for Minecraft 1.20.1 net.minecraft.server.level.ServerPlayer: the server side of a player, only members the mod calls.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.jetbrains.annotations.Nullable;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final MinecraftServer server;
    public ServerGamePacketListenerImpl f_8906_;
    public ServerGamePacketListenerImpl connection;
    public final ServerPlayerGameMode f_8941_;
    public final ServerPlayerGameMode gameMode;
    @Nullable
    private PlayerAdvancements advancements;
    private ResourceKey<Level> respawnDimension = Level.f_46428_;
    @Nullable
    private BlockPos respawnPosition;
    private float respawnAngle;
    private boolean respawnForced;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, new BlockPos(0, 64, 0), 0.0F, profile);
        this.f_8924_ = server;
        this.server = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(server, this);
        this.connection = this.f_8906_;
        this.f_8941_ = new ServerPlayerGameMode(this);
        this.gameMode = this.f_8941_;
    }

    /** A motion the server marks (f_19864_) goes to the client, which moves the player by it; here in one step. */
    @Override
    public void tick() {
        super.tick();
        if (this.f_19864_ || this.hurtMarked) {
            this.f_19864_ = this.hurtMarked = false;
            this.move(net.minecraft.world.entity.MoverType.SELF, this.getDeltaMovement());
        }
    }

    @Override
    public MinecraftServer m_20194_() {
        return f_8924_;
    }

    @Override
    public MinecraftServer getServer() {
        return f_8924_;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) this.f_19853_;
    }

    public PlayerAdvancements m_8960_() {
        if (advancements == null) {
            advancements = f_8924_.getPlayerList().getPlayerAdvancements(this);
        }
        return advancements;
    }

    public PlayerAdvancements getAdvancements() {
        return m_8960_();
    }

    public ResourceKey<Level> getRespawnDimension() {
        return respawnDimension;
    }

    @Nullable
    public BlockPos getRespawnPosition() {
        return respawnPosition;
    }

    public float getRespawnAngle() {
        return respawnAngle;
    }

    public boolean isRespawnForced() {
        return respawnForced;
    }

    /**
     * sendMessage is ignored in this stub, while Minecraft tells the player their spawn point was
     * set when it changes, and Forge first posts a spawn-set event that can cancel the change.
     */
    public void setRespawnPosition(ResourceKey<Level> dimension, @Nullable BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        this.respawnDimension = pos == null ? Level.f_46428_ : dimension;
        this.respawnPosition = pos;
        this.respawnAngle = pos == null ? 0.0F : angle;
        this.respawnForced = pos != null && forced;
    }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        ServerLevel from = this.serverLevel();
        if (level != from) {
            from.removePlayerImmediately(this, RemovalReason.CHANGED_DIMENSION);
            this.m_146912_();
            this.m_284535_(level);
            this.m_7678_(x, y, z, yRot, xRot);
            level.addNewPlayer(this);
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.m_46472_(), level.m_46472_()));
        } else {
            this.m_7678_(x, y, z, yRot, xRot);
        }
    }

    /** Permission level for commands: 4 when op'd in the PlayerList, else 0. */
    @Override
    public int getPermissionLevel() { return f_8924_.getProfilePermissions(getGameProfile()); }

    public boolean hasPermissions(int level) { return getPermissionLevel() >= level; }
}
