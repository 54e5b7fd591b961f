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
 * Animated block entity for the Navi bottle. It keeps no saved data of its own, only the animation
 * factory.
 */
public class HylianBottleNaviBlockEntity extends BlockEntity implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    public HylianBottleNaviBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.HYLIAN_BOTTLE_NAVI_BLOCK_ENTITY.get(), pPos, pBlockState);
    }

    @Override
    public void registerControllers(AnimationData data) {
        // A transition length of 0 starts the idle loop with no blend from a previous pose.
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
    }

    private <T extends IAnimatable> PlayState predicate (AnimationEvent<T> tAnimationState) {
        // Sets the same looping idle clip on every call. The name must match an entry in this
        // block's animation file.
        tAnimationState.getController().setAnimation(new AnimationBuilder()
                .addAnimation("animation.fairy.idle", ILoopType.EDefaultLoopTypes.LOOP));
        // CONTINUE keeps the clip running. STOP would freeze it.
        return PlayState.CONTINUE;
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }
}
