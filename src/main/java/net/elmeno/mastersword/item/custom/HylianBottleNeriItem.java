/*
 * Defines a fairy bottle item. After enough use, it plays one of three random sounds, asks
 * PetFairyEvents to create a "neri" pet fairy and, when a side and mode check passes, swaps one
 * bottle in the stack for an empty HYLIAN_BOTTLE. Geckolib runs a looping idle model animation
 * through one controller backed by a per-item instance cache. The client extension supplies a
 * lazily built renderer, a custom arm pose while the item is in use, and first-person hand
 * transforms. The display name joins a prefix key with a dark-blue suffix key, and the tooltip
 * adds one line after the parent's.
 */
package net.elmeno.mastersword.item.custom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import net.elmeno.mastersword.events.PetFairyEvents;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.client.HylianBottleNeriItemRenderer;
import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.ChatFormatting;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class HylianBottleNeriItem extends HylianBottleFairyBaseItem implements GeoItem {
    /**
     * Built once per item instance from this item and handed back unchanged by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public HylianBottleNeriItem(Block block, Item.Properties pProperties) {
        super(block, pProperties);
    }

    // Geckolib Animations
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // Registers a single controller with a transition length of 0, so whatever predicate sets
        // starts without blending.
        controllerRegistrar.add(new AnimationController(this, "controller", 0, this::predicate));
    }

    // This method controls what animation needs to be played based on conditions
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        // The same looping idle animation is set whatever the state holds, and CONTINUE keeps it
        // playing; no path ever stops it.
        tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.fairy.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // This method to trigger the creation of a pet fairy once the use of a bottle of fairy has come to an end.
    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int ticks) {
        if (entity instanceof Player player) {
            // Runs only once m_8105_(stack) minus ticks reaches 29. If m_8105_ returns 40, ticks
            // of 11 gives 29 and passes, while 12 gives 28 and the whole method does nothing.
            if (this.m_8105_(stack) - ticks >= 29) {
                // nextInt(3) yields 0 to 2, so soundNum is 1, 2 or 3 with equal odds. Each value
                // picks one of the three bottle sounds, played with player as the entity and the
                // same two float arguments.
                int soundNum = new Random().nextInt(3) + 1;
                if (soundNum == 1) {
                    level.m_6269_(null, player, ModSounds.BOTTLE1.get(), SoundSource.NEUTRAL, 0.8F, 1.0f);
                } else if (soundNum == 2) {
                    level.m_6269_(null, player, ModSounds.BOTTLE2.get(), SoundSource.NEUTRAL, 0.8F, 1.0f);
                } else {
                    level.m_6269_(null, player, ModSounds.BOTTLE3.get(), SoundSource.NEUTRAL, 0.8F, 1.0f);
                }

                // Sits outside the m_5776_/m_7500_ check below, so the fairy creation, like the
                // sound, happens whatever those two return.
                PetFairyEvents.createPetFairy(player, level, "neri");

                // Triggers the conversion from a bottle with fairy to an empty bottle.
                if (!level.m_5776_() && !player.m_7500_()) {
                    stack.m_41774_(1);

                    // If m_36356_ returns false for the empty bottle, a new one is spawned instead
                    // as an ItemEntity at the coordinates from m_20185_, m_20186_ and m_20189_.
                    if (!player.m_36356_(new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1))) {
                        level.m_7967_(new ItemEntity(level,
                                player.m_20185_(),
                                player.m_20186_(),
                                player.m_20189_(),
                                new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1)));
                    }
                }
                // Called on every pass through the threshold branch, after the stack change and
                // regardless of the side check.
                player.m_5810_();
            }
        }
    }

    // Renderizado
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Built once for the anonymous class. The lambda writes rotations onto f_102811_ for
            // the right arm and f_102812_ for the left, derived from f_102808_'s f_104203_ and
            // f_104204_.
            private static final HumanoidModel.ArmPose USE_FAIRY_BOTTLE_POSE = HumanoidModel.ArmPose.create("UseFairyBottle", false, (model, entity, arm) -> {
                float oppositeClamped = Mth.m_14036_(-model.f_102808_.f_104203_, (-(float) 1.2), (float) 1.2);
                float zRot = (float) Math.toRadians(-10.0);
                float desiredXRot = oppositeClamped - 10;
                float desiredYRot = model.f_102808_.f_104204_ - 0.314159265f;

                // atan2 of sin and cos gives back zRot itself, about -0.1745, since it lies within
                // minus pi to pi. With oppositeClamped at 0, xRotFinal is 0.1745 times -10, about
                // -1.745. With f_104204_ at 0, yRotFinal is -0.1745 times -0.314, about 0.0548.
                double desiredZRotRad = Math.atan2(Math.sin(zRot), Math.cos(zRot));
                float xRotFinal = -(float) desiredZRotRad * desiredXRot;
                float yRotFinal = (float) desiredZRotRad * desiredYRot;
                if (arm == HumanoidArm.RIGHT) {
                    model.f_102811_.f_104205_ = zRot;
                    model.f_102811_.f_104203_ = xRotFinal;
                    model.f_102811_.f_104204_ = yRotFinal;
                } else {
                    // The left arm takes the negated z value so its tilt mirrors the right arm's;
                    // x and y are the same for both.
                    model.f_102812_.f_104205_ = -zRot;
                    model.f_102812_.f_104203_ = xRotFinal;
                    model.f_102812_.f_104204_ = yRotFinal;
                }
            });

            //our custom item renderer
            private HylianBottleNeriItemRenderer renderer;

            // Return the item renderer
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on the first call only and then reused by this extension
                // instance.
                if (renderer == null)
                    renderer = new HylianBottleNeriItemRenderer();

                return renderer;
            }

            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                if (!itemStack.m_41619_()) {

                    // The custom pose needs all of these: a stack for which m_41619_ is false,
                    // m_6117_ true, m_7655_ equal to the asked hand, and m_21212_ above 0. Any
                    // failed check falls through to the plain ITEM pose.
                    if (entityLiving.m_6117_() && entityLiving.m_7655_() == hand && entityLiving.m_21212_() > 0) {
                        return USE_FAIRY_BOTTLE_POSE;
                    }
                }

                return HumanoidModel.ArmPose.ITEM;
            }

            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {

                // i flips the sideways shift and rotations: 1 for the right arm, -1 for the left.
                int i = arm == HumanoidArm.RIGHT ? 1 : -1;
                // The base offset goes on before either branch, so it is the only change when
                // neither a swing nor a use applies.
                this.applyItemArmTransform(poseStack, arm);

                // A positive swingProcess returns from here even while the item is in use, so
                // swinging wins over the use pose. f7 scales the three turns of 20, -20 and 80.
                if (swingProcess > 0.0F) {
                    float f6 = Mth.m_14116_(swingProcess);
                    float f7 = Mth.m_14031_(f6 * (float) Math.PI * 1);

                    poseStack.m_252781_(Axis.f_252436_.m_252977_(f7 * 20.0F));
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-f7 * 20.0F));
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(f7 * 80.0F));
                    return true;

                } else if (player.m_6117_() && player.m_21211_() == itemInHand) {

                    // For example, with m_41779_ at 32, m_21212_ at 20 and partialTick at 0.5, f12
                    // is 32 minus 20.5, which is 11.5.
                    float f12 = itemInHand.m_41779_() - ((player.m_21212_() - partialTick) + 1.0F);
                    float f13 = 1.3F;
                    float f14 = Mth.m_14031_((f12 - 0.1F) * f13);

                    // f14 is multiplied by 0.0038, so the vertical offset barely moves around 0.5,
                    // while i mirrors the -0.4 sideways shift for the left arm.
                    poseStack.m_85837_(i * -0.4, 0.5 + (f14 * 0.0038F), 0.0);
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(i * 180));
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(i * 90));
                    poseStack.m_85841_(1, 0.8F, 0.8F);

                    return true;
                }

                // Every path returns true, including this one where only the base offset was
                // applied.
                return true;
            }

            private void applyItemArmTransform(PoseStack poseStack, HumanoidArm arm) {

                int i = arm == HumanoidArm.RIGHT ? 1 : -1;
                // Fixed offset of 0.56 sideways, with its sign taken from i, then -0.52 and -0.72.
                poseStack.m_252880_((float) i * 0.56F, -0.52F, -0.72F);

            }

        });
    }

    public MutableComponent getName(ItemStack stack) {

        MutableComponent prefix = Component.m_237115_("block.mastersword.hylian_bottle_prefix");
        // DARK_BLUE is applied to affix alone before it is appended, so the prefix keeps its
        // default style.
        MutableComponent affix = Component.m_237115_("block.mastersword.hylian_bottle_neri")
                .m_130940_(ChatFormatting.DARK_BLUE);

        return prefix.m_7220_(affix);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel,
                        List<Component> pTooltip, TooltipFlag pFlag) {
        // The parent's lines come first, and this item's single translated line is added after
        // them.
        super.m_7373_(pStack, pLevel, pTooltip, pFlag);

        pTooltip.add(Component.m_237115_("tooltip.mastersword.hylian_bottle_neri.tooltip1"));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The shown name always comes from getName, which ignores the stack.
        return getName(stack);
    }
}
