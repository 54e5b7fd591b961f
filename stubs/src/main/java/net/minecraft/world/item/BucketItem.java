// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.BucketItem (+ Forge supplier constructor): a bucket holding a fluid; an empty one picks up a fluid source, a filled one pours it.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluidSupplier;

    public BucketItem(Fluid content, Properties properties) {
        super(properties);
        this.fluidSupplier = () -> content;
    }

    public BucketItem(Supplier<? extends Fluid> supplier, Properties properties) {
        super(properties);
        this.fluidSupplier = supplier;
    }

    public Fluid getFluid() { return fluidSupplier.get(); }

    /**
     * An empty bucket picks up the first fluid source along the player's view within 5 blocks (the filled bucket
     * replaces or joins it); a filled one places its fluid's source block at the face of the block looked at and
     * leaves an empty bucket.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        if (getFluid() != Fluids.EMPTY) return pour(level, player, held);
        Vec3 eye = player.getEyePosition(), look = player.getViewVector(1.0F);
        for (double d = 0; d <= 5.0; d += 0.1) {
            BlockPos pos = BlockPos.containing(eye.add(look.scale(d)));
            BlockState state = level.getBlockState(pos);
            if (!(state.getBlock() instanceof LiquidBlock liquid) || state.getValue(LiquidBlock.LEVEL) != 0) continue;
            ItemStack filled = liquid.pickupBlock(level, pos, state);
            if (filled.isEmpty()) return InteractionResultHolder.fail(held);
            if (player.getAbilities().f_35937_) return InteractionResultHolder.sidedSuccess(held, level.isClientSide());
            held.shrink(1);
            if (held.isEmpty()) return InteractionResultHolder.sidedSuccess(filled, level.isClientSide());
            if (!player.getInventory().add(filled)) player.drop(filled, false);
            return InteractionResultHolder.sidedSuccess(held, level.isClientSide());
        }
        return InteractionResultHolder.pass(held);
    }

    private InteractionResultHolder<ItemStack> pour(Level level, Player player, ItemStack held) {
        Vec3 eye = player.getEyePosition();
        BlockHitResult hit = level.clip(new ClipContext(eye, eye.add(player.getViewVector(1.0F).scale(5.0)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
        if (hit.getType() != HitResult.Type.BLOCK) return InteractionResultHolder.pass(held);
        BlockPos target = hit.getBlockPos().relative(hit.getDirection());
        BlockState there = level.getBlockState(target);
        if (!there.isAir() && !there.canBeReplaced()) return InteractionResultHolder.fail(held);
        level.setBlock(target, getFluid().defaultFluidState().createLegacyBlock(), 11);
        ItemStack emptied = player.getAbilities().f_35937_ ? held : new ItemStack(Items.BUCKET);
        return InteractionResultHolder.sidedSuccess(emptied, level.isClientSide());
    }
}
