/*
 * Pedestal block that keeps one weapon in a SwordShrineBlockEntity and turns right-clicks into
 * placing, taking or upgrading that weapon. m_6227_ acts only when level.f_46443_ is false, and it
 * reads and writes the stack through getWeapon and setWeapon, so the block entity holds all the
 * state. m_6378_ reads the same stack and gives 15 or 0. The outline is six stacked boxes built
 * facing north and turned a quarter at a time for the other facings. After each change to the
 * stored weapon, and in m_6807_ and m_6810_, the code calls level.m_46672_ at the block's
 * position.
 */
package net.elmeno.mastersword.block.custom;

import net.elmeno.mastersword.block.entity.SwordShrineBlockEntity;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.custom.BlessedNetherStarItem;
import net.elmeno.mastersword.item.custom.FairyBowItem;
import net.elmeno.mastersword.item.custom.GoldenMasterSwordItem;
import net.elmeno.mastersword.item.custom.HylianBottleHealingFairyItem;
import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SwordShrineBlock extends HorizontalDirectionalBlock implements EntityBlock {

    public SwordShrineBlock(Properties pProperties) {
        super(pProperties);
    }


    /**
     * Each shrine gets its own SwordShrineBlockEntity, and the ticker in m_142354_ casts to that
     * type, so the two must stay in step.
     */
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pPos, @NotNull BlockState pState) {
        return new SwordShrineBlockEntity(pPos, pState);
    }

    @Override
    public boolean m_7899_(BlockState pState) {
        return true;
    }

    @Override
    public void m_6807_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pOldState, boolean pMovedByPiston) {
        super.m_6807_(pState, pLevel, pPos, pOldState, pMovedByPiston);
        // The parent's handling runs first, then the same m_46672_ call that m_6227_ makes after
        // each weapon change.
        pLevel.m_46672_(pPos, this);
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pMovedByPiston) {
        super.m_6810_(pState, pLevel, pPos, pNewState, pMovedByPiston);
        // Mirrors m_6807_, so the call is made both when the block is added and when it is
        // removed.
        pLevel.m_46672_(pPos, this);
    }

    @Override
    public int m_6378_(BlockState pState, BlockGetter pLevel, BlockPos pPos, Direction pDirection) {
        // Any other block entity, or none, gives 0. Example: a shrine whose weapon has m_41619_
        // false gives 15 on every side, because pDirection is ignored.
        BlockEntity blockEntity = pLevel.m_7702_(pPos);
        if (blockEntity instanceof SwordShrineBlockEntity swordShrine) {
            return swordShrine.getWeapon().m_41619_() ? 0 : 15;
        }
        return 0;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return makeShape(state);
    }

    /**
     * The combined shape is rebuilt on each call and not cached. Every box lies within 0..1 on all
     * axes and is centred on 0.5 in x and z.
     */
    public VoxelShape makeShape(BlockState state) {
        VoxelShape scabbardShapeNorth = Shapes.m_83040_(); // Initialize scabbardShapeNorth

        // Combine all the shapes
        scabbardShapeNorth = Shapes.m_83110_(scabbardShapeNorth, Shapes.m_83048_(0, 0, 0.125, 1, 0.0625, 0.875));
        // Together the boxes form six layers, each 0.0625 tall, from y 0 to 0.375. Each layer is
        // inset 0.03125 on every side from the one below, so the lines are not in height order but
        // the union is a stepped pyramid.
        scabbardShapeNorth = Shapes.m_83110_(scabbardShapeNorth, Shapes.m_83048_(0.0625, 0.125, 0.1875, 0.9375, 0.1875, 0.8125));
        scabbardShapeNorth = Shapes.m_83110_(scabbardShapeNorth, Shapes.m_83048_(0.125, 0.25, 0.25, 0.875, 0.3125, 0.75));
        scabbardShapeNorth = Shapes.m_83110_(scabbardShapeNorth, Shapes.m_83048_(0.09375, 0.1875, 0.21875, 0.90625, 0.25, 0.78125));
        scabbardShapeNorth = Shapes.m_83110_(scabbardShapeNorth, Shapes.m_83048_(0.03125, 0.0625, 0.15625, 0.96875, 0.125, 0.84375));
        scabbardShapeNorth = Shapes.m_83110_(scabbardShapeNorth, Shapes.m_83048_(0.15625, 0.3125, 0.28125, 0.84375, 0.375, 0.71875));

        // NORTH, and any value not listed, return the unturned shape.
        return switch (state.m_61143_(f_54117_)) {
            case NORTH -> scabbardShapeNorth;
            case SOUTH -> rotateShape(scabbardShapeNorth, Direction.SOUTH);
            case EAST -> rotateShape(scabbardShapeNorth, Direction.EAST);
            case WEST -> rotateShape(scabbardShapeNorth, Direction.WEST);
            default -> scabbardShapeNorth;
        };
    }

    /**
     * Turns the shape by quarter turns about the vertical line x = z = 0.5. buffer is an array
     * because the lambda passed to m_83286_ may only capture effectively final variables. Slot 0
     * holds the current shape and slot 1 collects the turned boxes.
     */
    private VoxelShape rotateShape(VoxelShape shape, Direction direction) {
        final VoxelShape[] buffer = {shape, Shapes.m_83040_()};

        // The number of times to rotate the shape
        int times = (direction.m_122416_() - Direction.NORTH.m_122416_() + 4) % 4;

        // Adding 4 before % 4 keeps times in 0..3 even when direction's m_122416_ value is below
        // NORTH's.
        for (int i = 0; i < times; i++) {
            // Each box maps to (1 - maxZ, minY, minX, 1 - minZ, maxY, maxX). Example: the base box
            // 0,0,0.125 to 1,0.0625,0.875 becomes 0.125,0,0 to 0.875,0.0625,1, and a second pass
            // gives back the start. With these centred boxes, two turns leave the shape unchanged.
            buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
                buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(
                        1 - maxZ, minY, minX, 1 - minZ, maxY, maxX));
            });
            buffer[0] = buffer[1];
            // Slot 1 must be emptied again, or the next pass would merge its boxes into the
            // previous result.
            buffer[1] = Shapes.m_83040_();
        }

        return buffer[0];
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // m_5573_ and makeShape both rely on the facing property being registered here.
        builder.m_61104_(f_54117_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // This will set the block facing based on the player's horizontal facing direction
        return this.m_49966_().m_61124_(f_54117_, pContext.m_8125_());
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState pState, @Nullable LivingEntity pPlacer, ItemStack pStack) {
        // Acts only when the block entity at pos is a shrine, calling m_6596_ and then m_151523_
        // on it. pPlacer and pStack are not used.
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof SwordShrineBlockEntity) {
            blockEntity.m_6596_();
            level.m_151523_(blockEntity);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // All changes happen only where level.f_46443_ is false. Otherwise, and whenever no branch
        // below matches, the method still returns SUCCESS.
        if (!level.f_46443_) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof SwordShrineBlockEntity swordShrine) {
                // Branches are tried in order: bow upgrade, golden sword upgrade, the
                // Items.f_42686_ case, then plain placing or taking. An upgrade item reaches the
                // later branches only when the stored weapon doesn't qualify for its upgrade.
                ItemStack heldItem = player.m_21120_(hand);

                // hylian bow + fairy bottle
                if (swordShrine.getWeapon().m_41720_() instanceof BowItem && !(swordShrine.getWeapon().m_41720_() instanceof FairyBowItem) && heldItem.m_41720_() instanceof HylianBottleHealingFairyItem) {
                    // To upgrade the bow, replace it on the pedestal with the Fairy Bow, consume one Fairy Bottle
                    // and give back an empty bottle

                    // Grab the bow on the pedestal
                    ItemStack oldBow = swordShrine.getWeapon();

                    // Create a new Fairy Bow and copy over the retained NBT tags
                    ItemStack fairyBow = new ItemStack(ModItems.FAIRY_BOW.get());
                    // The whole tag of the old stack goes onto the new one, so data stored in it
                    // carries over to the Fairy Bow.
                    fairyBow.m_41751_(oldBow.m_41783_());

                    // Set the Bow on the pedestal to the FairyBow item
                    swordShrine.setWeapon(fairyBow);

                    // Consume the held HylianBottleHealingFairyItem
                    heldItem.m_41774_(1);

                    // Give an empty bottle to the player
                    player.m_36356_(new ItemStack(Items.f_42590_, 1));

                    // Passes null and the pedestal position, while the place and take branches
                    // below pass the player instead.
                    level.m_5594_(null, swordShrine.m_58899_(), ModSounds.FANFARE_ITEM.get(), SoundSource.BLOCKS, 1.0F, 1.0F);

                    // Produce a bunch of particles
                    for (int i = 0; i < 50; i++) {
                        // Randomize the particle position slightly
                        double offsetX = (Math.random() - 0.5) * 1.0;
                        double offsetY = 0.5;
                        double offsetZ = (Math.random() - 0.5) * 1.0;

                        // Set the particle position based on the pedestal position and the random offset
                        double x = swordShrine.m_58899_().m_123341_() + 0.5 + offsetX;
                        double y = swordShrine.m_58899_().m_123342_() + offsetY;
                        double z = swordShrine.m_58899_().m_123343_() + 0.5 + offsetZ;

                        // Spawn the particle
                        ParticleHelper.spawnParticle(level, ParticleTypes.f_123810_, x+offsetX, y+offsetY, z+offsetZ, 0.0, 0.0, 0.0);
                    }
                    // If the last bottle was used, the hand is now empty. Without this return, the
                    // take branch below would hand the new bow straight back in the same click.
                    return InteractionResult.SUCCESS;
                }

                // golden sword + blessed nether star
                if (swordShrine.getWeapon().m_41720_() instanceof GoldenMasterSwordItem && heldItem.m_41720_() instanceof BlessedNetherStarItem) {
                    // To craft the true master sword, replace the golden version on the pedestal with the true version,
                    // and consume one Blessed Nether Star.

                    // Grab the golden master sword on the pedestal
                    ItemStack goldSword = swordShrine.getWeapon();

                    // Create a new true master sword and copy over the retained NBT tags
                    ItemStack trueMasterSword = new ItemStack(ModItems.TRUEMASTERSWORD.get());
                    // Same tag copy as the bow upgrade, but unlike that branch nothing is given
                    // back to the player.
                    trueMasterSword.m_41751_(goldSword.m_41783_());

                    // Set the old master on the pedestal to the new true master sword
                    swordShrine.setWeapon(trueMasterSword);

                    // Consume the held BlessedNetherStarItem
                    heldItem.m_41774_(1);

                    level.m_5594_(null, swordShrine.m_58899_(), ModSounds.FANFARE_ITEM.get(), SoundSource.BLOCKS, 1.0F, 1.0F);

                    // same particle effect
                    for (int i = 0; i < 50; i++) {
                        // Randomize the particle position slightly
                        double offsetX = (Math.random() - 0.5) * 1.0;
                        double offsetY = 0.5;
                        double offsetZ = (Math.random() - 0.5) * 1.0;

                        // Set the particle position based on the pedestal position and the random offset
                        double x = swordShrine.m_58899_().m_123341_() + 0.5 + offsetX;
                        double y = swordShrine.m_58899_().m_123342_() + offsetY;
                        double z = swordShrine.m_58899_().m_123343_() + 0.5 + offsetZ;

                        // Spawn the particle
                        ParticleHelper.spawnParticle(level, ParticleTypes.f_123810_, x+offsetX, y+offsetY, z+offsetZ, 0.0, 0.0, 0.0);
                    }
                    // Returns for the same reason as the bow branch: an emptied hand would
                    // otherwise take the new sword at once.
                    return InteractionResult.SUCCESS;
                }

                // Matches only when the pedestal is empty and the held item equals Items.f_42686_.
                // When it matches, the else branch is skipped even if nothing else happens.
                if (swordShrine.getWeapon().m_41619_() && heldItem.m_41720_().equals(Items.f_42686_)) {
                    swordShrine.setWeapon(heldItem.m_41777_());
                    heldItem.m_41774_(1);
                    // Only in the Level.f_46430_ dimension does the stored stack stay on the
                    // pedestal.
                    if (level.m_46472_() == Level.f_46430_) {
                        // In this dimension the item stays on the pedestal
                        level.m_46672_(pos, this);
                        return InteractionResult.SUCCESS;
                    }
                    // Elsewhere the stored stack is passed to Block.m_49840_ at pos and the
                    // pedestal is set back to ItemStack.f_41583_. This path plays no sound, makes
                    // no m_46672_ call, and falls through to the final return.
                    Block.m_49840_(level, pos, swordShrine.getWeapon());
                    swordShrine.setWeapon(ItemStack.f_41583_);

                } else {
                    // Any SwordItem or BowItem subtype is accepted while the pedestal is empty,
                    // including the upgraded items.
                    if (swordShrine.getWeapon().m_41619_() && (heldItem.m_41720_() instanceof SwordItem || heldItem.m_41720_() instanceof BowItem)) {
                        swordShrine.setWeapon(heldItem.m_41777_());
                        heldItem.m_41774_(1);
                        level.m_6269_(null, player, ModSounds.PLACE_SWORD.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                        level.m_6269_(null, player, ModSounds.MASTER_SWORD_SOUND_EFFECT.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                        level.m_46672_(pos, this);
                        return InteractionResult.SUCCESS;
                    } else if (!swordShrine.getWeapon().m_41619_() && heldItem.m_41619_()) {
                        player.m_21008_(hand, swordShrine.getWeapon().m_41777_());
                        swordShrine.setWeapon(ItemStack.f_41583_);
                        level.m_6269_(null, player, ModSounds.TAKE_SWORD.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                        level.m_46672_(pos, this);
                        return InteractionResult.SUCCESS;
                    }
                }
            }
        }
        return InteractionResult.SUCCESS;
    }
    /**
     * No ticker is given where m_5776_ is true. The lambda ignores pBlockEntityType and casts,
     * which relies on m_142194_ creating a SwordShrineBlockEntity for this block.
     */
    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        return level.m_5776_() ? null : (tickLevel, tickPos, tickState, blockEntity) -> ((SwordShrineBlockEntity) blockEntity).tick();
    }
}
