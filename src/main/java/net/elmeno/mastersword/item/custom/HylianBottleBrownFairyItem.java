/*
 * Gives a GeckoLib-animated bottle item a looping idle animation and use behaviour tied to the
 * "brown" fairy. A use held long enough makes m_5929_ play one of three bottle sounds and call
 * PetFairyEvents.createPetFairy with "brown". Only past the m_5776_ and m_7500_ checks does it
 * update the stack and give back a HYLIAN_BOTTLE. The logic matches the black bottle item except
 * for that string and the renderer class. On the client, one anonymous IClientItemExtensions
 * supplies the renderer, an arm pose keyed to the item being used, and first-person transforms
 * that start from a fixed hand offset.
 */
package net.elmeno.mastersword.item.custom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Random;
import java.util.function.Consumer;

import net.elmeno.mastersword.events.PetFairyEvents;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.client.HylianBottleBrownFairyItemRenderer;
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

public class HylianBottleBrownFairyItem extends HylianBottleFairyBaseItem implements GeoItem {
    /**
     * Made once per item object and handed back unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public HylianBottleBrownFairyItem(Block block, Item.Properties pProperties) {
        super(block, pProperties);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.fairy.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int ticks) {
        if ((entity instanceof Player player)) {
            // Fires when m_8105_(stack) minus ticks is 29 or more; non-Player entities are ignored
            // entirely.
            if ((m_8105_(stack) - ticks) >= 29) {

                // A new Random per call; the three sounds share the same 0.8F and 1.0F arguments
                // and differ only in which sound is picked.
                int soundNum = new Random().nextInt(3) + 1;

                if (soundNum == 1) {
                    level.m_6269_(null, player, ModSounds.BOTTLE1.get(), SoundSource.NEUTRAL, 0.8F, 1.0F);
                } else if (soundNum == 2) {
                    level.m_6269_(null, player, ModSounds.BOTTLE2.get(), SoundSource.NEUTRAL, 0.8F, 1.0F);
                } else {
                    level.m_6269_(null, player, ModSounds.BOTTLE3.get(), SoundSource.NEUTRAL, 0.8F, 1.0F);
                }

                // Unlike the stack update below, this runs regardless of m_5776_ and m_7500_.
                PetFairyEvents.createPetFairy(player, level, "brown");

                if (!level.m_5776_() && !player.m_7500_()) {
                    stack.m_41774_(1);
                    // The returned bottle is a new one-item stack; if m_36356_ rejects it, an
                    // identical new stack lands at the player's coordinates as an ItemEntity.
                    if (!player.m_36356_(new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1))) {
                        level.m_7967_(new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1)));
                    }
                }

                // Called last, on every path past the use-duration check.
                player.m_5810_();
            }
        }
    }

    // Client-Side
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private static final HumanoidModel.ArmPose USE_FAIRY_BOTTLE_POSE = HumanoidModel.ArmPose.create(
                    "UseFairyBottle",
                    false,
                    (model, entity, arm) -> {
                        float desiredXRot = Mth.m_14036_(-model.f_102808_.f_104203_, -1.2f, 1.2f) - 10.0F;
                        float desiredYRot = model.f_102808_.f_104204_ - 0.31415927F;
                        float zRadians = (float) Math.toRadians(-10.0);
                        double angle = Math.atan2(Math.sin(zRadians), Math.cos(zRadians));
                        // angle equals zRadians (about -0.1745), so xComp is desiredXRot × 0.1745
                        // and yComp is desiredYRot × -0.1745; a desiredXRot of -10 gives xComp ≈
                        // -1.745.
                        float xComp = -(float) angle * desiredXRot;
                        float yComp = (float) angle * desiredYRot;
                        // Only the chosen arm's part is written here; the part for the other arm
                        // keeps whatever values this lambda found.
                        if (arm == HumanoidArm.RIGHT) {
                            model.f_102811_.f_104205_ = zRadians;
                            model.f_102811_.f_104203_ = xComp;
                            model.f_102811_.f_104204_ = yComp;
                        } else {
                            model.f_102812_.f_104205_ = -zRadians;
                            model.f_102812_.f_104203_ = xComp;
                            model.f_102812_.f_104204_ = yComp;
                        }
                    });
            private HylianBottleBrownFairyItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is created lazily on first use, and this one instance serves each
                // later call on this extensions object.
                if (this.renderer == null)
                    this.renderer = new HylianBottleBrownFairyItemRenderer();

                return this.renderer;
            }

            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                // An m_41619_ stack never gets the custom pose; it returns ITEM before the use
                // checks run.
                if (itemStack.m_41619_())
                    return HumanoidModel.ArmPose.ITEM;

                // We return our new ArmPose here.
                if (entityLiving.m_6117_() && entityLiving.m_7655_() == hand && entityLiving.m_21212_() > 0)
                    return USE_FAIRY_BOTTLE_POSE;

                return HumanoidModel.ArmPose.ITEM;
            }

            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                HumanoidArm humanoidarm = arm;
                // Sign for the side: right gives 1, left -1, flipping the x offsets and both
                // use-pose rotations.
                int i = humanoidarm == HumanoidArm.RIGHT ? 1 : -1;

                this.applyItemArmTransform(poseStack, humanoidarm);

                // A positive swingProcess takes priority: the swing rotations apply and the method
                // returns without reaching the use pose.
                if (swingProcess > 0.0F) {
                    float f = Mth.m_14031_(Mth.m_14116_(swingProcess) * (float) Math.PI);
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(f * 20.0F));
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-f * 20.0F));
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(f * 80.0F));
                    return true;
                } else {
                    if (player.m_6117_()) {
                        if (player.m_21211_() == itemInHand) {
                            // f grows with partialTick and shrinks as m_21212_ grows; m_41779_ 32,
                            // m_21212_ 20 and partialTick 0.5 give 11.5.
                            float f = itemInHand.m_41779_() - ((float) player.m_21212_() - partialTick + 1.0F);
                            float j = Mth.m_14031_((f - 0.1F) * 1.3F);

                            // For the right hand this translates by (-0.4, 0.5 + 0.0038·j, 0) and
                            // rotates 180 then 90 degrees; the left hand gets +0.4 with -180 and
                            // -90, and both are then scaled to 0.8 on y and z.
                            poseStack.m_85837_(i * -0.4D, j * 0.0038F + 0.5D, 0.0D);
                            poseStack.m_252781_(Axis.f_252529_.m_252977_(i * 180));
                            poseStack.m_252781_(Axis.f_252436_.m_252977_(i * 90));
                            poseStack.m_85841_(1f, 0.8f, 0.8f);
                            return true;
                        }
                    }
                }

                // Also true when not swinging and the held stack is not the one in use, leaving
                // just the base offset.
                return true;
            }

            private void applyItemArmTransform(PoseStack poseStack, HumanoidArm arm) {
                int i = arm == HumanoidArm.RIGHT ? 1 : -1;
                // Base offset: 0.56 toward the arm's own side, -0.52 on y and -0.72 on z.
                poseStack.m_252880_((float)i * 0.56F, -0.52F, -0.72F);
            }
        });
    }
}
