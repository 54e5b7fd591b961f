/*
 * Bottled-fairy item whose use, once it passes a threshold, plays a random bottle sound and calls
 * PetFairyEvents.createPetFairy with "white". When the m_5776_ and m_7500_ checks are both false,
 * it also trades one bottle in the stack for an empty HYLIAN_BOTTLE, dropping it if it cannot be
 * given. GeckoLib keeps a single looping idle animation playing. A client extension provides a
 * lazily created HylianBottleWhiteFairyItemRenderer, a mirrored arm pose while in use, and
 * first-person swing and use transforms.
 */
package net.elmeno.mastersword.item.custom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Random;
import java.util.function.Consumer;

import net.elmeno.mastersword.events.PetFairyEvents;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.client.HylianBottleWhiteFairyItemRenderer;
import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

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

public class HylianBottleWhiteFairyItem extends HylianBottleFairyBaseItem implements GeoItem {
    /**Various Item-related Variables**/
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public HylianBottleWhiteFairyItem(Block pBlock, Item.Properties pProperties) {
            super(pBlock, pProperties);
        }

    /**GeckoLib Animations**/
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // One controller with a transition of 0 that asks predicate what to play.
        controllerRegistrar.add(new AnimationController(this, "controller", 0, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        // Always answers with the looping idle animation and CONTINUE, so the animation never
        // depends on the item's state.
        tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.fairy.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int timeLeft) {
        if (livingEntity instanceof Player player) {
            // Elapsed use is m_8105_(stack) minus timeLeft, and the action needs at least 29. A
            // first value of 50 with timeLeft 21 gives 29 and fires, while timeLeft 22 gives 28
            // and does nothing.
            int i = this.m_8105_(stack) - timeLeft;
            if (i >= 29) {
                Random random = new Random();
                // soundNum lands on 1, 2 or 3 with equal odds, and 3 goes to the else branch.
                int soundNum = random.nextInt(3) + 1;
                if (soundNum == 1) {
                    level.m_6269_((Player) null, player, ModSounds.BOTTLE1.get(), SoundSource.NEUTRAL, 0.8F, 1.0F);
                } else if (soundNum == 2) {
                    level.m_6269_((Player) null, player, ModSounds.BOTTLE2.get(), SoundSource.NEUTRAL, 0.8F, 1.0F);
                } else {
                    level.m_6269_((Player) null, player, ModSounds.BOTTLE3.get(), SoundSource.NEUTRAL, 0.8F, 1.0F);
                }

                // Called whether or not the stack is changed below.
                PetFairyEvents.createPetFairy(player, level, "white");

                if (!level.m_5776_() && !player.m_7500_()) {
                    // One item leaves the stack only when both checks are false.
                    stack.m_41774_(1);

                    // A failed m_36356_ call leads to spawning the empty bottle as an ItemEntity
                    // at the player's position instead.
                    if (!player.m_36356_(new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1))){
                        level.m_7967_(new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1)));
                    }
                }
                player.m_5810_();
            }
        }
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Static, so it is built once and reused. desiredXRot is the Mth.m_14036_ result for
            // the negated f_104203_ of model.f_102808_ with bounds ±1.2, minus 10.
            private static final HumanoidModel.ArmPose USE_FAIRY_BOTTLE_POSE = HumanoidModel.ArmPose.create("UseFairyBottle", false, (model, entity, arm) -> {
                float desiredXRot = Mth.m_14036_(-model.f_102808_.f_104203_, -1.2F, 1.2F) - 10.0F;
                float desiredYRot = model.f_102808_.f_104204_ - (float)(Math.PI / 10);

                float currentXRot = (float) Math.toRadians(-10);

                // atan2 of sin and cos of -10 degrees gives back about -0.1745 radians.
                double projectedOnY = Math.atan2(Math.sin(currentXRot), Math.cos(currentXRot));

                // Since the cast binds before the minus, adjustedXRot is about 0.1745 times
                // desiredXRot: -10 becomes about -1.745. adjustedYRot is about -0.1745 times
                // desiredYRot.
                float adjustedXRot = -(float) projectedOnY * desiredXRot;
                float adjustedYRot = (float) projectedOnY * desiredYRot;

                // The f_104205_ tilt is -10 degrees on f_102811_ for the right arm and +10 on
                // f_102812_ for the left, while both share the adjusted rotations.
                if(arm == HumanoidArm.RIGHT) {
                    model.f_102811_.f_104205_ = (float) Math.toRadians(-10);
                    model.f_102811_.f_104203_ = adjustedXRot;
                    model.f_102811_.f_104204_ = adjustedYRot;
                } else {
                    model.f_102812_.f_104205_ = (float) Math.toRadians(10);
                    model.f_102812_.f_104203_ = adjustedXRot;
                    model.f_102812_.f_104204_ = adjustedYRot;
                }
            });

            // Null until the first getCustomRenderer call, then kept for reuse.
            private HylianBottleWhiteFairyItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null)
                    renderer = new HylianBottleWhiteFairyItemRenderer();

                return renderer;
            }

            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                // The use pose is returned only when the stack is not m_41619_, m_6117_ holds,
                // m_7655_ matches this hand and m_21212_ is positive. Every other case returns
                // ITEM.
                if (!itemStack.m_41619_() && entityLiving.m_6117_() && entityLiving.m_7655_() == hand && entityLiving.m_21212_() > 0) {
                    return USE_FAIRY_BOTTLE_POSE;
                }

                return HumanoidModel.ArmPose.ITEM;
            }

            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand,
                                                   float partialTick, float equipProcess, float swingProcess) {
                // 1 for the right arm and -1 for the left, mirroring the X offset and rotations.
                int direction = (arm == HumanoidArm.RIGHT) ? 1 : -1;

                applyItemArmTransform(poseStack, arm);

                // A swing in progress overrides the use animation. Its value feeds rotations
                // scaled by 20, -20 and 80.
                if (swingProcess > 0.0F) {
                    float swingProgress = Mth.m_14031_(Mth.m_14116_(swingProcess) * (float) Math.PI);
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(swingProgress * 20.0F));
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-swingProgress * 20.0F));
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(swingProgress * 80.0F));
                } else if (player.m_6117_() && player.m_21211_() == itemInHand) {
                    // With m_41779_ at 32, m_21212_ at 20 and partialTick 0.5, useTime is 32 -
                    // 20.5 = 11.5.
                    float useTime = (float) itemInHand.m_41779_() - ((float) player.m_21212_() - partialTick + 1.0F);

                    float bounce =  Mth.m_14031_((useTime - 0.1F) * 1.3F);
                    float y = bounce * 0.0038F;
                    poseStack.m_85837_(direction * (-0.4), 0.5 + y, 0);

                    poseStack.m_252781_(Axis.f_252529_.m_252977_(direction * 180));
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(direction * 90));

                    poseStack.m_85841_(1, 0.8f, 0.8f);
                }

                // true is returned on every path, even when only the base offset was applied.
                return true;
            }

            private void applyItemArmTransform(PoseStack poseStack, HumanoidArm arm) {
                int side = (arm == HumanoidArm.RIGHT) ? 1 : -1;
                // Offsets 0.56 toward the arm's side, 0.52 down and 0.72 along negative Z.
                poseStack.m_252880_(side * 0.56F, -0.52F, -0.72F);
            }
        });
    }
}
