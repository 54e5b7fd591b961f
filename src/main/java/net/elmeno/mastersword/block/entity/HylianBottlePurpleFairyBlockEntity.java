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
 * Animated block entity for the purple fairy bottle. It holds only its animation cache, so there
 * is no saved state to sync.
 */
public class HylianBottlePurpleFairyBlockEntity extends BlockEntity implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public HylianBottlePurpleFairyBlockEntity(BlockPos pPos, BlockState pBlockState) {
        // The type passed here must be this class's own entry, or the block would pair with
        // another bottle's type.
        super(ModBlockEntities.HYLIAN_BOTTLE_PURPLE_FAIRY_BLOCK_ENTITY.get(), pPos, pBlockState);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        data.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate (AnimationState<T> tAnimationState) {
        // Sets the looping fairy idle clip each call. The name must exist in the animation file.
        tAnimationState.getController().setAnimation(RawAnimation.begin()
                .then("animation.fairy.idle", Animation.LoopType.LOOP));
        // Returning STOP instead would halt the loop.
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
