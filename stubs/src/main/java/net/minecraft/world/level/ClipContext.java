// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.ClipContext: a ray from one point to another and which shapes it stops at.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;
    private final CollisionContext collisionContext;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from; this.to = to; this.block = block; this.fluid = fluid;
        this.collisionContext = entity == null ? CollisionContext.empty() : CollisionContext.of(entity);
    }

    public Vec3 getTo() { return to; }
    public Vec3 m_45693_() { return getTo(); }
    public Vec3 getFrom() { return from; }
    public Vec3 m_45702_() { return getFrom(); }
    public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) { return block.get(state, level, pos, collisionContext); }
    public VoxelShape m_45694_(BlockState state, BlockGetter level, BlockPos pos) { return getBlockShape(state, level, pos); }
    public VoxelShape getFluidShape(FluidState state, BlockGetter level, BlockPos pos) {
        if (!fluid.canPick(state)) return Shapes.empty();
        // Height comes from the amount alone; vanilla makes it a full block when the same fluid
        // lies above.
        return Shapes.box(0, 0, 0, 1, Math.max(1, state.getAmount()) / 9.0, 1);
    }
    public VoxelShape m_45698_(FluidState state, BlockGetter level, BlockPos pos) { return getFluidShape(state, level, pos); }

    public enum Block {
        COLLIDER, OUTLINE, VISUAL, FALLDAMAGE_RESETTING;

        public VoxelShape get(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
            // VISUAL gives the outline and FALLDAMAGE_RESETTING the collision shape in this stub;
            // vanilla uses the visual shape, and a full block for fall-damage-resetting blocks.
            return this == COLLIDER || this == FALLDAMAGE_RESETTING ? state.getCollisionShape(level, pos, ctx) : state.getShape(level, pos, ctx);
        }
    }

    public enum Fluid {
        NONE, SOURCE_ONLY, ANY, WATER;

        public boolean canPick(FluidState state) {
            if (state.isEmpty()) return false;
            return switch (this) {
                case NONE -> false;
                case SOURCE_ONLY -> state.isSource();
                case ANY -> true;
                case WATER -> state.getType().isSame(net.minecraft.world.level.material.Fluids.WATER);
            };
        }
    }
}
