/*
 * Draws the weapon stored in a sword shrine block entity as a fixed-display item floating above
 * the block's centre. `render` skips empty stacks and hands the rest to `renderItem`. `renderItem`
 * pushes a pose, moves to the block centre, and rotates by the block's `FACING` value. It then
 * applies extra offsets for a few specific items, draws the stack and pops the pose.
 */
package net.elmeno.mastersword.block.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.elmeno.mastersword.block.custom.SwordShrineBlock;
import net.elmeno.mastersword.block.entity.SwordShrineBlockEntity;
import net.elmeno.mastersword.item.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class SwordShrineBlockDisplayedItemRenderer implements BlockEntityRenderer<SwordShrineBlockEntity> {
    public SwordShrineBlockDisplayedItemRenderer(BlockEntityRendererProvider.Context dispatcher) {
    }

    public void renderItem(SwordShrineBlockEntity swordShrine, ItemStack stack, float partialTicks,
                           PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        ItemRenderer renderer = Minecraft.getInstance().getItemRenderer();
        // The push here is paired with the pop after drawing, so none of these transforms leak
        // into whatever the caller renders next with the same `PoseStack`.
        matrix.pushPose();
        matrix.translate(0.5D, 0.7D, 0.5D);
        matrix.scale(1f, 1f, 1f);

        // North and south share one rotation, and east and west turn 90 degrees less around Y. Any
        // other facing value matches no case and leaves the item unrotated.
        switch (swordShrine.getBlockState().getValue(SwordShrineBlock.FACING)) {
            case NORTH, SOUTH -> rotateItem(matrix, 180f, 180f, -45f);
            case EAST, WEST -> rotateItem(matrix, 180f, 90f, -45f);
        }

        // These per-item corrections run after the facing rotation, so their rotations and offsets
        // act in the already rotated frame rather than in block space.
        if (stack.getItem() == Items.NETHER_STAR.asItem() ||
                stack.getItem() == ModItems.BLESSED_NETHER_STAR.get()) {
            matrix.mulPose(Axis.ZP.rotationDegrees(-135f));
            matrix.translate(0.035D, 0.2D, 0.0D);
        }

        if (stack.getItem() == ModItems.FIRE_ROD.get() ||
                stack.getItem() == ModItems.ICE_ROD.get()) {
            matrix.mulPose(Axis.ZP.rotationDegrees(-180f));
            matrix.translate(-0.1D, 0.1D, 0.03D);
        }

        if (stack.getItem() == ModItems.MAGIC_BOOMERANG.get()) {
            matrix.translate(0.03D, -0.2D, 0.0D);
        }

        renderer.renderStatic(stack, ItemDisplayContext.FIXED, combinedLight, combinedOverlay, matrix, buffer, null, 1);
        matrix.popPose();
    }

    /**
     * Rotations are applied X, then Y, then Z. Each one turns the frame left by the previous one,
     * so swapping the order gives a different final orientation.
     */
    private void rotateItem(PoseStack matrix, float a, float b, float c) {
        matrix.mulPose(Axis.XP.rotationDegrees(a));
        matrix.mulPose(Axis.YP.rotationDegrees(b));
        matrix.mulPose(Axis.ZP.rotationDegrees(c));
    }

    @Override
    public void render(SwordShrineBlockEntity pBlockEntity, float pPartialTick, PoseStack pPoseStack,
                       MultiBufferSource pBuffer, int pPackedLight, int pPackedOverlay) {
        ItemStack weapon = pBlockEntity.getWeapon();
        // An empty weapon slot draws nothing, and no pose is pushed.
        if (!weapon.isEmpty()) {
            renderItem(pBlockEntity, weapon, pPartialTick, pPoseStack, pBuffer, pPackedLight, pPackedOverlay);
        }
    }
}
