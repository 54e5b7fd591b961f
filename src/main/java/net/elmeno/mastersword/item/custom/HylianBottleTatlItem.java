/*
 * Bottled-fairy item that acts once use has run long enough: it plays one of three bottle sounds
 * and calls PetFairyEvents.createPetFairy with "tatl". When the m_5776_ and m_7500_ checks are
 * both false, it also swaps one bottle in the stack for an empty HYLIAN_BOTTLE. GeckoLib drives a
 * looping idle animation through a single controller. The client extension supplies a lazily built
 * renderer, a custom arm pose while the item is in use, and first-person hand transforms. Both
 * getName and m_7626_ produce a shared prefix key followed by a yellow Tatl key.
 */
package net.elmeno.mastersword.item.custom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import net.elmeno.mastersword.events.PetFairyEvents;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.client.HylianBottleTatlItemRenderer;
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

public class HylianBottleTatlItem extends HylianBottleFairyBaseItem implements GeoItem {
    /**Various Item-related Variables**/
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public HylianBottleTatlItem(Block pBlock, Item.Properties pProperties) {
            super(pBlock, pProperties);
        }

    /**GeckoLib Animations**/
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // Registers one controller named "controller" with a transition of 0, whose predicate
        // decides what plays.
        controllerRegistrar.add(new AnimationController(this, "controller", 0, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        // Sets the same looping idle animation every time and returns CONTINUE, so the animation
        // never depends on the item's state.
        tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.fairy.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Elapsed use is m_8105_(stack) minus timeLeft, and nothing happens below 29. For example,
     * with a first value of 40, timeLeft 11 gives 29 and fires, while timeLeft 12 gives 28 and
     * does nothing. Entities that are not players are ignored.
     */
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int timeLeft) {
        if (livingEntity instanceof Player player) {
            int i = this.m_8105_(stack) - timeLeft;
            if (i >= 29) {
                Random random = new Random();
                // nextInt(3) yields 0 to 2, so soundNum is 1, 2 or 3, each equally likely, and 3
                // falls to the final else branch.
                int soundNum = random.nextInt(3) + 1;
                if (soundNum == 1) {
                    level.m_6269_((Player) null, player, ModSounds.BOTTLE1.get(), SoundSource.NEUTRAL, 0.8F, 1.0F);
                } else if (soundNum == 2) {
                    level.m_6269_((Player) null, player, ModSounds.BOTTLE2.get(), SoundSource.NEUTRAL, 0.8F, 1.0F);
                } else {
                    level.m_6269_((Player) null, player, ModSounds.BOTTLE3.get(), SoundSource.NEUTRAL, 0.8F, 1.0F);
                }

                // Runs before the stack check and regardless of it, so the fairy is created even
                // when the stack is left unchanged below.
                PetFairyEvents.createPetFairy(player, level, "tatl");

                // Only when both checks are false is one item removed from the stack and an empty
                // bottle handed back.
                if (!level.m_5776_() && !player.m_7500_()) {
                    stack.m_41774_(1);

                    // If m_36356_ returns false for the empty bottle, a new one is spawned as an
                    // ItemEntity at the player's coordinates so it is not lost.
                    if (!player.m_36356_(new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1))){
                        level.m_7967_(new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1)));
                    }
                }
                // Reached after every threshold pass, whether or not the stack changed.
                player.m_5810_();
            }
        }
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Because it is static, the pose is built once and shared by every getArmPose call.
            // desiredXRot passes the negated f_104203_ of model.f_102808_ through Mth.m_14036_
            // with bounds -1.2 and 1.2, then subtracts 10, so a result of 0 gives -10.
            private static final HumanoidModel.ArmPose USE_FAIRY_BOTTLE_POSE = HumanoidModel.ArmPose.create("UseFairyBottle", false, (model, entity, arm) -> {
                float desiredXRot = Mth.m_14036_(-model.f_102808_.f_104203_, -1.2F, 1.2F) - 10.0F;
                float desiredYRot = model.f_102808_.f_104204_ - (float)(Math.PI / 10);

                float currentXRot = (float) Math.toRadians(-10);

                // atan2 of the sine and cosine of an angle inside (-π, π] returns that same angle,
                // so projectedOnY is about -0.1745, the same -10 degrees.
                double projectedOnY = Math.atan2(Math.sin(currentXRot), Math.cos(currentXRot));

                // The cast binds before the minus, so adjustedXRot is about 0.1745 times
                // desiredXRot, and -10 becomes about -1.745. With f_104204_ at 0, desiredYRot is
                // about -0.314, so adjustedYRot is about 0.055.
                float adjustedXRot = -(float) projectedOnY * desiredXRot;
                float adjustedYRot = (float) projectedOnY * desiredYRot;

                // The right part f_102811_ gets -10 degrees in f_104205_ and the left part
                // f_102812_ gets +10, mirroring the tilt, while both take the same adjusted
                // rotations.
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

            // Stays null until the first getCustomRenderer call builds it, and is reused after
            // that.
            private HylianBottleTatlItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null)
                    renderer = new HylianBottleTatlItemRenderer();

                return renderer;
            }

            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                // The custom pose applies only when the stack is not m_41619_, the entity passes
                // m_6117_, m_7655_ names this same hand and m_21212_ is above zero. Any other
                // case, the other hand included, gets the plain ITEM pose.
                if (!itemStack.m_41619_() && entityLiving.m_6117_() && entityLiving.m_7655_() == hand && entityLiving.m_21212_() > 0) {
                    return USE_FAIRY_BOTTLE_POSE;
                }

                return HumanoidModel.ArmPose.ITEM;
            }

            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand,
                                                   float partialTick, float equipProcess, float swingProcess) {
                // direction is 1 for the right arm and -1 for the left, flipping the X offset and
                // both rotations in the use branch.
                int direction = (arm == HumanoidArm.RIGHT) ? 1 : -1;

                // The base offset goes on first in every case, so the swing and use transforms
                // stack on top of it.
                applyItemArmTransform(poseStack, arm);

                // Swinging wins over use: when swingProcess is above zero, the use branch is
                // skipped even mid-use. The swing value feeds three rotations scaled by 20, -20
                // and 80.
                if (swingProcess > 0.0F) {
                    float swingProgress = Mth.m_14031_(Mth.m_14116_(swingProcess) * (float) Math.PI);
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(swingProgress * 20.0F));
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-swingProgress * 20.0F));
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(swingProgress * 80.0F));
                } else if (player.m_6117_() && player.m_21211_() == itemInHand) {
                    // useTime grows as m_21212_ shrinks. For example, with m_41779_ at 32,
                    // m_21212_ at 20 and partialTick 0.5, useTime is 32 - 20.5 = 11.5.
                    float useTime = (float) itemInHand.m_41779_() - ((float) player.m_21212_() - partialTick + 1.0F);

                    float bounce =  Mth.m_14031_((useTime - 0.1F) * 1.3F);
                    // The 0.0038 factor keeps the bounce offset tiny next to the fixed 0.5 lift.
                    float y = bounce * 0.0038F;
                    poseStack.m_85837_(direction * (-0.4), 0.5 + y, 0);

                    poseStack.m_252781_(Axis.f_252529_.m_252977_(direction * 180));
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(direction * 90));

                    poseStack.m_85841_(1, 0.8f, 0.8f);
                }

                // Returns true on every path, including when neither branch ran and only the base
                // offset was applied.
                return true;
            }

            private void applyItemArmTransform(PoseStack poseStack, HumanoidArm arm) {
                int side = (arm == HumanoidArm.RIGHT) ? 1 : -1;
                // Moves the item 0.56 toward the holding arm's side, 0.52 down and 0.72 along
                // negative Z, with X flipped for the left arm.
                poseStack.m_252880_(side * 0.56F, -0.52F, -0.72F);
            }
        });
    }

    /**
     * Only the affix is coloured yellow; the prefix keeps its default style before m_7220_ joins
     * them.
     */
    public MutableComponent getName(ItemStack stack) {
        MutableComponent prefix = Component.m_237115_("block.mastersword.hylian_bottle_prefix");
        MutableComponent affix = Component.m_237115_("block.mastersword.hylian_bottle_tatl").m_130940_(ChatFormatting.YELLOW);
        return prefix.m_7220_(affix);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        // The parent's lines come first, and the Tatl line is appended after them.
        super.m_7373_(pStack, pLevel, pTooltip, pFlag);

        pTooltip.add(Component.m_237115_("tooltip.mastersword.hylian_bottle_tatl.tooltip1"));
    }

    @Override
    public Component m_7626_(ItemStack pStack) {
        // Delegates to getName so both name methods return the same coloured text.
        return this.getName(pStack);
    }
}
