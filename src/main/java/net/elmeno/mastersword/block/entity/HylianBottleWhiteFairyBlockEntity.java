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
 * Animated block entity for the white fairy bottle. It stores no data apart from its per-instance
 * animation factory.
 */
public class HylianBottleWhiteFairyBlockEntity extends BlockEntity implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    public HylianBottleWhiteFairyBlockEntity(BlockPos pPos, BlockState pBlockState) {
        // This must be this class's own registered type, not another bottle's.
        super(ModBlockEntities.HYLIAN_BOTTLE_WHITE_FAIRY_BLOCK_ENTITY.get(), pPos, pBlockState);
    }

    @Override
    public void registerControllers(AnimationData data) {
        // A transition of 0 ticks plays the idle loop at once with no blending.
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
    }

    private <T extends IAnimatable> PlayState predicate (AnimationEvent<T> tAnimationState) {
        // Sets the looping fairy idle clip on every call, the same one the other bottles use.
        tAnimationState.getController().setAnimation(new AnimationBuilder()
                .addAnimation("animation.fairy.idle", ILoopType.EDefaultLoopTypes.LOOP));
        // CONTINUE keeps the idle animation running.
        return PlayState.CONTINUE;
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }
}
