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
 * Animated block entity for the white fairy bottle. It stores no data apart from its per-instance
 * animation cache.
 */
public class HylianBottleWhiteFairyBlockEntity extends BlockEntity implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public HylianBottleWhiteFairyBlockEntity(BlockPos pPos, BlockState pBlockState) {
        // This must be this class's own registered type, not another bottle's.
        super(ModBlockEntities.HYLIAN_BOTTLE_WHITE_FAIRY_BLOCK_ENTITY.get(), pPos, pBlockState);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // A transition of 0 ticks plays the idle loop at once with no blending.
        data.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate (AnimationState<T> tAnimationState) {
        // Sets the looping fairy idle clip on every call, the same one the other bottles use.
        tAnimationState.getController().setAnimation(RawAnimation.begin()
                .then("animation.fairy.idle", Animation.LoopType.LOOP));
        // CONTINUE keeps the idle animation running.
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
