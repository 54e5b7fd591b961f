/*
 * Defines a bottled cyan fairy item. Once m_5929_ finds that m_8105_(stack) minus its tick
 * argument has reached 29, it plays one of three bottle sounds and asks
 * PetFairyEvents.createPetFairy for a fairy with the id "cyan". Under the same checks as
 * HylianBottleCielaItem it then calls m_41774_(1) on the stack and hands back a HYLIAN_BOTTLE. A
 * GeckoLib controller loops the idle animation from a cache held by each item object, and
 * initializeClient adds a renderer built on first use, an arm pose for use and first-person hand
 * transforms. No name or tooltip overrides are declared here.
 */
package net.elmeno.mastersword.item.custom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Random;
import java.util.function.Consumer;

import net.elmeno.mastersword.events.PetFairyEvents;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.client.HylianBottleCyanFairyItemRenderer;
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

public class HylianBottleCyanFairyItem extends HylianBottleFairyBaseItem implements GeoItem {
    /**
     * getAnimatableInstanceCache returns this one object every time.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public HylianBottleCyanFairyItem(Block block, Properties pProperties) {
        super(block, pProperties);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A transition length of 0 means predicate's idle animation starts without blending.
        controllerRegistrar.add(new AnimationController(this, "controller", 0, this::predicate));
    }

    /**
     * Always sets the looping idle animation and returns CONTINUE, so the animation never stops.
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
     * Only players pass. The trigger needs m_8105_(stack) - ticks >= 29, so a value of 40 fires at
     * ticks of 11 or less.
     */
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int ticks) {
        if (entity instanceof Player player) {
            if (this.m_8105_(stack) - ticks >= 29) {
                // 1 to 3 with equal odds, one per bottle sound, each at volume 0.8 and pitch 1.0.
                int soundNum = (new Random()).nextInt(3) + 1;
                if (soundNum == 1) {
                    level.m_6269_(null, player, ModSounds.BOTTLE1.get(), SoundSource.NEUTRAL, 0.8F, 1.0F);
                } else if (soundNum == 2) {
                    level.m_6269_(null, player, ModSounds.BOTTLE2.get(), SoundSource.NEUTRAL, 0.8F, 1.0F);
                } else {
                    level.m_6269_(null, player, ModSounds.BOTTLE3.get(), SoundSource.NEUTRAL, 0.8F, 1.0F);
                }

                // Called before the side check, so it runs on both sides.
                PetFairyEvents.createPetFairy(player, level, "cyan");
                // The stack change and bottle return are skipped whenever m_5776_ or m_7500_ is
                // true.
                if (!level.m_5776_() && !player.m_7500_()) {
                    stack.m_41774_(1);
                    // When m_36356_ returns false, the bottle is dropped at the player's
                    // coordinates instead.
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
            // Static, so it is built once and shared by every call.
            private static final HumanoidModel.ArmPose USE_FAIRY_BOTTLE_POSE = HumanoidModel.ArmPose.create("UseFairyBottle", false, (model, entity, arm) -> {
                float desiredXRot = Mth.m_14036_(-model.f_102808_.f_104203_, -1.2F, 1.2F) - 10.0F;
                float desiredYRot = model.f_102808_.f_104204_ - 0.31415927F;
                float referenceYRot = (float)Math.toRadians(-10.0);
                // Evaluates to -10 degrees in radians, about -0.1745. With a head value of 0,
                // desiredXRot becomes -10 and xComp becomes about -1.745.
                double table = Math.atan2(Math.sin((double)referenceYRot), Math.cos((double)referenceYRot));
                float xComp = -(float)table * desiredXRot;
                float yComp = (float)table * desiredYRot;
                // Chooses the model part. f_104205_ is mirrored, ±10 degrees, while xComp and
                // yComp are shared.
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
            private HylianBottleCyanFairyItemRenderer renderer;

            // Created on the first request and then reused.
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (this.renderer == null) {
                    this.renderer = new HylianBottleCyanFairyItemRenderer();
                }

                return this.renderer;
            }

            // Uses the custom pose only for a stack that is not m_41619_, in the hand given by
            // m_7655_, while m_6117_ holds and m_21212_ is positive. Otherwise it uses ITEM.
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                if (!itemStack.m_41619_() && entityLiving.m_6117_() && entityLiving.m_7655_() == hand && entityLiving.m_21212_() > 0) {
                    return USE_FAIRY_BOTTLE_POSE;
                }
                return HumanoidModel.ArmPose.ITEM;
            }

            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                int armDirection = arm == HumanoidArm.RIGHT ? 1 : -1;

                // The base offset goes on before any branch, so later steps are relative to it.
                this.applyItemArmTransform(poseStack, arm);

                // A swing overrides use. One factor from swingProcess scales rotations of 20, -20
                // and 80 degrees.
                if (swingProcess > 0) {
                    float swingSin = Mth.m_14031_(Mth.m_14116_(swingProcess) * 3.1415927F);

                    poseStack.m_252781_(Axis.f_252436_.m_252977_(20 * swingSin));
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-20 * swingSin));
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(80 * swingSin));
                    return true;
                }
                // An identity check, so the stack from m_21211_ must be the same object as
                // itemInHand.
                if (player.m_6117_() && player.m_21211_() == itemInHand) {
                    // With m_41779_ at 32, m_21212_ at 20 and partialTick at 0.5, timeLeft is
                    // 11.5.
                    float timeLeft = itemInHand.m_41779_() - ((float) player.m_21212_() - partialTick + 1.0F);

                    float alpha = Mth.m_14031_((timeLeft - 0.1F) * 1.3F);
                    // The 0.0038 factor keeps alpha's bob small next to the fixed 0.5 lift.
                    poseStack.m_85837_(armDirection * -0.4, alpha * 0.0038F + 0.5, 0.0D);

                    // The rotations are applied after the translation and mirror with the arm, and
                    // then y and z shrink to 0.8.
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(armDirection * 180));
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(armDirection * 90));
                    poseStack.m_85841_(1.0F, 0.8F, 0.8F);

                    return true;
                }

                // Also returns true when neither branch ran, leaving only the base offset.
                return true;
            }

            private void applyItemArmTransform(PoseStack poseStack, HumanoidArm arm) {
                int armDirection = arm == HumanoidArm.RIGHT ? 1 : -1;
                // The x offset flips with the arm, and y and z stay fixed.
                poseStack.m_252880_((float) armDirection * 0.56F, -0.52F, -0.72F);
            }
        });
    }
}
