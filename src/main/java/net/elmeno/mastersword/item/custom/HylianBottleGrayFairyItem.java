/*
 * A GeckoLib-animated bottled-fairy item that releases a "gray" pet fairy through PetFairyEvents.
 * Release happens once m_8105_(stack) minus ticks reaches 29, with a random bottle sound and,
 * under two checks, an empty Hylian bottle returned. One controller loops the idle animation from
 * the cache field. On the client, an extension builds the gray renderer lazily, supplies a custom
 * arm pose while the bottle is in use, and places the bottle in first person. This class does not
 * override the name or tooltip, so those come from HylianBottleFairyBaseItem.
 */
package net.elmeno.mastersword.item.custom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Random;
import java.util.function.Consumer;

import net.elmeno.mastersword.events.PetFairyEvents;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.client.HylianBottleGrayFairyItemRenderer;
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

public class HylianBottleGrayFairyItem extends HylianBottleFairyBaseItem implements GeoItem {

    /**
     * This holds GeckoLib's animation state for this item object, and getAnimatableInstanceCache
     * returns it.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public HylianBottleGrayFairyItem(Block block, Properties pProperties) {
        super(block, pProperties);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // The controller has a transition time of 0, so the idle loop starts with no blend.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    /**
     * Every call sets the looping idle animation and returns CONTINUE, so no other state is ever
     * reached.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.fairy.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int ticks) {
        if (livingEntity instanceof Player player) {
            // The threshold is 29. For instance, if m_8105_ gives 40 and ticks is 11, the
            // difference is 29 and the release runs.
            if (this.m_8105_(stack) - ticks >= 29) {
                // The values are 1 to 3 with equal chance, and 3 goes to the else branch, which
                // plays BOTTLE3.
                int soundNum = new Random().nextInt(3) + 1;
                if (soundNum == 1) {
                    level.m_6269_(null, player, ModSounds.BOTTLE1.get(), SoundSource.NEUTRAL, 0.8F, 1F);
                } else if (soundNum == 2) {
                    level.m_6269_(null, player, ModSounds.BOTTLE2.get(), SoundSource.NEUTRAL, 0.8F, 1F);
                } else {
                    level.m_6269_(null, player, ModSounds.BOTTLE3.get(), SoundSource.NEUTRAL, 0.8F, 1F);
                }
                // The "gray" argument selects the fairy type; apart from the renderer, it is the
                // only thing that varies in this release path.
                PetFairyEvents.createPetFairy(player, level, "gray");
                // Only when m_5776_ and m_7500_ are both false does the stack get m_41774_(1) and
                // a bottle come back; the fairy is created either way.
                if (!level.m_5776_() && !player.m_7500_()) {
                    stack.m_41774_(1);
                    // A false result from m_36356_ makes a new HYLIAN_BOTTLE drop as an ItemEntity
                    // at the player's coordinates.
                    if (!player.m_36356_(new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1))) {
                        level.m_7967_(new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1)));
                    }
                }
                // This runs after each trigger no matter how the branch above went.
                player.m_5810_();
            }
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // The lambda re-derives the arm angles from f_102808_ on each application, so the pose
            // follows that part's current rotation.
            private static final HumanoidModel.ArmPose USE_FAIRY_BOTTLE_POSE = HumanoidModel.ArmPose.create(
                    "UseFairyBottle", false,
                    (HumanoidModel<?> model, LivingEntity entity, HumanoidArm arm) -> {
                        float rotationX = Mth.m_14036_(-model.f_102808_.f_104203_, -1.2F, 1.2F) - 10.0F;
                        float rotationY = model.f_102808_.f_104204_ - 0.31415927F;

                        // The int -10 is converted to about -0.1745 radians, which is already
                        // inside (-π, π], so the atan2 normalisation leaves it as it is.
                        float angle = (float) java.lang.Math.toRadians((angle = -10));
                        angle = (float) java.lang.Math.atan2(java.lang.Math.sin(angle), java.lang.Math.cos(angle));

                        // For example, a rotationY of 0.5 gives rotationX2 ≈ -0.1745 × 0.5 ≈
                        // -0.087.
                        float rotationZ = -(float) angle * rotationX;
                        float rotationX2 = (float) angle * rotationY;

                        // The right arm (f_102811_) tilts -10° and the left (f_102812_) tilts
                        // +10°, and both get the same two derived angles.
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

            // The renderer is null until the first getCustomRenderer call, then created once and
            // reused.
            private HylianBottleGrayFairyItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (this.renderer == null)
                    this.renderer = new HylianBottleGrayFairyItemRenderer();
                return this.renderer;
            }

            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                // All four checks must hold: m_41619_ false, m_6117_ true, m_7655_ equal to this
                // hand, and m_21212_ above zero. Otherwise the ITEM pose is used.
                if (!itemStack.m_41619_() && entityLiving.m_6117_() && entityLiving.m_7655_() == hand) {
                    if (entityLiving.m_21212_() > 0) {
                        return USE_FAIRY_BOTTLE_POSE;
                    }
                }
                return HumanoidModel.ArmPose.ITEM;
            }

            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                // The sign of i mirrors the offsets and rotations between the two arms.
                int i = arm == HumanoidArm.RIGHT ? 1 : -1;

                float f1;
                this.applyItemArmTransform(poseStack, arm);
                // A swing overrides the use motion: f1 comes from m_14031_ of
                // m_14116_(swingProcess) × π and drives rotations of 20, -20 and 80 times f1.
                if (swingProcess > 0.0F) {
                    f1 = Mth.m_14031_(Mth.m_14116_(swingProcess) * (float) Math.PI);
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(f1 * 20.0F));
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-f1 * 20.0F));
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(f1 * 80.0F));
                    return true;
                }

                if (player.m_6117_() && player.m_21211_() == itemInHand) {
                    // count rises as m_21212_ falls. With 32, 10 and partialTick 0 it is 32 - 11 =
                    // 21, so f1 = m_14031_(20.9 × 1.3).
                    float count = itemInHand.m_41779_() - (player.m_21212_() - partialTick + 1.0F);
                    f1 = Mth.m_14031_((count - 0.1F) * 1.3F);
                    poseStack.m_85837_((double) ((float) i * -0.4D), f1 * 0.0038f + 0.5D, 0.0D);

                    // The turns apply after the translation, about the moved origin, and the scale
                    // then reduces the y and z axes to 0.8.
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(i * 180));
                    poseStack.m_252781_(Axis.f_252436_.m_252977_((float) i * 90));

                    poseStack.m_85841_(1F, 0.8F, 0.8F);

                    return true;
                }
                // If neither branch runs, the result is still true, and only the base offset has
                // been applied.
                return true;
            }


            // The base offset is ±0.56 in x, depending on the arm, with -0.52 and -0.72 applied to
            // both arms.
            private void applyItemArmTransform(PoseStack poseStack, HumanoidArm arm) {
                int i = arm == HumanoidArm.RIGHT ? 1 : -1;
                poseStack.m_252880_((float) i * 0.56F, -0.52F, -0.72F);
            }
        });
    }


}
