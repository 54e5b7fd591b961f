/*
 * Defines the orange fairy bottle item. After enough use, it plays one of three random bottle
 * sounds and asks PetFairyEvents for an "orange" pet fairy. When m_5776_ and m_7500_ both return
 * false, it trades one bottle from the stack for an empty HYLIAN_BOTTLE and drops that bottle at
 * the player if m_36356_ refuses it. Geckolib keeps a looping idle animation running through one
 * controller and a per-instance cache. On the client it supplies a lazily created renderer, a
 * custom arm pose during use, and first-person hand transforms in which the swing branch wins over
 * the use branch.
 */
package net.elmeno.mastersword.item.custom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Random;
import java.util.function.Consumer;

import net.elmeno.mastersword.events.PetFairyEvents;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.client.HylianBottleOrangeFairyItemRenderer;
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

public class HylianBottleOrangeFairyItem extends HylianBottleFairyBaseItem implements GeoItem {
    /**
     * One cache per item instance, created with this item as the owner and returned as-is below.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public HylianBottleOrangeFairyItem(Block block, Item.Properties pProperties) {
        super(block, pProperties);
    }

    // Geckolib Animations
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // Only one controller is added, with a transition length of 0 and predicate deciding its
        // animation.
        controllerRegistrar.add(new AnimationController(this, "controller", 0, this::predicate));
    }

    // This method controls what animation needs to be played based on conditions
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        // The state is never inspected; the idle loop is set unconditionally and kept running by
        // CONTINUE.
        tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.fairy.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // This method to trigger the creation of a pet fairy once the use of a bottle of fairy has come to an end.
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int ticks) {
        if (entity instanceof Player player) {
            // Requires m_8105_(stack) minus ticks to be at least 29. For a value of 50, ticks of
            // 21 passes and 22 does not, leaving the stack, sound and fairy untouched.
            if (this.m_8105_(stack) - ticks >= 29) {
                // soundNum falls evenly on 1, 2 or 3, and the else branch covers 3.
                int soundNum = new Random().nextInt(3) + 1;
                if (soundNum == 1) {
                    level.m_6269_(null, player, ModSounds.BOTTLE1.get(), SoundSource.NEUTRAL, 0.8F, 1.0f);
                } else if (soundNum == 2) {
                    level.m_6269_(null, player, ModSounds.BOTTLE2.get(), SoundSource.NEUTRAL, 0.8F, 1.0f);
                } else {
                    level.m_6269_(null, player, ModSounds.BOTTLE3.get(), SoundSource.NEUTRAL, 0.8F, 1.0f);
                }

                // Runs before and outside the side and mode check, so it happens regardless of
                // m_5776_ and m_7500_.
                PetFairyEvents.createPetFairy(player, level, "orange");

                // Triggers the conversion from a bottle with fairy to an empty bottle.
                if (!level.m_5776_() && !player.m_7500_()) {
                    stack.m_41774_(1);

                    // The empty bottle is spawned as an ItemEntity at the player's three
                    // coordinates only when m_36356_ returns false.
                    if (!player.m_36356_(new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1))) {
                        level.m_7967_(new ItemEntity(level,
                                player.m_20185_(),
                                player.m_20186_(),
                                player.m_20189_(),
                                new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1)));
                    }
                }
                // Reached on every successful threshold pass, whether or not the stack was
                // changed.
                player.m_5810_();
            }
        }
    }

    // Renderizado
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Right arm values go to f_102811_ and left arm values to f_102812_. z is -10
            // converted to radians, about -0.1745, mirrored in sign for the left.
            private static final HumanoidModel.ArmPose USE_FAIRY_BOTTLE_POSE = HumanoidModel.ArmPose.create("UseFairyBottle", false, (model, entity, arm) -> {
                float oppositeClamped = Mth.m_14036_(-model.f_102808_.f_104203_, (-(float) 1.2), (float) 1.2);
                float zRot = (float) Math.toRadians(-10.0);
                float desiredXRot = oppositeClamped - 10;
                float desiredYRot = model.f_102808_.f_104204_ - 0.314159265f;

                // Because zRot is already within minus pi to pi, this returns the same -0.1745.
                // For example, a clamped value of 0.5 gives xRotFinal of 0.1745 times -9.5, about
                // -1.66.
                double desiredZRotRad = Math.atan2(Math.sin(zRot), Math.cos(zRot));
                float xRotFinal = -(float) desiredZRotRad * desiredXRot;
                float yRotFinal = (float) desiredZRotRad * desiredYRot;
                if (arm == HumanoidArm.RIGHT) {
                    model.f_102811_.f_104205_ = zRot;
                    model.f_102811_.f_104203_ = xRotFinal;
                    model.f_102811_.f_104204_ = yRotFinal;
                } else {
                    model.f_102812_.f_104205_ = -zRot;
                    model.f_102812_.f_104203_ = xRotFinal;
                    model.f_102812_.f_104204_ = yRotFinal;
                }
            });

            //our custom item renderer
            private HylianBottleOrangeFairyItemRenderer renderer;

            // Return the item renderer
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {

                // Created on first request and cached in the field, so later calls return the same
                // renderer.
                if (renderer == null)
                    renderer = new HylianBottleOrangeFairyItemRenderer();

                return renderer;
            }

            // Animation for the player
            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                if (!itemStack.m_41619_()) {

                    // Using m_6117_ with the matching hand from m_7655_ and m_21212_ above 0
                    // selects the custom pose; an empty stack or any other state yields ITEM.
                    if (entityLiving.m_6117_() && entityLiving.m_7655_() == hand && entityLiving.m_21212_() > 0) {
                        return USE_FAIRY_BOTTLE_POSE;
                    }
                }

                return HumanoidModel.ArmPose.ITEM;
            }

            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {

                // Sign multiplier that mirrors offsets and turns between the two arms.
                int i = arm == HumanoidArm.RIGHT ? 1 : -1;
                this.applyItemArmTransform(poseStack, arm);

                // Swing is checked first, so it overrides the use pose, and each of the three
                // turns is scaled by f7.
                if (swingProcess > 0.0F) {
                    float f6 = Mth.m_14116_(swingProcess);
                    float f7 = Mth.m_14031_(f6 * (float) Math.PI * 1);

                    poseStack.m_252781_(Axis.f_252436_.m_252977_(f7 * 20.0F));
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-f7 * 20.0F));
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(f7 * 80.0F));
                    return true;
                } else if (player.m_6117_() && player.m_21211_() == itemInHand) {
                    // With m_41779_ at 24, m_21212_ at 10 and partialTick at 0, f12 is 24 minus
                    // 11, which is 13, and then feeds f14 through a factor of 1.3.
                    float f12 = itemInHand.m_41779_() - ((player.m_21212_() - partialTick) + 1.0F);
                    float f13 = 1.3F;
                    float f14 = Mth.m_14031_((f12 - 0.1F) * f13);

                    // Shifts by -0.4 times i sideways and by just over or under 0.5 upward, since
                    // f14 is scaled by only 0.0038.
                    poseStack.m_85837_(i * -0.4, 0.5 + (f14 * 0.0038F), 0.0);
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(i * 180));
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(i * 90));
                    poseStack.m_85841_(1, 0.8F, 0.8F);

                    return true;
                }

                // Still returns true when only the base arm offset was applied.
                return true;
            }

            private void applyItemArmTransform(PoseStack poseStack, HumanoidArm arm) {
                int i = arm == HumanoidArm.RIGHT ? 1 : -1;
                // Same base offset for both arms apart from the sign of the sideways 0.56.
                poseStack.m_252880_((float) i * 0.56F, -0.52F, -0.72F);
            }
        });
    }
}
