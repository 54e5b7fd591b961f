/*
 * Defines the empty Hylian bottle as a block item with a GeckoLib controller whose predicate
 * always stops, plus a client extension that builds its renderer on first request. Its use hooks
 * match HylianBottleFairyBaseItem, with a custom use animation, a fixed duration of 30 and an
 * m_6047_ split in m_6225_, but it has none of the pet-fairy gating.
 */
package net.elmeno.mastersword.item.custom;

import java.util.function.Consumer;

import net.elmeno.mastersword.item.client.HylianBottleEmptyItemRenderer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class HylianBottleEmptyItem extends BlockItem implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public HylianBottleEmptyItem(Block block, Item.Properties pProperties) {
        super(block, pProperties);
        // Runs once per constructed item and passes this instance itself, before any controller is
        // registered.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.CUSTOM;
    }

    /**
     * Final, so no subclass can change the value of 30.
     */
    public final int m_8105_(ItemStack stack) { return 30; }

    @Override
    public boolean m_8120_(ItemStack pStack) {
        return false;
    }

    @Override
    public boolean m_5812_(ItemStack pStack) {
        return false;
    }

    /**
     * A null player yields PASS. When m_6047_ is true the call defers to BlockItem's m_6225_.
     * Otherwise it is routed to m_7203_, and only the InteractionResult taken by m_19089_ is
     * returned, while the holder's stack is not used.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        Player player = pContext.m_43723_();
        Level level = pContext.m_43725_();
        InteractionHand hand = pContext.m_43724_();

        if (player != null) {
            if (player.m_6047_()) {
                return super.m_6225_(pContext);
            }
            InteractionResultHolder<ItemStack> result = this.m_7203_(level, player, hand);
            return result.m_19089_();
        }

        return InteractionResult.PASS;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }
    /**
     * Returns STOP on every evaluation, so the controller registered above is stopped each time it
     * is checked.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        return PlayState.STOP;
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private HylianBottleEmptyItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Created on the first getCustomRenderer call and reused after that. Each
                // initializeClient call builds its own holder, and therefore its own renderer.
                if (renderer == null) {
                    renderer = new HylianBottleEmptyItemRenderer();
                }
                return renderer;
            }
        });
    }

}
