// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.Level: one in-process world: entity list, block map (air unless set),
// block entities, scheduled block ticks, recorded sounds, time and weather.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor, AutoCloseable {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("the_end"));
    public static final ResourceKey<Level> f_46428_ = OVERWORLD;
    public static final ResourceKey<Level> f_46429_ = NETHER;
    public static final ResourceKey<Level> f_46430_ = END;

    public final boolean f_46443_;
    public final boolean isClientSide;
    public final RandomSource f_46441_;
    public final RandomSource random;
    private final ResourceKey<Level> dimension;
    private final Data levelData = new Data();
    private final DamageSources damageSources = new DamageSources();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private final List<PlayedSound> playedSounds = new ArrayList<>();
    private final List<Explosion> explosions = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
        this.isClientSide = isClientSide;
        this.f_46441_ = RandomSource.create();
        this.random = this.f_46441_;
    }

    public record PlayedSound(Player except, SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch, Entity entity) {}
    public record ScheduledTick(BlockPos pos, Block block, long triggerTick) {}

    public ResourceKey<Level> dimension() { return dimension; }
    public ResourceKey<Level> m_46472_() { return dimension(); }
    @Override public boolean isClientSide() { return isClientSide; }
    @Override public RandomSource getRandom() { return random; }
    /**
     * Always null in this stub, even for a server level, so registryAccess falls back to the
     * built-in registries.
     */
    @Override public MinecraftServer getServer() { return null; }
    public DamageSources damageSources() { return damageSources; }
    public DamageSources m_269111_() { return damageSources(); }
    public RegistryAccess registryAccess() { return getServer() != null ? getServer().registryAccess() : RegistryAccess.fromRegistryOfRegistries(net.minecraft.core.registries.BuiltInRegistries.REGISTRY); }
    public RegistryAccess m_9598_() { return registryAccess(); }
    @Override public LevelData getLevelData() { return levelData; }
    protected Data data() { return levelData; }

    public long getGameTime() { return levelData.gameTime; }
    public long m_46467_() { return getGameTime(); }
    public long getDayTime() { return levelData.dayTime; }
    public long m_46468_() { return getDayTime(); }
    /**
     * Uses a fixed day-time window; vanilla tests the dimension's fixed time and the sky darkening
     * instead.
     */
    public boolean isDay() { long t = getDayTime() % 24000L; return (t < 12542L || t >= 23460L) && !isThundering(); }
    public boolean m_46461_() { return isDay(); }
    public boolean isNight() { return !isDay(); }
    public boolean m_46462_() { return isNight(); }
    /**
     * Rain and thunder read the stored flags directly; vanilla compares rain and thunder levels,
     * which fade in and out.
     */
    public boolean isRaining() { return levelData.raining; }
    public boolean m_46471_() { return isRaining(); }
    public boolean isThundering() { return levelData.thundering && levelData.raining; }
    public boolean m_46470_() { return isThundering(); }
    /**
     * Needs only sky access; vanilla also checks the motion-blocking heightmap and that the
     * biome's precipitation is rain.
     */
    public boolean isRainingAt(BlockPos pos) { return isRaining() && canSeeSky(pos); }
    public boolean m_46758_(BlockPos pos) { return isRainingAt(pos); }
    /**
     * Every position inside build height counts as loaded; vanilla also needs the chunk to be
     * loaded and the position inside the horizontal world limits.
     */
    public boolean isLoaded(BlockPos pos) { return !isOutsideBuildHeight(pos.getY()); }
    public boolean m_46805_(BlockPos pos) { return isLoaded(pos); }

    // ---- sounds and particles ----
    public List<PlayedSound> getPlayedSounds() { return playedSounds; }
    /**
     * Sounds are only recorded in playedSounds; nothing is played or sent to clients as in
     * vanilla.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(new PlayedSound(except, sound, source, x, y, z, volume, pitch, null));
    }
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { playSound(except, x, y, z, sound, source, volume, pitch); }
    @Override public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source) { m_5594_(except, pos, sound, source, 1.0F, 1.0F); }
    public void m_247517_(Player except, BlockPos pos, SoundEvent sound, SoundSource source) { playSound(except, pos, sound, source); }
    public void playSound(Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(new PlayedSound(except, sound, source, entity.getX(), entity.getY(), entity.getZ(), volume, pitch, entity));
    }
    public void m_6269_(Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) { playSound(except, entity, sound, source, volume, pitch); }
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        playedSounds.add(new PlayedSound(null, sound, source, x, y, z, volume, pitch, null));
    }
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) { playLocalSound(x, y, z, sound, source, volume, pitch, distanceDelay); }
    /**
     * Particles, level events and entity events are dropped in this stub; vanilla sends or shows
     * them.
     */
    @Override public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
    public void addAlwaysVisibleParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { addParticle(particle, x, y, z, dx, dy, dz); }
    public void levelEvent(Player except, int type, BlockPos pos, int data) {}
    public void m_5898_(Player except, int type, BlockPos pos, int data) { levelEvent(except, type, pos, data); }
    public void broadcastEntityEvent(Entity entity, byte event) {}
    public void m_7605_(Entity entity, byte event) { broadcastEntityEvent(entity, event); }

    // ---- blocks ----
    @Override public BlockState getBlockState(BlockPos pos) {
        // Out-of-height positions give plain air in this stub; vanilla gives void air.
        if (isOutsideBuildHeight(pos.getY())) return Blocks.AIR.defaultBlockState();
        BlockState s = blocks.get(pos);
        return s == null ? Blocks.AIR.defaultBlockState() : s;
    }
    public Map<BlockPos, BlockState> getBlockMap() { return Collections.unmodifiableMap(blocks); }

    @Override public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (isOutsideBuildHeight(pos.getY())) return false;
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        if (!isClientSide) old.onRemove(this, pos, state, (flags & 64) != 0);
        else if (old.getBlock() != state.getBlock() && old.hasBlockEntity()) removeBlockEntity(pos);
        if (!isClientSide) state.onPlace(this, pos, old, (flags & 64) != 0);
        if (state.hasBlockEntity()) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null || be.isRemoved() || !be.getType().isValid(state)) {
                if (be != null) blockEntities.remove(pos);
                BlockEntity created = ((EntityBlock) state.getBlock()).m_142194_(pos, state);
                if (created != null) setBlockEntity(created);
            } else {
                be.setBlockState(state);
            }
        }
        if ((flags & 1) != 0) updateNeighborsAt(pos, old.getBlock());
        if ((flags & 16) == 0 && recursionLeft > 0) {
            for (Direction d : Direction.values()) {
                BlockPos np = pos.relative(d);
                BlockState ns = getBlockState(np);
                BlockState updated = ns.updateShape(d.getOpposite(), state, this, np, pos);
                if (updated != ns) {
                    if (updated.isAir() && !ns.isAir()) destroyBlock(np, (flags & 32) == 0, null, recursionLeft - 1);
                    else setBlock(np, updated, flags & ~(1 | 32), recursionLeft - 1);
                }
            }
        }
        return true;
    }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }
    public boolean m_46597_(BlockPos pos, BlockState state) { return setBlockAndUpdate(pos, state); }
    @Override public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), 3 | (isMoving ? 64 : 0));
    }
    @Override public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker, int recursionLeft) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (drop) Block.dropResources(state, this, pos);
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), 3, recursionLeft);
    }
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) { sendBlockUpdated(pos, oldState, newState, flags); }

    public void updateNeighborsAt(BlockPos pos, Block block) {
        for (Direction d : Direction.values()) neighborChanged(pos.relative(d), block, pos);
    }
    public void m_46672_(BlockPos pos, Block block) { updateNeighborsAt(pos, block); }
    public void neighborChanged(BlockPos pos, Block block, BlockPos fromPos) {
        if (!isClientSide) getBlockState(pos).neighborChanged(this, pos, block, fromPos, false);
    }
    public void m_46586_(BlockPos pos, Block block, BlockPos fromPos) { neighborChanged(pos, block, fromPos); }
    public void blockUpdated(BlockPos pos, Block block) { updateNeighborsAt(pos, block); }
    public void m_6289_(BlockPos pos, Block block) { blockUpdated(pos, block); }

    /**
     * Returns only the block's own weak signal; vanilla also adds strong power conducted through a
     * solid block.
     */
    public int getSignal(BlockPos pos, Direction dir) { return getBlockState(pos).getSignal(this, pos, dir); }
    public int getDirectSignal(BlockPos pos, Direction dir) { return getBlockState(pos).getDirectSignal(this, pos, dir); }
    public boolean hasSignal(BlockPos pos, Direction dir) { return getSignal(pos, dir) > 0; }
    public boolean hasNeighborSignal(BlockPos pos) {
        for (Direction d : Direction.values()) if (hasSignal(pos.relative(d), d)) return true;
        return false;
    }
    public int getBestNeighborSignal(BlockPos pos) {
        int best = 0;
        for (Direction d : Direction.values()) best = Math.max(best, getSignal(pos.relative(d), d));
        return best;
    }

    /**
     * Duplicate ticks for the same position and block are all kept, with no priority; vanilla
     * ignores a repeat and orders ticks by priority.
     */
    @Override public void scheduleTick(BlockPos pos, Block block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos.immutable(), block, getGameTime() + delay));
    }
    public List<ScheduledTick> getScheduledTicks() { return Collections.unmodifiableList(scheduledTicks); }
    protected List<ScheduledTick> takeDueTicks() {
        List<ScheduledTick> due = new ArrayList<>();
        for (ScheduledTick t : scheduledTicks) if (t.triggerTick() <= getGameTime()) due.add(t);
        scheduledTicks.removeAll(due);
        return due;
    }

    // ---- block entities ----
    @Override public BlockEntity getBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.get(pos);
        return be == null || be.isRemoved() ? null : be;
    }
    public void setBlockEntity(BlockEntity be) {
        BlockPos pos = be.getBlockPos();
        if (!getBlockState(pos).hasBlockEntity()) return;
        be.setLevel(this);
        be.clearRemoved();
        BlockEntity old = blockEntities.put(pos, be);
        if (old != null && old != be) old.setRemoved();
        be.onLoad();
    }
    public void m_151523_(BlockEntity be) { setBlockEntity(be); }
    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }
    public void m_46747_(BlockPos pos) { removeBlockEntity(pos); }
    public void blockEntityChanged(BlockPos pos) {}
    public void m_151543_(BlockPos pos) { blockEntityChanged(pos); }
    public Map<BlockPos, BlockEntity> getBlockEntityMap() { return Collections.unmodifiableMap(blockEntities); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void tickBlockEntities() {
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (be.isRemoved()) continue;
            BlockState state = getBlockState(be.getBlockPos());
            if (!(state.getBlock() instanceof EntityBlock eb)) continue;
            BlockEntityTicker ticker = eb.m_142354_(this, state, be.getType());
            if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
        }
    }

    // ---- entities ----
    public boolean addFreshEntity(Entity entity) {
        if (entity == null || entities.contains(entity)) return false;
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        entity.onAddedToWorld();
        return true;
    }
    public boolean m_7967_(Entity entity) { return addFreshEntity(entity); }
    public List<Entity> getAllEntities() { return Collections.unmodifiableList(entities); }
    public Iterable<Entity> entitiesForRendering() { return getAllEntities(); }
    public Entity getEntity(int id) {
        for (Entity e : entities) if (e.getId() == id) return e;
        return null;
    }
    public Entity m_6815_(int id) { return getEntity(id); }
    protected Entity findEntity(UUID id) {
        for (Entity e : entities) if (e.getUUID().equals(id)) return e;
        return null;
    }

    @Override public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) {
            if (e != except && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(e)) out.add(e);
        }
        return out;
    }
    @Override public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box)) {
                T t = type.cast(e);
                if (filter.test(t)) out.add(t);
            }
        }
        return out;
    }
    @Override public List<? extends Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.isRemoved()) out.add(p);
        return out;
    }

    protected void runEntityBlockContacts(Entity entity) {
        AABB box = entity.getBoundingBox().deflate(1.0E-7);
        BlockPos min = BlockPos.containing(box.minX, box.minY, box.minZ), max = BlockPos.containing(box.maxX, box.maxY, box.maxZ);
        for (BlockPos p : BlockPos.betweenClosed(min, max)) {
            BlockState s = getBlockState(p);
            if (!s.isAir()) s.entityInside(this, p.immutable(), entity);
            if (entity.isRemoved()) return;
        }
        BlockPos below = BlockPos.containing(entity.getX(), entity.getY() - 0.2, entity.getZ());
        BlockState under = getBlockState(below);
        if (!under.isAir() && entity.getY() - below.getY() <= 1.0 + 1.0E-3) under.getBlock().m_141947_(this, below, under, entity);
    }

    // ---- explosions ----
    public Explosion explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        return explode(source, x, y, z, radius, false, interaction);
    }
    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) { return explode(source, x, y, z, radius, interaction); }
    public Explosion explode(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        // Every interaction but NONE destroys blocks; vanilla chooses by game rules, so MOB keeps
        // blocks when mob griefing is off.
        Explosion.BlockInteraction bi = interaction == ExplosionInteraction.NONE ? Explosion.BlockInteraction.KEEP : Explosion.BlockInteraction.DESTROY;
        Explosion explosion = new Explosion(this, source, x, y, z, radius, fire, bi);
        explosions.add(explosion);
        if (isClientSide) return explosion;
        double reach = radius * 2.0;
        AABB area = new AABB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
        DamageSource ds = damageSources.explosion(source, source instanceof LivingEntity ? source : null);
        for (Entity e : getEntities(null, area)) {
            double dist = Math.sqrt(e.distanceToSqr(x, y, z)) / reach;
            if (dist > 1.0) continue;
            double impact = 1.0 - dist;
            // Damage assumes full exposure and no knockback is applied; vanilla scales impact by
            // how much of the entity the blast sees, pushes entities and truncates damage to a
            // whole number.
            if (e instanceof LivingEntity) e.hurt(ds, (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            explosion.getHitEntities().add(e);
        }
        if (bi != Explosion.BlockInteraction.KEEP) {
            int r = (int) Math.ceil(radius);
            BlockPos c = BlockPos.containing(x, y, z);
            for (BlockPos p : BlockPos.betweenClosed(c.offset(-r, -r, -r), c.offset(r, r, r))) {
                double ddx = p.getX() + 0.5 - x, ddy = p.getY() + 0.5 - y, ddz = p.getZ() + 0.5 - z;
                // Blocks are taken by a sphere that ignores blast resistance, except for negative
                // destroy speed; vanilla casts rays that lose strength on resistant blocks.
                if (ddx * ddx + ddy * ddy + ddz * ddz > radius * radius) continue;
                BlockState s = getBlockState(p);
                if (s.isAir() || s.getDestroySpeed(this, p) < 0) continue;
                BlockPos ip = p.immutable();
                explosion.getToBlow().add(ip);
            }
            // Removed blocks drop nothing in this stub, where vanilla drops their loot.
            for (BlockPos p : explosion.getToBlow()) setBlock(p, Blocks.AIR.defaultBlockState(), 3);
            if (fire) {
                for (BlockPos p : explosion.getToBlow()) {
                    if (random.nextInt(3) == 0 && getBlockState(p).isAir() && getBlockState(p.below()).isSolid()) setBlockAndUpdate(p, Blocks.FIRE.defaultBlockState());
                }
            }
        }
        return explosion;
    }
    public Explosion m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) { return explode(source, x, y, z, radius, fire, interaction); }
    public List<Explosion> getExplosions() { return Collections.unmodifiableList(explosions); }

    public void setWeatherFlags(boolean raining, boolean thundering) { levelData.raining = raining; levelData.thundering = thundering; }
    protected void advanceTime(boolean advanceDayTime) {
        levelData.gameTime++;
        if (advanceDayTime) levelData.dayTime++;
    }
    protected void setDayTimeInternal(long time) { levelData.dayTime = time; }
    protected void setGameTimeInternal(long time) { levelData.gameTime = time; }

    @Override public void close() {}

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT, BLOW }

    public static class Data implements LevelData {
        long gameTime;
        long dayTime;
        boolean raining;
        boolean thundering;
        int clearWeatherTime;
        int rainTime;
        int thunderTime;
        BlockPos spawn = new BlockPos(0, 64, 0);

        @Override public long getGameTime() { return gameTime; }
        @Override public long getDayTime() { return dayTime; }
        @Override public boolean isRaining() { return raining; }
        @Override public boolean isThundering() { return thundering; }
        @Override public void setRaining(boolean raining) { this.raining = raining; }
        @Override public int getXSpawn() { return spawn.getX(); }
        @Override public int getYSpawn() { return spawn.getY(); }
        @Override public int getZSpawn() { return spawn.getZ(); }
        public void setSpawn(BlockPos pos) { this.spawn = pos.immutable(); }
        public int getClearWeatherTime() { return clearWeatherTime; }
        public int getRainTime() { return rainTime; }
        public int getThunderTime() { return thunderTime; }
        public void setClearWeatherTime(int t) { this.clearWeatherTime = t; }
        public void setRainTime(int t) { this.rainTime = t; }
        public void setThunderTime(int t) { this.thunderTime = t; }
        public void setThundering(boolean thundering) { this.thundering = thundering; }
        public void setDayTime(long t) { this.dayTime = t; }
        public void setGameTime(long t) { this.gameTime = t; }
    }
}
