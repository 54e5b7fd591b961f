/*
 * A GeckoLib-animated bottled-fairy item. When m_5929_ finds that m_8105_(stack) minus ticks has
 * reached 29, it plays a random bottle sound, asks PetFairyEvents to create a "golden" pet fairy
 * and, under two checks, hands back an empty Hylian bottle. A single animation controller keeps
 * the fairy on its looping idle animation, and its state lives in the cache field. On the client,
 * initializeClient supplies an extension that builds the renderer lazily, switches to a custom arm
 * pose while the bottle is in use, and positions the held bottle in first person. The name is a
 * plain prefix followed by a gold fairy name, and the tooltip adds two lines after the base
 * class's lines.
 */
package net.elmeno.mastersword.item.custom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import net.elmeno.mastersword.events.PetFairyEvents;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.client.HylianBottleGoldenFairyItemRenderer;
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

public class HylianBottleGoldenFairyItem extends HylianBottleFairyBaseItem implements GeoItem {

    /**
     * GeckoLib keeps this item's animation state here, and getAnimatableInstanceCache returns this
     * same instance on every call.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public HylianBottleGoldenFairyItem(Block block, Properties pProperties) {
        super(block, pProperties);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // This is one controller with a transition time of 0, so the animation chosen by predicate
        // starts without blending.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    /**
     * The predicate ignores everything in the state except its controller: on every call it
     * requests the looping idle animation and continues, so the fairy never leaves the idle loop.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.fairy.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int ticks) {
        // Entities that are not players pass through with no effect.
        if (livingEntity instanceof Player player) {
            // The trigger fires once m_8105_(stack) minus ticks is 29 or more; for example, 32
            // from m_8105_ with ticks at 3 gives 29 and triggers.
            if (this.m_8105_(stack) - ticks >= 29) {
                // nextInt(3) yields 0 to 2, so soundNum is 1, 2 or 3, and 3 falls to the else
                // branch; each of the three sounds has a one-in-three chance.
                int soundNum = new Random().nextInt(3) + 1;
                if (soundNum == 1) {
                    level.m_6269_(null, player, ModSounds.BOTTLE1.get(), SoundSource.NEUTRAL, 0.8F, 1F);
                } else if (soundNum == 2) {
                    level.m_6269_(null, player, ModSounds.BOTTLE2.get(), SoundSource.NEUTRAL, 0.8F, 1F);
                } else {
                    level.m_6269_(null, player, ModSounds.BOTTLE3.get(), SoundSource.NEUTRAL, 0.8F, 1F);
                }
                // The "golden" argument picks the fairy type that PetFairyEvents creates.
                PetFairyEvents.createPetFairy(player, level, "golden");
                // The fairy is created whatever these checks say, but the stack gets m_41774_(1)
                // and a bottle is returned only when both m_5776_ and m_7500_ are false.
                if (!level.m_5776_() && !player.m_7500_()) {
                    stack.m_41774_(1);
                    // If m_36356_ returns false for the empty HYLIAN_BOTTLE, a second new stack is
                    // spawned as an ItemEntity at the coordinates from the player's three getters.
                    if (!player.m_36356_(new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1))) {
                        level.m_7967_(new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1)));
                    }
                }
                // m_5810_ runs on the player after every trigger, whichever way the branch above
                // went.
                player.m_5810_();
            }
        }
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // The pose is built once for the extension and returned by getArmPose. Its lambda
            // recomputes the arm angles from the model's f_102808_ part each time the pose is
            // applied.
            private static final HumanoidModel.ArmPose USE_FAIRY_BOTTLE_POSE = HumanoidModel.ArmPose.create(
                    "UseFairyBottle", false,
                    (HumanoidModel<?> model, LivingEntity entity, HumanoidArm arm) -> {
                        // m_14036_ receives the negated f_104203_ with the bounds -1.2 and 1.2,
                        // and then 10 is subtracted.
                        float rotationX = Mth.m_14036_(-model.f_102808_.f_104203_, -1.2F, 1.2F) - 10.0F;
                        float rotationY = model.f_102808_.f_104204_ - 0.31415927F;

                        // angle first takes the int -10, which toRadians turns into about -0.1745.
                        // The atan2(sin, cos) step normalises this to (-π, π] and leaves the value
                        // unchanged.
                        float angle = (float) java.lang.Math.toRadians((angle = -10));
                        angle = (float) java.lang.Math.atan2(java.lang.Math.sin(angle), java.lang.Math.cos(angle));

                        // With angle at about -0.1745, rotationZ is about 0.1745 × rotationX; if
                        // rotationX is -10, that makes rotationZ about -1.745.
                        float rotationZ = -(float) angle * rotationX;
                        float rotationX2 = (float) angle * rotationY;

                        // Only the arm passed in is posed. The right arm uses f_102811_ with -10°
                        // on f_104205_, and the left arm uses f_102812_ with +10°, which mirrors
                        // the tilt; both get the same two computed values.
                        if (arm == HumanoidArm.RIGHT) {
                            model.f_102811_.f_104205_ = (float) Math.toRadians(-10);
                            model.f_102811_.f_104203_ = rotationZ;
                            model.f_102811_.f_104204_ = rotationX2;
                        } else {
                            model.f_102812_.f_104205_ = (float) Math.toRadians(10);
                            model.f_102812_.f_104203_ = rotationZ;
                            model.f_102812_.f_104204_ = rotationX2;
                        }
                    }
            );

            // The renderer is created on the first getCustomRenderer call and reused for every
            // later call on this extension.
            private HylianBottleGoldenFairyItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (this.renderer == null)
                    this.renderer = new HylianBottleGoldenFairyItemRenderer();
                return this.renderer;
            }

            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                // The custom pose needs four things: m_41619_ false on the stack, m_6117_ true,
                // m_7655_ equal to the hand being posed, and m_21212_ above zero. If any one
                // fails, the plain ITEM pose is used, so the other hand is left unchanged.
                if (!itemStack.m_41619_() && entityLiving.m_6117_() && entityLiving.m_7655_() == hand) {
                    if (entityLiving.m_21212_() > 0) {
                        return USE_FAIRY_BOTTLE_POSE;
                    }
                }
                return HumanoidModel.ArmPose.ITEM;
            }

            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                // i is +1 for the right arm and -1 for the left, and it mirrors every x offset and
                // rotation below.
                int i = arm == HumanoidArm.RIGHT ? 1 : -1;

                float f1;
                // The base offset (±0.56, -0.52, -0.72) is applied before either branch, so both
                // the swing motion and the use motion build on it.
                this.applyItemArmTransform(poseStack, arm);
                // A positive swingProcess takes priority and skips the use motion. f1, which is
                // m_14031_ of m_14116_(swingProcess) × π, scales three rotations by 20, -20 and
                // 80.
                if (swingProcess > 0.0F) {
                    f1 = Mth.m_14031_(Mth.m_14116_(swingProcess) * (float) Math.PI);
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(f1 * 20.0F));
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-f1 * 20.0F));
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(f1 * 80.0F));
                    return true;
                }

                if (player.m_6117_() && player.m_21211_() == itemInHand) {
                    // Example: with m_41779_ at 32, m_21212_ at 20 and partialTick 0.5, count = 32
                    // - 20.5 = 11.5. The 0.0038 factor keeps the resulting bob tiny on top of the
                    // fixed 0.5 lift.
                    float count = itemInHand.m_41779_() - (player.m_21212_() - partialTick + 1.0F);
                    f1 = Mth.m_14031_((count - 0.1F) * 1.3F);
                    poseStack.m_85837_((double) ((float) i * -0.4D), f1 * 0.0038f + 0.5D, 0.0D);


                    // The rotations come after the translation, so the bottle is moved first and
                    // then turned by i×180 and i×90 about its new origin. The final scale reduces
                    // two axes to 0.8.
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(i * 180));
                    poseStack.m_252781_(Axis.f_252436_.m_252977_((float) i * 90));

                    poseStack.m_85841_(1F, 0.8F, 0.8F);


                    return true;
                }
                // When neither branch runs, only the base offset is applied, and the method still
                // returns true as it does on every path.
                return true;
            }


            // This is the base offset shared by both arms, with its x sign taken from i.
            private void applyItemArmTransform(PoseStack poseStack, HumanoidArm arm) {
                int i = arm == HumanoidArm.RIGHT ? 1 : -1;
                poseStack.m_252880_((float) i * 0.56F, -0.52F, -0.72F);
            }

        });
    }

    /**
     * The translatable prefix key is followed by the golden-fairy key, and only the appended part
     * is styled gold.
     */
    public MutableComponent getName(ItemStack pStack) {
        MutableComponent component = Component.m_237115_("block.mastersword.hylian_bottle_prefix");
        component = component.m_7220_(Component.m_237115_("block.mastersword.hylian_bottle_golden_fairy").m_130940_(ChatFormatting.GOLD));
        return component;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        // The base-class lines come first, then two translatable lines, the second of them gray.
        super.m_7373_(pStack, pLevel, pTooltip, pFlag);
        pTooltip.add(Component.m_237115_("tooltip.mastersword.hylian_bottle_golden_fairy.tooltip1"));
        pTooltip.add(Component.m_237115_("tooltip.mastersword.hylian_bottle_golden_fairy.tooltip2").m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The displayed name always comes from getName, so the stack argument does not change it.
        return this.getName(stack);
    }

}
