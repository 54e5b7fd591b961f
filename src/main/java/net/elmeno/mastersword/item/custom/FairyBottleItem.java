/*
 * A consumable bottle item with a 30-tick custom use that heals the player, adds an 80-tick
 * effect, plays sounds and a particle ring, and swaps itself for an f_42590_ item. m_7203_ only
 * starts the use; all of the effects happen in m_5929_, and only when m_8105_ minus ticks reaches
 * 29. The client extension gives a custom arm pose through getArmPose and a hand transform through
 * applyForgeHandTransform while the item is in use, and the tooltip and red name come from
 * translation keys.
 */
package net.elmeno.mastersword.item.custom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

public class FairyBottleItem extends Item {
    public FairyBottleItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.CUSTOM;
    }

    @Override
    public final int m_8105_(ItemStack pStack) {
        // Fixed at 30 and declared final; m_5929_ reads it to work out how long the use has
        // lasted.
        return 30;
    }

    @Override
    public boolean m_8120_(ItemStack pStack) {
        return false;
    }

    @Override
    public boolean m_5812_(ItemStack pStack) {
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // Only starts using the item and hands the stack back through m_19096_; nothing is spent
        // here.
        pPlayer.m_6672_(pUsedHand);
        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pUsedHand));
    }

    @Override
    public void m_5929_(Level level, LivingEntity pLivingEntity, ItemStack stack, int ticks) {
        if (pLivingEntity instanceof Player pPlayer) {
            // With m_8105_ at 30, this holds only when ticks is 1 or less; at ticks = 10 the
            // difference is 20, and the method does nothing.
            if (this.m_8105_(stack) - ticks >= 29) {
                // nextInt(3) + 1 gives 1, 2 or 3 with equal odds, one for each bottle sound, and a
                // new Random is built on every call.
                int soundNum = new Random().nextInt(3) + 1;
                if (soundNum == 1)
                    level.m_6269_(null, pPlayer, ModSounds.BOTTLE1.get(), SoundSource.NEUTRAL, 0.8f, 1f);
                else if (soundNum == 2)
                    level.m_6269_(null, pPlayer, ModSounds.BOTTLE2.get(), SoundSource.NEUTRAL, 0.8f, 1f);
                else
                    level.m_6269_(null, pPlayer, ModSounds.BOTTLE3.get(), SoundSource.NEUTRAL, 0.8f, 1f);

                // Healing needs m_5776_ to be false and m_21223_ to be under m_21233_; the effect,
                // the heal sound and m_5810_ below run on both sides regardless.
                if (!level.m_5776_() && pPlayer.m_21223_() < pPlayer.m_21233_()) {
                    pPlayer.m_5634_(7);
                }
                pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 80));
                level.m_6269_(null, pPlayer, ModSounds.FAIRY_HEAL.get(), SoundSource.NEUTRAL, 1.2f, 1f);
                pPlayer.m_5810_();

                // Skipped when m_5776_ or m_7500_ is true, so in that case the stack is kept and
                // no f_42590_ item is given.
                if (!level.m_5776_() && !pPlayer.m_7500_()) {
                    stack.m_41774_(1);
                    ItemStack emptyBottle = new ItemStack(Items.f_42590_, 1);
                    // When m_36356_ returns false, the empty bottle goes to m_36176_ instead.
                    if (!pPlayer.m_36356_(emptyBottle)) {
                        pPlayer.m_36176_(emptyBottle, false);
                    }
                }

                // Ring parameters
                double x = pPlayer.m_20185_();
                // The ring is centred one block above the player's m_20186_.
                double y = pPlayer.m_20186_() + 1;
                double z = pPlayer.m_20189_();
                double radius = 0.5;

                for (int i = 0; i < 60; i++) {
                    // Since i / 30 runs from 0 to just under 2, the angle covers two full turns,
                    // and each of the 30 ring points is drawn twice; for example, i = 15 and i =
                    // 45 both land at π.
                    double angle = (i / 30D) * Math.PI * 2;
                    double px = Math.cos(angle) * radius;
                    double pz = Math.sin(angle) * radius;
                    ParticleHelper.spawnParticle(level, ParticleTypes.f_123784_, x + px, y, z + pz, 0, 0.5, 0);
                }
            }
        }
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Shared by the third-person pose and the first-person scale, so the arm is drawn at 1
            // on x and 0.8 on y and z in both views.
            private static final float ARM_ZSCALE = 0.8F;
            private static final float ARM_YSCALE = 0.8F;
            private static final HumanoidModel.ArmPose USE_FAIRY_BOTTLE_POSE = HumanoidModel.ArmPose.create("UseFairyBottle", false, (model, entity, arm) -> {
                // Use the current head X rotation to determine how far we should look down
                float desiredXRot = Mth.m_14036_(-model.f_102808_.f_104203_, -1.2F, 1.2F) - 10;
                float desiredYRot = model.f_102808_.f_104204_ - 0.31415927F; // subtract 1/10 PI

                // Use the Z axis relative to the head model part to ensure we rotate around the correct axis
                float zRadians = (float) Math.toRadians(-10);
                // And rotate the raw coordinates by this Z-axis rotation
                double v = Math.atan2(Math.sin(zRadians), Math.cos(zRadians));
                float xComp = -(float) v * desiredXRot;
                float yComp = (float) v * desiredYRot;

                // Now apply to the correct arm
                if (arm == HumanoidArm.RIGHT) {
                    model.f_102811_.f_104205_ = zRadians;
                    model.f_102811_.f_104203_ = xComp;
                    model.f_102811_.f_104204_ = yComp;
                    model.f_102811_.f_233553_ = 1.0F;
                    model.f_102811_.f_233554_ = ARM_YSCALE;
                    model.f_102811_.f_233555_ = ARM_ZSCALE;
                } else {
                    model.f_102812_.f_104205_ = -zRadians;
                    model.f_102812_.f_104203_ = xComp;
                    model.f_102812_.f_104204_ = yComp;
                    model.f_102812_.f_233553_ = 1.0F;
                    model.f_102812_.f_233554_ = ARM_YSCALE;
                    model.f_102812_.f_233555_ = ARM_ZSCALE;
                }
            });

            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                // The pose applies only while the entity is using this same hand, with m_21212_
                // above 0 and a non-empty stack; otherwise EMPTY keeps the default pose.
                if (!itemStack.m_41619_() && entityLiving.m_7655_() == hand && entityLiving.m_21212_() > 0)
                    return USE_FAIRY_BOTTLE_POSE;
                return HumanoidModel.ArmPose.EMPTY;
            }

            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                // direction is 1 or -1 and mirrors every offset and rotation below for the left
                // arm.
                int direction = arm == HumanoidArm.RIGHT ? 1 : -1;
                applyItemArmTransform(poseStack, arm);
                // The base offset is applied on every call, and returning true here still skips
                // the default transform for stacks that are not being used.
                if (player.m_21211_() != itemInHand)
                    return true;
                if (player.m_6117_()) {
                    // If m_41779_ gives 30, then m_21212_ = 20 with partialTick = 0.5 yields 30 -
                    // 20.5 = 9.5; the sine term shifts the height by at most 0.0038.
                    float timeLeft = itemInHand.m_41779_() - (player.m_21212_() - partialTick + 1.0F);
                    float sin = Mth.m_14031_((timeLeft - 0.1F) * 1.3F);
                    poseStack.m_85837_(direction * -0.4, sin * 0.0038F + 0.5, 0);
                    // Rotates 180 degrees and then 90, each sign-flipped for the left arm;
                    // PoseStack applies them in this order.
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(direction * 180));
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(direction * 90));
                    // The scale comes last, so it acts on the rotated frame and matches the ARM
                    // constants used by the third-person pose.
                    poseStack.m_85841_(1, ARM_YSCALE, ARM_ZSCALE);
                }
                return true;
            }

            private void applyItemArmTransform(PoseStack poseStack, HumanoidArm arm) {
                int i = arm == HumanoidArm.RIGHT ? 1 : -1;
                // The base offset is 0.56 sideways, signed by the arm, then -0.52 and -0.72 on the
                // other two axes.
                poseStack.m_252880_((float)i * 0.56F, -0.52F, -0.72F);
            }
        });
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // Both italic lines are added before the superclass lines, so they appear first.
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.fairybottle.tooltip1").m_130940_(ChatFormatting.ITALIC));
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.fairybottle.tooltip2").m_130940_(ChatFormatting.ITALIC));
        super.m_7373_(stack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    /**
     * Not an override; m_7626_ forwards here, so every stack shows the same red translated name.
     */
    public MutableComponent getName(ItemStack stack) {
        return Component.m_237115_("item.mastersword.fairybottle").m_130940_(ChatFormatting.RED);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return getName(stack);
    }
}
