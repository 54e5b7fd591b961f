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
 * Animated block entity for the purple fairy bottle. It holds only its animation factory, so there
 * is no saved state to sync.
 */
public class HylianBottlePurpleFairyBlockEntity extends BlockEntity implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    public HylianBottlePurpleFairyBlockEntity(BlockPos pPos, BlockState pBlockState) {
        // The type passed here must be this class's own entry, or the block would pair with
        // another bottle's type.
        super(ModBlockEntities.HYLIAN_BOTTLE_PURPLE_FAIRY_BLOCK_ENTITY.get(), pPos, pBlockState);
    }

    @Override
    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
    }

    private <T extends IAnimatable> PlayState predicate (AnimationEvent<T> tAnimationState) {
        // Sets the looping fairy idle clip each call. The name must exist in the animation file.
        tAnimationState.getController().setAnimation(new AnimationBuilder()
                .addAnimation("animation.fairy.idle", ILoopType.EDefaultLoopTypes.LOOP));
        // Returning STOP instead would halt the loop.
        return PlayState.CONTINUE;
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }
}
