/*
 * Item that spawns a BombchuEntity tied to the user's UUID and plugs into GeckoLib for rendering.
 * m_7203_ does the spawning, and getName and m_7373_ supply a fixed dark-aqua name and one italic
 * tooltip line. The GeckoLib members give one animation controller that never plays, a cache per
 * item instance and a BombchuItemRenderer built on first request.
 */
package net.elmeno.mastersword.item.custom;

import java.util.List;
import java.util.function.Consumer;

import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.entity.custom.BombchuEntity;
import net.elmeno.mastersword.item.client.BombchuItemRenderer;
import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;
import software.bernie.geckolib.util.RenderUtils;

public class BombchuItem extends Item implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BombchuItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);

        // Nothing is created when pLevel.f_46443_ is true or the held item is not a BombchuItem;
        // the stack is then returned untouched.
        if (stack.m_41720_() instanceof BombchuItem && !pLevel.f_46443_) {
            BombchuEntity bombchu = new BombchuEntity(ModEntities.BOMBCHU.get(), pLevel);

            bombchu.m_21816_(pPlayer.m_20148_());
            // The entity starts at the player's x and z, with y 0.5 below m_20188_().
            bombchu.m_6034_(pPlayer.m_20185_(), pPlayer.m_20188_() - .5, pPlayer.m_20189_());

            pLevel.m_7967_(bombchu);

            // The player's m_146908_ value is copied onto the entity only after m_7967_ has added
            // it.
            bombchu.m_146922_(pPlayer.m_146908_());

            // m_41774_(1) runs on the held stack only on the path that spawned an entity.
            stack.m_41774_(1);
        }

        return InteractionResultHolder.m_19090_(stack);
    }

    public MutableComponent getName(ItemStack stack) {
        // Ignores the stack and super's name and builds the name from a fixed translation key, so
        // every stack shows the same name.
        MutableComponent name = Component.m_237115_("item.mastersword.bombchu").m_130940_(ChatFormatting.DARK_AQUA);

        return name;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        // Adds exactly one line and ignores pFlag, so the tooltip is the same in every mode.
        pTooltip.add(Component.m_237115_("tooltip.mastersword.bombchu.tooltip1").m_130940_(ChatFormatting.ITALIC));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // One controller named "controller" with a transition of 0; its predicate always returns
        // STOP.
        controllerRegistrar.add(new AnimationController<GeoAnimatable>(this, "controller", 0, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        return PlayState.STOP;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public double getTick(Object itemStack) {
        return RenderUtils.getCurrentTick();
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private BombchuItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on the first call and reused for every later call.
                if (renderer == null) {
                    renderer = new BombchuItemRenderer();
                }

                return renderer;
            }
        });
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return getName(stack);
    }
}
