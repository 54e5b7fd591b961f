package net.elmeno.mastersword.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * Animated block entity for the Tatl bottle. It mirrors the other bottle entities, and its only
 * field is the factory built for this instance.
 */
public class HylianBottleTatlBlockEntity extends BlockEntity implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    public HylianBottleTatlBlockEntity(BlockPos pPos, BlockState pBlockState) {
        // Each bottle class passes its own type from ModBlockEntities.
        super(ModBlockEntities.HYLIAN_BOTTLE_TATL_BLOCK_ENTITY.get(), pPos, pBlockState);
    }

    @Override
    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
    }

    private <T extends IAnimatable> PlayState predicate (AnimationEvent<T> tAnimationState) {
        // Always loops the shared fairy idle clip. The name has to match the animation file
        // exactly.
        tAnimationState.getController().setAnimation(new AnimationBuilder()
                .addAnimation("animation.fairy.idle", ILoopType.EDefaultLoopTypes.LOOP));
        // CONTINUE keeps the loop active.
        return PlayState.CONTINUE;
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }
}
