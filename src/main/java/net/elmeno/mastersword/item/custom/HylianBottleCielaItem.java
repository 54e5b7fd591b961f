/*
 * Defines a bottled Ciela item that spawns a pet fairy through PetFairyEvents.createPetFairy with
 * the id "ciela" once m_5929_ finds that m_8105_(stack) minus its tick argument has reached 29.
 * GeckoLib plays one looping idle animation through the controller registered in
 * registerControllers, and that animation state lives in the cache held by each item object. On
 * the client, initializeClient supplies a renderer built on first use, a custom arm pose while the
 * item is in use, and first-person hand transforms. The display name and tooltip come from
 * translation keys, with m_7626_ routed through getName.
 */
package net.elmeno.mastersword.item.custom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import net.elmeno.mastersword.events.PetFairyEvents;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.client.HylianBottleCielaItemRenderer;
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

public class HylianBottleCielaItem extends HylianBottleFairyBaseItem implements GeoItem {
    /**
     * getAnimatableInstanceCache hands back this same object on every call, so GeckoLib keeps all
     * of this item's animation state here.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public HylianBottleCielaItem(Block block, Properties pProperties) {
        super(block, pProperties);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A single controller named "controller" with a transition length of 0, so the animation
        // set by predicate starts without blending from an earlier one.
        controllerRegistrar.add(new AnimationController(this, "controller", 0, this::predicate));
    }

    /**
     * Sets the same looping idle animation on each evaluation, whatever the state, and always
     * returns CONTINUE, so the idle loop never stops.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> t) {
        t.getController().setAnimation(RawAnimation.begin().then("animation.fairy.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }


    /**
     * Non-player entities are ignored. For players the effect fires only when m_8105_(stack) minus
     * ticks is at least 29. For example, if m_8105_ returns 40, only calls with ticks of 11 or
     * less pass.
     */
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int ticks) {
        if (entity instanceof Player player) {
            if (this.m_8105_(stack) - ticks >= 29) {
                // A new Random yields 1, 2 or 3 with equal odds, which picks one of three bottle
                // sounds, each played at volume 0.8 and pitch 1.0.
                int soundNum = (new Random()).nextInt(3) + 1;
                if (soundNum == 1) {
                    level.m_6269_(null, player, ModSounds.BOTTLE1.get(), SoundSource.NEUTRAL, 0.8F, 1.0F);
                } else if (soundNum == 2) {
                    level.m_6269_(null, player, ModSounds.BOTTLE2.get(), SoundSource.NEUTRAL, 0.8F, 1.0F);
                } else {
                    level.m_6269_(null, player, ModSounds.BOTTLE3.get(), SoundSource.NEUTRAL, 0.8F, 1.0F);
                }

                // The fairy is requested before the level and player checks, so createPetFairy
                // runs on both sides and whatever m_7500_ returns.
                PetFairyEvents.createPetFairy(player, level, "ciela");
                // The stack change and the bottle return happen only when both m_5776_ and m_7500_
                // are false.
                if (!level.m_5776_() && !player.m_7500_()) {
                    stack.m_41774_(1);
                    // If m_36356_ returns false for the one-bottle stack, the bottle is dropped as
                    // an ItemEntity at the player's m_20185_, m_20186_ and m_20189_ coordinates
                    // instead.
                    if (!player.m_36356_(new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1))) {
                        level.m_7967_(new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1)));
                    }
                }

                player.m_5810_();
            }
        }
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Static, so the pose is created once when the anonymous class initialises and is
            // shared by every getArmPose call.
            private static final HumanoidModel.ArmPose USE_FAIRY_BOTTLE_POSE = HumanoidModel.ArmPose.create("UseFairyBottle", false, (model, entity, arm) -> {
                // The negated f_104203_ of model.f_102808_ goes through m_14036_ with bounds -1.2
                // and 1.2, and then 10 is subtracted. With that field at 0, the result is -10.
                float desiredXRot = Mth.m_14036_(-model.f_102808_.f_104203_, -1.2F, 1.2F) - 10.0F;
                float desiredYRot = model.f_102808_.f_104204_ - 0.31415927F;
                float referenceYRot = (float)Math.toRadians(-10.0);
                // atan2 of the sine and cosine of -10 degrees returns that same angle, about
                // -0.1745 rad, used here as a fixed factor. With desiredXRot at -10 and f_104204_
                // at 0, xComp is about -1.745 and yComp is about 0.0548 (-0.1745 × -0.3142).
                double table = Math.atan2(Math.sin((double)referenceYRot), Math.cos((double)referenceYRot));
                float xComp = -(float)table * desiredXRot;
                float yComp = (float)table * desiredYRot;
                // The arm decides which model part receives the angles. The f_104205_ value is
                // mirrored, -10 degrees for RIGHT and +10 for the other arm, while xComp and yComp
                // are the same for both.
                if (arm == HumanoidArm.RIGHT) {
                    model.f_102811_.f_104205_ = (float) Math.toRadians(-10);
                    model.f_102811_.f_104203_ = xComp;
                    model.f_102811_.f_104204_ = yComp;
                } else {
                    model.f_102812_.f_104205_ = (float) Math.toRadians(10);
                    model.f_102812_.f_104203_ = xComp;
                    model.f_102812_.f_104204_ = yComp;
                }

            });
            private HylianBottleCielaItemRenderer renderer;

            // Builds the renderer on the first request and returns that same instance afterwards.
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (this.renderer == null) {
                    this.renderer = new HylianBottleCielaItemRenderer();
                }

                return this.renderer;
            }

            // The custom pose applies only while the stack is not m_41619_, m_6117_ holds, m_7655_
            // matches this hand and m_21212_ is above zero. Every other case falls back to
            // ArmPose.ITEM.
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                if (!itemStack.m_41619_() && entityLiving.m_6117_() && entityLiving.m_7655_() == hand && entityLiving.m_21212_() > 0) {
                    return USE_FAIRY_BOTTLE_POSE;
                }
                return HumanoidModel.ArmPose.ITEM;
            }

            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                // +1 for the right arm and -1 for the left, which mirrors the x offset and the
                // rotations.
                int armDirection = arm == HumanoidArm.RIGHT ? 1 : -1;

                // The base offset (±0.56, -0.52, -0.72) is applied first, so both branches below
                // work relative to it.
                this.applyItemArmTransform(poseStack, arm);

                // A swing takes priority over use. All three rotations share one factor derived
                // from swingProcess, scaled to 20, -20 and 80 degrees, and the method returns
                // before reaching the use branch.
                if (swingProcess > 0) {
                    float swingSin = Mth.m_14031_(Mth.m_14116_(swingProcess) * 3.1415927F);

                    poseStack.m_252781_(Axis.f_252436_.m_252977_(20 * swingSin));
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-20 * swingSin));
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(80 * swingSin));
                    return true;
                }
                // The `==` compares identity, so this branch runs only when the stack reported by
                // m_21211_ is the very object passed as itemInHand.
                if (player.m_6117_() && player.m_21211_() == itemInHand) {
                    // For example, m_41779_ of 32, m_21212_ of 20 and partialTick of 0.5 give 32 -
                    // 20.5 = 11.5. Including partialTick lets the value change between ticks.
                    float timeLeft = itemInHand.m_41779_() - ((float) player.m_21212_() - partialTick + 1.0F);

                    float alpha = Mth.m_14031_((timeLeft - 0.1F) * 1.3F);
                    // alpha is multiplied by 0.0038, so the bob it adds to the 0.5 lift stays
                    // tiny. The x shift is -0.4 times armDirection.
                    poseStack.m_85837_(armDirection * -0.4, alpha * 0.0038F + 0.5, 0.0D);

                    // The rotations come after the translation, so the offset is not rotated. Both
                    // turns change sign with the arm, and then y and z are scaled to 0.8.
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(armDirection * 180));
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(armDirection * 90));
                    poseStack.m_85841_(1.0F, 0.8F, 0.8F);

                    return true;
                }

                // Every path returns true, including the idle case where only the base offset was
                // applied.
                return true;
            }

            private void applyItemArmTransform(PoseStack poseStack, HumanoidArm arm) {
                int armDirection = arm == HumanoidArm.RIGHT ? 1 : -1;
                poseStack.m_252880_((float) armDirection * 0.56F, -0.52F, -0.72F);
            }
        });
    }

    /**
     * Built from two translation keys, with the suffix coloured GRAY by m_130940_ and then passed
     * to the prefix's m_7220_. A new component is created on each call.
     */
    public MutableComponent getName(ItemStack stack) {
        MutableComponent prefix = Component.m_237115_("block.mastersword.hylian_bottle_prefix");
        MutableComponent affix = Component.m_237115_("block.mastersword.hylian_bottle_ciela").m_130940_(ChatFormatting.GRAY);
        return prefix.m_7220_(affix);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        // The parent's tooltip lines are added first, then one more line from this item's own key.
        super.m_7373_(pStack, pLevel, pTooltip, pFlag);
        pTooltip.add(Component.m_237115_("tooltip.mastersword.hylian_bottle_ciela.tooltip1"));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Routes through getName so that both give the same text with the gray suffix.
        return this.getName(stack);
    }
}
