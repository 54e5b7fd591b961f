/*
 * Sword block that, when used with an empty hand, gives the player a GODDESSSWORD item, shows a
 * message and replaces itself with the SWORD_SHRINE block at the same facing. Its facing property
 * and outline code match SwordShrineBlock: six stacked boxes built for north and turned in quarter
 * steps. It has no block entity of its own; the shrine that replaces it creates one through
 * SwordShrineBlock.m_142194_.
 */
package net.elmeno.mastersword.block.custom;

import net.elmeno.mastersword.block.ModBlocks;
import net.elmeno.mastersword.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SwordShrineSwordBlock extends HorizontalDirectionalBlock {
    public SwordShrineSwordBlock(Properties pProperties) {
        super(pProperties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // The same property must exist on SWORD_SHRINE, since m_6227_ copies its value onto that
        // block's state.
        pBuilder.m_61104_(f_54117_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // This will set the block facing based on the player's horizontal facing direction
        return this.m_49966_().m_61124_(f_54117_, pContext.m_8125_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return makeShape(state);
    }

    /**
     * Identical to SwordShrineBlock.makeShape. A change to the outline must be made in both
     * classes to keep this block and the shrine it becomes the same shape.
     */
    public VoxelShape makeShape(BlockState state) {
        VoxelShape scabbardShapeNorth = Shapes.m_83040_(); // Initialize scabbardShapeNorth

        // Combine all the shapes
        scabbardShapeNorth = Shapes.m_83110_(scabbardShapeNorth, Shapes.m_83048_(0, 0, 0.125, 1, 0.0625, 0.875));
        scabbardShapeNorth = Shapes.m_83110_(scabbardShapeNorth, Shapes.m_83048_(0.0625, 0.125, 0.1875, 0.9375, 0.1875, 0.8125));
        scabbardShapeNorth = Shapes.m_83110_(scabbardShapeNorth, Shapes.m_83048_(0.125, 0.25, 0.25, 0.875, 0.3125, 0.75));
        scabbardShapeNorth = Shapes.m_83110_(scabbardShapeNorth, Shapes.m_83048_(0.09375, 0.1875, 0.21875, 0.90625, 0.25, 0.78125));
        scabbardShapeNorth = Shapes.m_83110_(scabbardShapeNorth, Shapes.m_83048_(0.03125, 0.0625, 0.15625, 0.96875, 0.125, 0.84375));
        scabbardShapeNorth = Shapes.m_83110_(scabbardShapeNorth, Shapes.m_83048_(0.15625, 0.3125, 0.28125, 0.84375, 0.375, 0.71875));

        return switch (state.m_61143_(f_54117_)) {
            case NORTH -> scabbardShapeNorth;
            case SOUTH -> rotateShape(scabbardShapeNorth, Direction.SOUTH);
            case EAST -> rotateShape(scabbardShapeNorth, Direction.EAST);
            case WEST -> rotateShape(scabbardShapeNorth, Direction.WEST);
            default -> scabbardShapeNorth;
        };
    }

    /**
     * Same quarter-turn rotation as SwordShrineBlock: each box (minX, minY, minZ, maxX, maxY,
     * maxZ) becomes (1 - maxZ, minY, minX, 1 - minZ, maxY, maxX). Two passes restore these centred
     * boxes.
     */
    private VoxelShape rotateShape(VoxelShape shape, Direction direction) {
        final VoxelShape[] buffer = {shape, Shapes.m_83040_()};

        // The number of times to rotate the shape
        int times = (direction.m_122416_() - Direction.NORTH.m_122416_() + 4) % 4;

        for (int i = 0; i < times; i++) {
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
                buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(
                        1 - maxZ, minY, minX, 1 - minZ, maxY, maxX));
            });
            buffer[0] = buffer[1];
            // Emptying slot 1 keeps the next pass from merging into the previous result.
            buffer[1] = Shapes.m_83040_();
        }

        return buffer[0];
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only an empty hand does anything; a held item gets PASS on both sides.
        ItemStack heldItem = player.m_21120_(hand);

        // Empty hand
        if (heldItem.m_41619_()) {
            // The item and the block swap are handled only where f_46443_ is false, but SUCCESS is
            // returned on both sides.
            if (!level.f_46443_) {
                // The used hand is known to be empty here, so setting the sword into it overwrites
                // nothing.
                player.m_21008_(hand, new ItemStack(ModItems.GODDESSSWORD.get()));
                player.m_5661_(Component.m_237113_("It's dangerous to go alone! Take this."), true);

                // Get the direction the scabbard is facing from the state
                Direction facingDirection = state.m_61143_(f_54117_);

                // Place the scabbard, maintaining its facing direction
                level.m_46597_(pos, ModBlocks.SWORD_SHRINE.get().m_49966_()
                        .m_61124_(f_54117_, facingDirection));
            }
            return InteractionResult.SUCCESS;
        }

        // Returning PASS rather than SUCCESS leaves a use with a held item to be handled
        // elsewhere.
        return InteractionResult.PASS;
    }

}
