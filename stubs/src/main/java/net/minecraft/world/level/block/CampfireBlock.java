// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.CampfireBlock: a lit/unlit campfire that burns living entities standing in it (no cooking).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CampfireBlock extends BaseEntityBlock {
    protected static final VoxelShape SHAPE = Block.box(0.0, 0.0, 0.0, 16.0, 7.0, 16.0);
    public static final BooleanProperty LIT = BlockStateProperties.LIT;
    public static final BooleanProperty f_51227_ = LIT;
    public static final BooleanProperty SIGNAL_FIRE = BlockStateProperties.SIGNAL_FIRE;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    private final boolean spawnParticles;
    private final int fireDamage;

    public CampfireBlock(boolean spawnParticles, int fireDamage, BlockBehaviour.Properties properties) {
        super(properties);
        this.spawnParticles = spawnParticles;
        this.fireDamage = fireDamage;
        this.registerDefaultState(this.stateDefinition.any().setValue(LIT, true).setValue(SIGNAL_FIRE, false).setValue(WATERLOGGED, false).setValue(FACING, Direction.NORTH));
    }

    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(LIT, SIGNAL_FIRE, WATERLOGGED, FACING); }

    @Override public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Unlike Minecraft, there is no Frost Walker exemption here.
        if (state.getValue(LIT) && entity instanceof LivingEntity && fireDamage > 0) entity.hurt(level.damageSources().inFire(), (float) fireDamage);
    }

    /**
     * Always lit, dry and facing north, unlike Minecraft, which takes waterlogging, signal fire
     * and facing from the placement context.
     */
    @Override public BlockState getStateForPlacement(BlockPlaceContext ctx) { return defaultBlockState(); }
    @Override public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return SHAPE; }
    @Override public RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }
    /**
     * Always null, unlike Minecraft, which creates a campfire block entity for cooking.
     */
    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }

    public static boolean isLitCampfire(BlockState state) { return state.hasProperty(LIT) && state.getBlock() instanceof CampfireBlock && state.getValue(LIT); }
    public static boolean m_51319_(BlockState state) { return isLitCampfire(state); }
    public boolean spawnsParticles() { return spawnParticles; }
}
