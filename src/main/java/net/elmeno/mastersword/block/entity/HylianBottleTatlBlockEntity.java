package net.elmeno.mastersword.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Animated block entity for the Tatl bottle. It mirrors the other bottle entities, and its only
 * field is the animation cache built for this instance.
 */
public class HylianBottleTatlBlockEntity extends BlockEntity implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public HylianBottleTatlBlockEntity(BlockPos pPos, BlockState pBlockState) {
        // Each bottle class passes its own type from ModBlockEntities.
        super(ModBlockEntities.HYLIAN_BOTTLE_TATL_BLOCK_ENTITY.get(), pPos, pBlockState);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        data.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate (AnimationState<T> tAnimationState) {
        // Always loops the shared fairy idle clip. The name has to match the animation file
        // exactly.
        tAnimationState.getController().setAnimation(RawAnimation.begin()
                .then("animation.fairy.idle", Animation.LoopType.LOOP));
        // CONTINUE keeps the loop active.
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
