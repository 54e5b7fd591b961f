// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.context.BlockPlaceContext: where a block item would place its block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    protected boolean replaceClicked = true;

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        this(player.m_9236_(), player, hand, stack, hitResult);
    }

    public BlockPlaceContext(UseOnContext context) {
        this(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
    }

    public BlockPlaceContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        super(level, player, hand, stack, hitResult);
        this.relativePos = hitResult.m_82425_().m_121945_(hitResult.m_82434_());
        this.replaceClicked = level.m_8055_(hitResult.m_82425_()).m_60629_(this);
    }

    public static BlockPlaceContext m_43644_(BlockPlaceContext context, BlockPos pos, Direction direction) { return at(context, pos, direction); }

    public static BlockPlaceContext at(BlockPlaceContext context, BlockPos pos, Direction direction) {
        return new BlockPlaceContext(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(),
                new BlockHitResult(new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D), direction, pos, false));
    }

    @Override
    public BlockPos getClickedPos() { return replaceClicked ? super.getClickedPos() : relativePos; }

    public boolean m_7059_() { return canPlace(); }

    public boolean canPlace() { return replaceClicked || getLevel().m_8055_(getClickedPos()).m_60629_(this); }

    public boolean m_7058_() { return replacingClickedOnBlock(); }

    public boolean replacingClickedOnBlock() { return replaceClicked; }

    public Direction m_7820_() { return getNearestLookingDirection(); }

    public Direction getNearestLookingDirection() { return getNearestLookingDirections()[0]; }

    public Direction m_151260_() { return getNearestLookingVerticalDirection(); }

    public Direction getNearestLookingVerticalDirection() {
        Player player = getPlayer();
        return player != null && player.m_146909_() < 0.0F ? Direction.UP : Direction.DOWN;
    }

    public Direction[] m_6232_() { return getNearestLookingDirections(); }

    /**
     * Chooses between the player's horizontal facing and up/down by a 45-degree pitch cut-off and
     * ignores the clicked face; vanilla orders all six directions from the full look vector and,
     * when the clicked block is not replaced, moves the face opposite the click to the front.
     */
    public Direction[] getNearestLookingDirections() {
        Player player = getPlayer();
        Direction horizontal = getHorizontalDirection();
        Direction vertical = getNearestLookingVerticalDirection();
        boolean lookingVertically = player != null && Math.abs(player.m_146909_()) > 45.0F;
        Direction first = lookingVertically ? vertical : horizontal;
        Direction second = lookingVertically ? horizontal : vertical;
        return new Direction[] {first, second, horizontal.m_122424_(), vertical.m_122424_(), second.m_122424_(), first.m_122424_()};
    }
}
