// Stand-in for Minecraft 1.20.1 net.minecraft.server.MinecraftServer: the in-process host server (levels, players, commands, ticks).
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executor;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.players.PlayerList;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer implements CommandSource, Executor {
    private final Path gameDir;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Commands commands = new Commands(Commands.CommandSelection.ALL, CommandBuildContext.builtIn());
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final PackRepository packRepository = new PackRepository();
    private final PlayerList playerList;
    private final List<Component> receivedMessages = new ArrayList<>();
    private final Queue<Runnable> pendingTasks = new ArrayDeque<>();
    private int tickCount;
    private boolean running;

    public MinecraftServer(Path gameDir) {
        Bootstrap.bootStrap();
        this.gameDir = gameDir;
        this.playerList = new PlayerList(this);
        // The three dimensions are created here, before start(). Minecraft creates its levels
        // while loading the world, one for each entry in the level stem registry.
        for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) levels.put(key, new ServerLevel(this, key));
        ServerLifecycleHooks.setCurrentServer(this);
    }

    /** Finds the data packs, loads the advancements and the block and item tags, registers the commands (RegisterCommandsEvent) and posts the starting/started events. */
    public void start() {
        running = true;
        packRepository.reload();
        advancements.loadFromClasspath(MinecraftServer.class.getClassLoader());
        TagLoader.loadFromClasspath(MinecraftServer.class.getClassLoader(), BuiltInRegistries.BLOCK, "tags/blocks");
        TagLoader.loadFromClasspath(MinecraftServer.class.getClassLoader(), BuiltInRegistries.ITEM, "tags/items");
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher(), Commands.CommandSelection.ALL, CommandBuildContext.builtIn()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    /** One server tick: queued tasks, ServerTickEvent START, every level's tick, ServerTickEvent END. */
    public void tickServer() {
        runAllTasks();
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, () -> true, this));
        for (ServerLevel level : new ArrayList<>(levels.values())) level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, () -> true, this));
    }

    public void tickServer(int ticks) { for (int i = 0; i < ticks; i++) tickServer(); }

    /** Logs every player out and posts the stopping/stopped events. */
    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        playerList.removeAll();
        running = false;
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(this));
    }
    /**
     * The wait flag is ignored and the server stops at once, unlike Minecraft, which clears
     * running and can wait for the server thread.
     */
    public void halt(boolean wait) { stop(); }

    /**
     * Every task is queued until the next runAllTasks or tickServer, even from the server thread.
     * Minecraft runs a task at once when it is already on that thread.
     */
    @Override public void execute(Runnable task) { synchronized (pendingTasks) { pendingTasks.add(task); } }
    public void runAllTasks() {
        while (true) {
            Runnable r;
            synchronized (pendingTasks) { r = pendingTasks.poll(); }
            if (r == null) return;
            r.run();
        }
    }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public Iterable<ServerLevel> getAllLevels() { return Collections.unmodifiableCollection(levels.values()); }
    public Set<ResourceKey<Level>> levelKeys() { return Collections.unmodifiableSet(levels.keySet()); }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    public ServerAdvancementManager getAdvancements() { return advancements; }
    public PackRepository getPackRepository() { return packRepository; }
    public int getTickCount() { return tickCount; }
    public boolean isRunning() { return running; }
    public boolean isDedicatedServer() { return false; }
    public boolean isSingleplayer() { return true; }
    /**
     * Always true here, whatever the thread; Minecraft compares the current thread with the server
     * thread.
     */
    public boolean isSameThread() { return true; }
    public int getPlayerCount() { return playerList.getPlayerCount(); }
    public int getMaxPlayers() { return playerList.getMaxPlayers(); }
    public Path getServerDirectory() { return gameDir; }
    public Path getFile(String name) { return gameDir.resolve(name); }
    /**
     * Any operator gets 4 here, unlike Minecraft, which returns the level stored in that
     * operator's entry.
     */
    public int getProfilePermissions(GameProfile profile) { return playerList.isOp(profile) ? 4 : 0; }
    public int getOperatorUserPermissionLevel() { return 4; }

    /** The console's command source: permission level 4; its messages are kept in {@link #getReceivedMessages()}. */
    public CommandSourceStack createCommandSourceStack() {
        BlockPos spawn = playerList.getSpawnPosition();
        return new CommandSourceStack(this, new Vec3(spawn.getX(), spawn.getY(), spawn.getZ()), overworld(), 4, "Server", Component.literal("Server"), this, null);
    }

    /**
     * Messages are only collected here, unlike Minecraft, which writes them to the log.
     */
    @Override public void sendSystemMessage(Component message) { receivedMessages.add(message); }
    @Override public boolean acceptsSuccess() { return true; }
    @Override public boolean acceptsFailure() { return true; }
    @Override public boolean shouldInformAdmins() { return true; }
    /** Messages sent to the console, oldest first. */
    public List<Component> getReceivedMessages() { return receivedMessages; }

    /** The data-pack (worldgen) structure registry: empty until a data pack, or a test standing in for one, adds entries. */
    private final net.minecraft.core.MappedRegistry<net.minecraft.world.level.levelgen.structure.Structure> structures =
            new net.minecraft.core.MappedRegistry<>(net.minecraft.core.registries.Registries.STRUCTURE, com.mojang.serialization.Lifecycle.stable());

    /** The built-in registries plus the data-pack structure registry. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public net.minecraft.core.RegistryAccess.Frozen registryAccess() {
        // A new view is built on each call. Apart from structures, data-pack registries that
        // Minecraft holds here, such as biomes and dimension types, are absent.
        net.minecraft.core.RegistryAccess builtIn = net.minecraft.core.RegistryAccess.fromRegistryOfRegistries(net.minecraft.core.registries.BuiltInRegistries.REGISTRY);
        return new net.minecraft.core.RegistryAccess.Frozen() {
            @Override public <E> java.util.Optional<net.minecraft.core.Registry<E>> registry(ResourceKey<? extends net.minecraft.core.Registry<? extends E>> key) {
                return key.equals(net.minecraft.core.registries.Registries.STRUCTURE) ? java.util.Optional.of((net.minecraft.core.Registry<E>) (net.minecraft.core.Registry) structures) : builtIn.registry(key);
            }
            @Override public java.util.stream.Stream<RegistryEntry<?>> registries() {
                return java.util.stream.Stream.concat(builtIn.registries(), java.util.stream.Stream.of(new RegistryEntry<>(net.minecraft.core.registries.Registries.STRUCTURE, structures)));
            }
        };
    }
    public net.minecraft.core.RegistryAccess.Frozen m_206579_() { return registryAccess(); }

    public ServerLevel m_129783_() { return overworld(); }
    public ServerLevel m_129880_(ResourceKey<Level> key) { return getLevel(key); }
    public Iterable<ServerLevel> m_129785_() { return getAllLevels(); }
    public Set<ResourceKey<Level>> m_129784_() { return levelKeys(); }
    public PlayerList m_6846_() { return getPlayerList(); }
    public Commands m_129892_() { return getCommands(); }
    public CommandSourceStack m_129893_() { return createCommandSourceStack(); }
    public ServerAdvancementManager m_129889_() { return getAdvancements(); }
    public int m_129921_() { return getTickCount(); }
    public boolean m_129918_() { return isRunning(); }
    public boolean m_6982_() { return isDedicatedServer(); }
    public int m_7416_() { return getPlayerCount(); }
    public int m_129944_(GameProfile profile) { return getProfilePermissions(profile); }
}
