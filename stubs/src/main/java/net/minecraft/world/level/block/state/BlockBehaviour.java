// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.state.BlockBehaviour: block defaults (host paths call the SRG name, which calls the Mojang-named default), Properties and BlockStateBase.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected final boolean hasCollision;
    protected final float explosionResistance;
    protected final boolean isRandomlyTicking;
    protected final SoundType soundType;
    protected final float friction;

    public BlockBehaviour(Properties properties) {
        this.properties = properties;
        this.hasCollision = properties.hasCollision;
        this.explosionResistance = properties.explosionResistance;
        this.isRandomlyTicking = properties.isRandomlyTicking;
        this.soundType = properties.soundType;
        this.friction = properties.friction;
    }

    public Properties properties() { return properties; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return use(state, level, pos, player, hand, hit); }
    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }
    public void m_6256_(BlockState state, Level level, BlockPos pos, Player player) { attack(state, level, pos, player); }
    protected void attack(BlockState state, Level level, BlockPos pos, Player player) {}
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) { onPlace(state, level, pos, oldState, isMoving); }
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {}
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) { onRemove(state, level, pos, newState, isMoving); }
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.hasBlockEntity() && !state.is(newState.getBlock())) level.removeBlockEntity(pos);
    }
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) { entityInside(state, level, pos, entity); }
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {}
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) { neighborChanged(state, level, pos, block, fromPos, isMoving); }
    public void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {}
    public BlockState m_7417_(BlockState state, Direction dir, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return updateShape(state, dir, neighborState, level, pos, neighborPos); }
    public BlockState updateShape(BlockState state, Direction dir, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return state; }
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return canSurvive(state, level, pos); }
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return true; }
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { tick(state, level, pos, random); }
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { randomTick(state, level, pos, random); }
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { m_213897_(state, level, pos, random); }
    public void m_5581_(Level level, BlockState state, BlockHitResult hit, Projectile projectile) { onProjectileHit(level, state, hit, projectile); }
    public void onProjectileHit(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {}
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction dir) { return getSignal(state, level, pos, dir); }
    public int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction dir) { return 0; }
    public int m_6376_(BlockState state, BlockGetter level, BlockPos pos, Direction dir) { return getDirectSignal(state, level, pos, dir); }
    public int getDirectSignal(BlockState state, BlockGetter level, BlockPos pos, Direction dir) { return 0; }
    public boolean m_7899_(BlockState state) { return isSignalSource(state); }
    public boolean isSignalSource(BlockState state) { return false; }
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return getShape(state, level, pos, ctx); }
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.block(); }
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return getCollisionShape(state, level, pos, ctx); }
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return hasCollision ? state.getShape(level, pos, ctx) : Shapes.empty();
    }
    public RenderShape m_7514_(BlockState state) { return getRenderShape(state); }
    public RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) { return isPathfindable(state, level, pos, type); }
    /**
     * Only LAND can be true here, while Minecraft also allows AIR through blocks whose collision
     * shape is not a full block and WATER where the fluid is water. For LAND, Minecraft tests the
     * collision shape rather than the outline bounds used here.
     */
    public boolean isPathfindable(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        return type == PathComputationType.LAND ? !state.getShape(level, pos, CollisionContext.empty()).bounds().equals(Shapes.block().bounds()) || !hasCollision : false;
    }
    public boolean m_6864_(BlockState state, BlockPlaceContext ctx) { return canBeReplaced(state, ctx); }
    /**
     * Minecraft also refuses replacement when the held item is this block's own item, but here
     * only the replaceable flag counts.
     */
    public boolean canBeReplaced(BlockState state, BlockPlaceContext ctx) { return properties.replaceable; }
    public FluidState m_5888_(BlockState state) { return getFluidState(state); }
    public FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }
    /**
     * The player and their tool are ignored here, so destroyTime 1.5 gives 1 / 1.5 / 30, about
     * 0.022 per tick for anyone. Minecraft multiplies by the player's dig speed and divides by 100
     * instead of 30 without the right tool. Both give 0 for an unbreakable destroy time of -1.
     */
    public float getDestroyProgress(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        float speed = state.getDestroySpeed(level, pos);
        return speed < 0 ? 0 : 1.0F / speed / 30.0F;
    }

    public abstract Item asItem();

    protected abstract Block asBlock();

    public static class Properties {
        MapColor mapColor = MapColor.NONE;
        boolean hasCollision = true;
        SoundType soundType = SoundType.STONE;
        ToIntFunction<BlockState> lightEmission = s -> 0;
        float explosionResistance;
        float destroyTime;
        boolean requiresCorrectToolForDrops;
        boolean isRandomlyTicking;
        float friction = 0.6F;
        boolean canOcclude = true;
        boolean noLootTable;
        boolean replaceable;
        boolean isAir;
        PushReaction pushReaction = PushReaction.NORMAL;

        private Properties() {}

        public static Properties of() { return new Properties(); }
        public static Properties m_284310_() { return of(); }
        public static Properties copy(BlockBehaviour b) {
            Properties o = b.properties, p = new Properties();
            p.mapColor = o.mapColor; p.hasCollision = o.hasCollision; p.soundType = o.soundType; p.lightEmission = o.lightEmission;
            p.explosionResistance = o.explosionResistance; p.destroyTime = o.destroyTime; p.requiresCorrectToolForDrops = o.requiresCorrectToolForDrops;
            p.isRandomlyTicking = o.isRandomlyTicking; p.friction = o.friction; p.canOcclude = o.canOcclude; p.noLootTable = o.noLootTable;
            p.replaceable = o.replaceable; p.isAir = o.isAir; p.pushReaction = o.pushReaction;
            return p;
        }
        public static Properties m_60926_(BlockBehaviour b) { return copy(b); }
        public static Properties ofFullCopy(BlockBehaviour b) { return copy(b); }

        public Properties mapColor(MapColor c) { this.mapColor = c; return this; }
        public Properties m_284180_(MapColor c) { return mapColor(c); }
        public Properties noCollission() { this.hasCollision = false; this.canOcclude = false; return this; }
        public Properties m_60910_() { return noCollission(); }
        public Properties noOcclusion() { this.canOcclude = false; return this; }
        public Properties m_60955_() { return noOcclusion(); }
        public Properties sound(SoundType s) { this.soundType = s; return this; }
        public Properties m_60918_(SoundType s) { return sound(s); }
        public Properties lightLevel(ToIntFunction<BlockState> f) { this.lightEmission = f; return this; }
        public Properties m_60953_(ToIntFunction<BlockState> f) { return lightLevel(f); }
        public Properties strength(float destroy, float resist) { this.destroyTime = destroy; this.explosionResistance = Math.max(0.0F, resist); return this; }
        public Properties m_60913_(float destroy, float resist) { return strength(destroy, resist); }
        public Properties strength(float f) { return strength(f, f); }
        public Properties m_60978_(float f) { return strength(f); }
        public Properties instabreak() { return strength(0.0F); }
        public Properties m_60966_() { return instabreak(); }
        public Properties destroyTime(float f) { this.destroyTime = f; return this; }
        public Properties m_155954_(float f) { return destroyTime(f); }
        public Properties explosionResistance(float f) { this.explosionResistance = Math.max(0.0F, f); return this; }
        public Properties m_155956_(float f) { return explosionResistance(f); }
        public Properties requiresCorrectToolForDrops() { this.requiresCorrectToolForDrops = true; return this; }
        public Properties m_60999_() { return requiresCorrectToolForDrops(); }
        public Properties randomTicks() { this.isRandomlyTicking = true; return this; }
        public Properties m_60977_() { return randomTicks(); }
        public Properties friction(float f) { this.friction = f; return this; }
        public Properties m_60911_(float f) { return friction(f); }
        public Properties noLootTable() { this.noLootTable = true; return this; }
        public Properties m_222994_() { return noLootTable(); }
        public Properties replaceable() { this.replaceable = true; return this; }
        public Properties m_280574_() { return replaceable(); }
        public Properties air() { this.isAir = true; return this; }
        public Properties m_155949_() { return air(); }
        public Properties pushReaction(PushReaction r) { this.pushReaction = r; return this; }
        public Properties m_278166_(PushReaction r) { return pushReaction(r); }

        public float getDestroyTime() { return destroyTime; }
        public float getExplosionResistance() { return explosionResistance; }
        public boolean hasNoLootTable() { return noLootTable; }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

        protected abstract BlockState asState();

        public Block getBlock() { return owner; }
        public Block m_60734_() { return getBlock(); }
        public boolean is(Block b) { return owner == b; }
        public boolean m_60713_(Block b) { return is(b); }
        public boolean is(TagKey<Block> tag) { return tag.contains(owner); }
        public boolean m_204336_(TagKey<Block> tag) { return is(tag); }
        public boolean isAir() { return owner.properties.isAir; }
        public boolean m_60795_() { return isAir(); }
        public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
        public boolean m_155947_() { return hasBlockEntity(); }
        public MapColor getMapColor(BlockGetter level, BlockPos pos) { return owner.properties.mapColor; }
        public MapColor m_284242_(BlockGetter level, BlockPos pos) { return getMapColor(level, pos); }
        public float getDestroySpeed(BlockGetter level, BlockPos pos) { return owner.properties.destroyTime; }
        public float m_60800_(BlockGetter level, BlockPos pos) { return getDestroySpeed(level, pos); }
        public boolean requiresCorrectToolForDrops() { return owner.properties.requiresCorrectToolForDrops; }
        public int getLightEmission() { return owner.properties.lightEmission.applyAsInt(asState()); }
        public int m_60791_() { return getLightEmission(); }
        public boolean canOcclude() { return owner.properties.canOcclude; }
        public boolean m_60815_() { return canOcclude(); }
        /**
         * Minecraft works this out from the size of the collision shape, so a thin carpet is not
         * solid there. Here any non-air block that has collision and is not replaceable counts as
         * solid.
         */
        public boolean isSolid() { return !isAir() && owner.hasCollision && !owner.properties.replaceable; }
        public boolean m_278721_() { return isSolid(); }
        /**
         * Minecraft needs a full occlusion shape here, while this stub accepts any occluding solid
         * block, whatever its shape.
         */
        public boolean isSolidRender(BlockGetter level, BlockPos pos) { return canOcclude() && isSolid(); }
        public boolean m_60804_(BlockGetter level, BlockPos pos) { return isSolidRender(level, pos); }
        public boolean canBeReplaced() { return owner.properties.replaceable; }
        public boolean m_247087_() { return canBeReplaced(); }
        public boolean canBeReplaced(BlockPlaceContext ctx) { return owner.m_6864_(asState(), ctx); }
        public boolean m_60629_(BlockPlaceContext ctx) { return canBeReplaced(ctx); }
        public boolean isRandomlyTicking() { return owner.isRandomlyTicking; }
        public boolean m_60823_() { return isRandomlyTicking(); }
        public SoundType getSoundType() { return owner.soundType; }
        public SoundType m_60827_() { return getSoundType(); }
        public PushReaction getPistonPushReaction() { return owner.properties.pushReaction; }
        public PushReaction m_60811_() { return getPistonPushReaction(); }
        public FluidState getFluidState() { return owner.m_5888_(asState()); }
        public FluidState m_60819_() { return getFluidState(); }
        /**
         * The direction is ignored, while Minecraft checks that the block's support shape fully
         * covers the given face.
         */
        public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction dir) { return isSolid(); }
        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction dir) { return isFaceSturdy(level, pos, dir); }
        public boolean canSurvive(LevelReader level, BlockPos pos) { return owner.m_7898_(asState(), level, pos); }
        public boolean m_60710_(LevelReader level, BlockPos pos) { return canSurvive(level, pos); }
        public RenderShape getRenderShape() { return owner.m_7514_(asState()); }
        public RenderShape m_60799_() { return getRenderShape(); }
        public VoxelShape getShape(BlockGetter level, BlockPos pos) { return getShape(level, pos, CollisionContext.empty()); }
        public VoxelShape m_60808_(BlockGetter level, BlockPos pos) { return getShape(level, pos); }
        public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext ctx) { return owner.m_5940_(asState(), level, pos, ctx); }
        public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext ctx) { return getShape(level, pos, ctx); }
        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return getCollisionShape(level, pos, CollisionContext.empty()); }
        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return getCollisionShape(level, pos); }
        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext ctx) { return owner.m_5939_(asState(), level, pos, ctx); }
        public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext ctx) { return getCollisionShape(level, pos, ctx); }
        public boolean isSignalSource() { return owner.m_7899_(asState()); }
        public boolean m_60803_() { return isSignalSource(); }
        public int getSignal(BlockGetter level, BlockPos pos, Direction dir) { return owner.m_6378_(asState(), level, pos, dir); }
        public int m_60746_(BlockGetter level, BlockPos pos, Direction dir) { return getSignal(level, pos, dir); }
        public int getDirectSignal(BlockGetter level, BlockPos pos, Direction dir) { return owner.m_6376_(asState(), level, pos, dir); }
        public int m_60775_(BlockGetter level, BlockPos pos, Direction dir) { return getDirectSignal(level, pos, dir); }
        public InteractionResult use(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return owner.m_6227_(asState(), level, hit.getBlockPos(), player, hand, hit);
        }
        public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) { return use(level, player, hand, hit); }
        public void attack(Level level, BlockPos pos, Player player) { owner.m_6256_(asState(), level, pos, player); }
        public void m_60686_(Level level, BlockPos pos, Player player) { attack(level, pos, player); }
        public void onPlace(Level level, BlockPos pos, BlockState old, boolean isMoving) { owner.m_6807_(asState(), level, pos, old, isMoving); }
        public void m_60696_(Level level, BlockPos pos, BlockState old, boolean isMoving) { onPlace(level, pos, old, isMoving); }
        public void onRemove(Level level, BlockPos pos, BlockState newState, boolean isMoving) { owner.m_6810_(asState(), level, pos, newState, isMoving); }
        public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean isMoving) { onRemove(level, pos, newState, isMoving); }
        public void entityInside(Level level, BlockPos pos, Entity entity) { owner.m_7892_(asState(), level, pos, entity); }
        public void m_60682_(Level level, BlockPos pos, Entity entity) { entityInside(level, pos, entity); }
        public void neighborChanged(Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) { owner.m_6861_(asState(), level, pos, block, fromPos, isMoving); }
        public void m_60690_(Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) { neighborChanged(level, pos, block, fromPos, isMoving); }
        public BlockState updateShape(Direction dir, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return owner.m_7417_(asState(), dir, neighbor, level, pos, neighborPos); }
        public BlockState m_60728_(Direction dir, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return updateShape(dir, neighbor, level, pos, neighborPos); }
        public void tick(ServerLevel level, BlockPos pos, RandomSource random) { owner.m_213897_(asState(), level, pos, random); }
        public void m_222963_(ServerLevel level, BlockPos pos, RandomSource random) { tick(level, pos, random); }
        public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) { owner.m_213898_(asState(), level, pos, random); }
        public void m_222972_(ServerLevel level, BlockPos pos, RandomSource random) { randomTick(level, pos, random); }
        public void onProjectileHit(Level level, BlockState state, BlockHitResult hit, Projectile projectile) { owner.m_5581_(level, state, hit, projectile); }
        public void m_60669_(Level level, BlockState state, BlockHitResult hit, Projectile projectile) { onProjectileHit(level, state, hit, projectile); }
        public boolean isPathfindable(BlockGetter level, BlockPos pos, PathComputationType type) { return owner.m_7357_(asState(), level, pos, type); }
        public boolean m_60647_(BlockGetter level, BlockPos pos, PathComputationType type) { return isPathfindable(level, pos, type); }
    }
}
