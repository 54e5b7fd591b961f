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
 * Animated block entity for the Tael bottle. It has one controller and stores nothing beyond its
 * factory.
 */
public class HylianBottleTaelBlockEntity extends BlockEntity implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    public HylianBottleTaelBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.HYLIAN_BOTTLE_TAEL_BLOCK_ENTITY.get(), pPos, pBlockState);
    }

    @Override
    public void registerControllers(AnimationData data) {
        // A transition length of 0 means the idle clip starts with no blend.
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
    }

    private <T extends IAnimatable> PlayState predicate (AnimationEvent<T> tAnimationState) {
        // Requests the same looping idle clip on every call, so the bottle never changes
        // animation.
        tAnimationState.getController().setAnimation(new AnimationBuilder()
                .addAnimation("animation.fairy.idle", ILoopType.EDefaultLoopTypes.LOOP));
        // CONTINUE keeps the clip playing rather than stopping it.
        return PlayState.CONTINUE;
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }
}
