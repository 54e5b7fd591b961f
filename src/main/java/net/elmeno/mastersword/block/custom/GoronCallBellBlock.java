/*
 * A bell block that, when used, calls a Goron merchant to a spot two blocks along the player's
 * facing direction. The spot's block must be air or a thin covering block, and the block above it
 * must be empty. If so, the first merchant found within 50 blocks is sent walking there, or a new
 * one is spawned there when none is found; that merchant's wander target is set and a ding plays.
 * Otherwise the use fails. The outline is a small stacked bell shape rebuilt on every query, and
 * the item tooltip gains one italic line.
 */
package net.elmeno.mastersword.block.custom;

import java.util.List;

import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.entity.custom.GoronMerchantEntity;
import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CarpetBlock;
import net.minecraft.world.level.block.GrassBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class GoronCallBellBlock extends Block {

    public GoronCallBellBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Builds a new shape on every call rather than keeping one; the boxes are the same each
        // time.
        return makeShape();
    }

    /**
     * Seven boxes centred on x = z = 0.5: a wide thin rim and base, two body tiers, a small inner
     * peg and a two-step knob whose top is near y = 0.29.
     */
    public VoxelShape makeShape() {
        VoxelShape shape = Shapes.m_83040_();

        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.40625, 0.1343749999999999, 0.40625, 0.59375, 0.2281249999999999, 0.59375), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.375, 0.07187500000000002, 0.375, 0.625, 0.1343749999999999, 0.625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.359375, 0.0015625000000000222, 0.359375, 0.640625, 0.06406250000000002, 0.640625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.46875, 0.05625000000000002, 0.46875, 0.53125, 0.08750000000000002, 0.53125), BooleanOp.f_82695_);

        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.484375, 0.2281249999999999, 0.484375, 0.515625, 0.2593749999999999, 0.515625), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.46875, 0.2593749999999999, 0.46875, 0.53125, 0.2906249999999999, 0.53125), BooleanOp.f_82695_);

        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.34375, 0.0015625000000000222, 0.34375, 0.65625, 0.03281250000000002, 0.65625), BooleanOp.f_82695_);

        return shape;
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        Direction playerDirection = pPlayer.m_6350_();
        // Example: a bell at (0, 64, 0) used by a player facing north gives the target (0, 64,
        // -2); the y level never changes.
        BlockPos targetBlockPos = pPos.m_5484_(playerDirection, 2);
        if (isEmptySpace(pLevel, targetBlockPos)) {
            // Find a Goron Merchant within a certain range of the spawn location
            List<GoronMerchantEntity> merchants = pLevel.m_45976_(GoronMerchantEntity.class, new AABB(targetBlockPos).m_82400_(50.0));

            if (!merchants.isEmpty()) {
                // If a Goron Merchant is found, make it walk to the spawn location
                GoronMerchantEntity merchant = merchants.get(0);
                // Navigation aims at the target's corner x and z with y raised by 0.5, at speed
                // 0.7, while a spawned merchant is placed at the block centre.
                merchant.m_21573_().m_26519_(targetBlockPos.m_123341_(), targetBlockPos.m_123342_() + 0.5, targetBlockPos.m_123343_(), 0.7);
                merchant.setWanderTarget(targetBlockPos);
            } else {
                // If no Goron Merchant is found, spawn a new one at the desired location
                GoronMerchantEntity newMerchant = ModEntities.GORON_MERCHANT.get().m_20615_(pLevel);
                // The entity type's factory can return null; then nothing spawns, but the bell
                // still rings and returns SUCCESS.
                if (newMerchant != null) {
                    // At the block's centre, 0.2 above the target's y.
                    newMerchant.m_6034_(targetBlockPos.m_123341_() + 0.5, targetBlockPos.m_123342_() + 0.2, targetBlockPos.m_123343_() + 0.5);
                    pLevel.m_7967_(newMerchant);
                    newMerchant.setWanderTarget(targetBlockPos);
                }
            }

            // The null first argument excludes no player from hearing it. The pitch is 0.9 plus a
            // random float times 0.2, so it falls between 0.9 and 1.1.
            pLevel.m_6269_(null, pPlayer, ModSounds.CALL_BELL_DING.get(), SoundSource.PLAYERS, 1.0F, 0.9F + pPlayer.m_217043_().m_188501_() * 0.2F);
            return InteractionResult.SUCCESS;
        } else {
            // FAIL when the target block is solid or the block above it is not empty, for example
            // when a wall stands two blocks away.
            return InteractionResult.FAIL;
        }
    }

    /**
     * Needs two blocks of room: the target itself and the block directly above it (m_7494_).
     */
    private boolean isEmptySpace(Level level, BlockPos pos) {
        return isBlockValid(level, pos) && isTopBlockAir(level, pos.m_7494_());
    }

    private boolean isBlockValid(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        Block block = state.m_60734_();
        // Air passes through m_60795_; any other block passes only if it matches one of the
        // classes in isNonObstructive.
        return state.m_60795_() || isNonObstructive(block);
    }

    private boolean isTopBlockAir(Level level, BlockPos pos) {
        // Either check passing is enough; unlike the lower block, no covering blocks are accepted
        // here.
        return level.m_8055_(pos).m_60795_() || level.m_46859_(pos);
    }

    private boolean isNonObstructive(Block block) {
        // instanceof also accepts subclasses of these blocks.
        return block instanceof CarpetBlock || block instanceof AirBlock ||
                block instanceof GrassBlock || block instanceof VineBlock || block instanceof SnowLayerBlock;
    }

    @Override
    public void m_5871_(ItemStack pStack, @Nullable BlockGetter pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        super.m_5871_(pStack, pLevel, pTooltip, pFlag);

        // Added after whatever super adds, with the text looked up from the translation key.
        pTooltip.add(Component.m_237115_("tooltip.mastersword.call_bell_block").m_130940_(ChatFormatting.ITALIC));
    }

}
