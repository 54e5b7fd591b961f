// Stand-in for Minecraft 1.20.1 net.minecraft.server.level.ServerLevel: the server side of one dimension; tick() runs the level's
// tick loop (LevelTickEvent START, scheduled block ticks, entities (passengers then put on their seats), block entities, time, LevelTickEvent END).
// Entities added or removed here are added to or removed from the client's level too (as copies), as the game's entity tracker does.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final StructureManager structureManager = new StructureManager(this);
    private final List<SentParticles> sentParticles = new ArrayList<>();
    private boolean tickTime = true;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    public record SentParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}

    public void tick() { tick(() -> true); }

    public void tick(BooleanSupplier haveTime) {
        // This stub posts the level tick events from inside tick itself, while Forge posts them
        // from the server's tick loop around the level's tick, so calling tick directly fires them
        // here but not in the game.
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, this, haveTime));
        if (tickTime) advanceTime(true);
        for (ScheduledTick t : takeDueTicks()) {
            BlockState state = getBlockState(t.pos());
            if (state.is(t.block())) state.tick(this, t.pos(), random);
        }
        for (Entity e : new ArrayList<>(entities)) {
            if (e.isRemoved()) continue;
            e.inOwnTick = true;
            e.m_8119_();
            e.inOwnTick = false;
            if (!e.isRemoved() && e.isPassenger()) e.getVehicle().positionRider(e);
            if (!e.isRemoved()) runEntityBlockContacts(e);
        }
        for (Entity e : new ArrayList<>(entities)) {
            if (e.isRemoved() && entities.remove(e)) {
                e.onRemovedFromWorld();
                ClientLevel client = trackingClient();
                if (client != null) client.removeEntity(e.getId(), e.getRemovalReason());
            }
        }
        tickBlockEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, this, haveTime));
    }

    public void setTickTime(boolean tickTime) { this.tickTime = tickTime; }

    @Override public MinecraftServer getServer() { return server; }
    @Override public ServerLevel getLevel() { return this; }
    /**
     * A fixed 0 in this stub, where Minecraft returns the world's seed.
     */
    @Override public long getSeed() { return 0L; }
    public StructureManager structureManager() { return structureManager; }
    public StructureManager m_215010_() { return structureManager(); }

    @Override public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p && !p.isRemoved()) out.add(p);
        return out;
    }
    public List<ServerPlayer> getPlayers(Predicate<? super ServerPlayer> filter) {
        List<ServerPlayer> out = new ArrayList<>();
        for (ServerPlayer p : players()) if (filter.test(p)) out.add(p);
        return out;
    }
    public List<ServerPlayer> m_8795_(Predicate<? super ServerPlayer> filter) { return getPlayers(filter); }
    // Like the game's entity tracker: the client whose player is in this level gets its own copy of each added entity (same id, type and position).
    @Override
    public boolean addFreshEntity(Entity entity) {
        if (!super.addFreshEntity(entity)) return false;
        ClientLevel client = entity instanceof Player ? null : trackingClient();
        Entity copy = client == null ? null : entity.getType().create(client);
        if (copy != null) {
            copy.moveTo(entity.getX(), entity.getY(), entity.getZ(), entity.getYRot(), entity.getXRot());
            client.addEntity(entity.getId(), copy);
        }
        return true;
    }

    private ClientLevel trackingClient() {
        Minecraft mc = Minecraft.getInstance();
        return mc.getServerPlayer() != null && mc.getServerPlayer().level() == this ? mc.level : null;
    }

    public void addNewPlayer(ServerPlayer player) { addFreshEntity(player); }
    public void m_8834_(ServerPlayer player) { addNewPlayer(player); }
    public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) {
        player.remove(reason);
        entities.remove(player);
    }

    public Entity getEntity(UUID id) { return findEntity(id); }
    public Entity m_8791_(UUID id) { return getEntity(id); }

    public LevelEntityGetter<Entity> getEntities() {
        return new LevelEntityGetter<>() {
            @Override public Entity get(int id) { return ServerLevel.this.getEntity(id); }
            @Override public Entity get(UUID id) { return ServerLevel.this.getEntity(id); }
            @Override public Iterable<Entity> getAll() { return getAllEntities(); }
        };
    }
    public LevelEntityGetter<Entity> m_142646_() { return getEntities(); }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Each call is only recorded for getSentParticles; Minecraft sends a particle packet to
        // every player in range instead.
        sentParticles.add(new SentParticles(particle, x, y, z, count, dx, dy, dz, speed));
        int receivers = 0;
        for (ServerPlayer p : players()) if (p.distanceToSqr(x, y, z) < 32.0 * 32.0) receivers++;
        return receivers;
    }
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return sendParticles(particle, x, y, z, count, dx, dy, dz, speed);
    }
    public <T extends ParticleOptions> boolean sendParticles(ServerPlayer player, T particle, boolean force, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Recorded only; no packet goes to the player as it would in Minecraft.
        sentParticles.add(new SentParticles(particle, x, y, z, count, dx, dy, dz, speed));
        return player.distanceToSqr(x, y, z) < (force ? 512.0 * 512.0 : 32.0 * 32.0);
    }
    public <T extends ParticleOptions> boolean m_8624_(ServerPlayer player, T particle, boolean force, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return sendParticles(player, particle, force, x, y, z, count, dx, dy, dz, speed);
    }
    public List<SentParticles> getSentParticles() { return Collections.unmodifiableList(sentParticles); }

    public void setDayTime(long time) { setDayTimeInternal(time); }
    public void m_8615_(long time) { setDayTime(time); }
    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        Data d = data();
        d.setClearWeatherTime(clearTime);
        d.setRainTime(weatherTime);
        d.setThunderTime(weatherTime);
        setWeatherFlags(raining, thundering);
    }
    public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) { setWeatherParameters(clearTime, weatherTime, raining, thundering); }

    /**
     * Shows the dimension id here, while Minecraft shows the level's name.
     */
    @Override public String toString() { return "ServerLevel[" + dimension().location() + "]"; }
}
