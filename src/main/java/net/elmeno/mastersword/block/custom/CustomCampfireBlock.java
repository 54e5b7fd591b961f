/*
 * Defines a decorative campfire that starts lit and has none of the vanilla campfire's block
 * entity, so it cannot cook items and does not tick.
 */
package net.elmeno.mastersword.block.custom;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class CustomCampfireBlock extends CampfireBlock {

    public CustomCampfireBlock(BlockBehaviour.Properties pProperties) {
        // Passing false and 0 turns off the parent's extra smoke particles and sets its fire
        // damage to zero.
        super(false, 0, pProperties);
        // Replaces the parent's default state so that a newly placed block starts lit.
        this.registerDefaultState(this.stateDefinition.any().setValue(LIT, true));
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
        // With no block entity, nothing can be placed on the fire to cook.
        return null;
    }

    /**
     * Left empty, so a player hitting the block triggers none of the parent's behaviour.
     */
    @Override
    protected void attack(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer) {

    }

    @Override
    public boolean canBeReplaced(BlockState pState, BlockPlaceContext pUseContext) {
        // Returning false stops other blocks from being placed into this block's space.
        return false;
    }

    /**
     * Left empty, so entities standing in the fire take no burn damage.
     */
    @Override
    public void entityInside(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {

    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // There is no block entity, so there is nothing to tick.
        return null;
    }


}
