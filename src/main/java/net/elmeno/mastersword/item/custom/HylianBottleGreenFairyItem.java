/*
 * A GeckoLib-animated bottled fairy item that acts once its use has run long enough. At that point
 * it plays one of three bottle sounds and calls PetFairyEvents.createPetFairy with "green". When
 * level.m_5776_() and player.m_7500_() are both false, it also swaps one stack item for an empty
 * HYLIAN_BOTTLE. Its single animation controller loops one idle clip whatever the item's state.
 * The client extension builds its renderer lazily, sets a custom arm pose while the item is used
 * in that hand, and applies first-person transforms for swinging and using.
 */
package net.elmeno.mastersword.item.custom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Random;
import java.util.function.Consumer;

import net.elmeno.mastersword.events.PetFairyEvents;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.client.HylianBottleGreenFairyItemRenderer;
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

public class HylianBottleGreenFairyItem extends HylianBottleFairyBaseItem implements GeoItem {

    /**
     * Built once from this item and handed back unchanged by getAnimatableInstanceCache, so
     * GeckoLib always works with the same cache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public HylianBottleGreenFairyItem(Block block, Item.Properties pProperties) {
        super(block, pProperties);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller named "controller" with a transition length of 0, so the clip chosen by
        // predicate starts without blending.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    /**
     * Installs the same looping idle clip on every call and returns CONTINUE, so the animation
     * never stops or switches.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.fairy.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void m_5929_(Level level, LivingEntity pLivingEntity, ItemStack pStack, int pRemainingUseDuration) {
        if (pLivingEntity instanceof Player player) {
            // Acts only once m_8105_(pStack) minus pRemainingUseDuration reaches 29; m_8105_ is
            // inherited here, so the tick this happens on depends on the value the parent class
            // returns.
            if (m_8105_(pStack) - pRemainingUseDuration >= 29) {
                Random random = new Random();
                // nextInt(3) yields 0 to 2, so number is 1, 2 or 3 and each bottle sound has a
                // one-in-three chance; a fresh Random is created on every passing call.
                int number = random.nextInt(3)+1;

                if (number == 1){
                    level.m_6269_(null,player, ModSounds.BOTTLE1.get(), SoundSource.NEUTRAL, 0.8F, 1);
                } else if (number == 2) {
                    level.m_6269_(null,player, ModSounds.BOTTLE2.get(), SoundSource.NEUTRAL, 0.8F, 1);
                } else {
                    level.m_6269_(null,player, ModSounds.BOTTLE3.get(), SoundSource.NEUTRAL, 0.8F, 1);
                }

                // Called unconditionally and before the stack checks, so the fairy is requested
                // even when the bottle below is not consumed.
                PetFairyEvents.createPetFairy(player, level, "green");

                // The stack shrinks and the empty bottle is handed out only when level.m_5776_()
                // and player.m_7500_() are both false; otherwise the item count stays as it was.
                if (!level.m_5776_() && !player.m_7500_()) {
                    pStack.m_41774_(1);
                    // A false result from m_36356_ means the bottle could not be added, so it is
                    // spawned as an ItemEntity at the player's coordinates instead, giving one
                    // empty bottle either way.
                    if (!player.m_36356_(new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1))) {
                        // Player doesn't have room, drop item at player's location
                        level.m_7967_(new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1)));
                    }
                }

                // Runs after the stack handling, on every call that passes the threshold, whether
                // or not the stack was shrunk.
                player.m_5810_();
            }
        }
    }
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {

            // The lambda derives the holding arm's angles from the f_102808_ part's f_104203_ and
            // f_104204_ values and changes only the arm passed in.
            private static final HumanoidModel.ArmPose USE_FAIRY_BOTTLE_POSE = HumanoidModel.ArmPose.create(
                    "UseFairyBottle",
                    false,
                    (model, entity, arm) -> {
                        // The negated f_104203_ is clamped to [-1.2, 1.2] before 10.0 is
                        // subtracted, so p always lies between -11.2 and -8.8.
                        float f = Mth.m_14036_(- model.f_102808_.f_104203_, -1.2F, 1.2F);

                        float p = f - 10.0F;
                        float roll = model.f_102808_.f_104204_ - 0.31415927F;

                        // Normalize the -10 degree angle into the [-pi, pi] range
                        float radians = (float) Math.toRadians(-10.0);
                        // -10 degrees already lies within [-pi, pi], so atan2 returns about
                        // -0.1745 unchanged. With f = 0, p = -10 and realp = 0.1745 * -10 =
                        // -1.745; realroll is roll times -0.1745.
                        double angleRadian = Math.atan2(Math.sin(radians), Math.cos(radians));
                        float realp = -(float)angleRadian * p;
                        float realroll = (float)angleRadian * roll;

                        // The right arm uses f_102811_ with f_104205_ at -10 degrees, the left
                        // uses f_102812_ at +10 degrees; both get the same realp and realroll.
                        if (arm == HumanoidArm.RIGHT){
                            model.f_102811_.f_104205_ = (float) Math.toRadians(-10);
                            model.f_102811_.f_104203_ = realp;
                            model.f_102811_.f_104204_ = realroll;
                        } else {
                            model.f_102812_.f_104205_ = (float) Math.toRadians(10);
                            model.f_102812_.f_104203_ = realp;
                            model.f_102812_.f_104204_ = realroll;
                        }
                    }
            );

            // Null until the first getCustomRenderer call, which creates it; later calls reuse
            // that one instance.
            private HylianBottleGreenFairyItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null)
                    renderer = new HylianBottleGreenFairyItemRenderer();

                return renderer;
            }

            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                if (itemStack.m_41619_())
                    return HumanoidModel.ArmPose.ITEM;

                // The custom pose needs all three conditions: the entity is in the m_6117_ state,
                // m_7655_ names the hand being posed, and m_21212_ is above zero; otherwise the
                // plain ITEM pose applies.
                if (entityLiving.m_6117_() && entityLiving.m_7655_() == hand && entityLiving.m_21212_() > 0)
                    return USE_FAIRY_BOTTLE_POSE;

                return HumanoidModel.ArmPose.ITEM;
            }

            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                // armMode is 1 for the right arm and -1 for the left, flipping the x offset and
                // the use rotations so the two hands mirror each other.
                final int armMode = arm == HumanoidArm.RIGHT ? 1 : -1;
                // The base offset of (±0.56, -0.52, -0.72) is pushed before either branch, so both
                // the swing and the use transforms build on it.
                applyItemArmTransform(poseStack, arm);

                // A swing in progress takes priority, and the use transform is skipped for that
                // frame.
                if (swingProcess > 0) {
                    // f12 is swingProcess passed through Mth.m_14116_ and then Mth.m_14031_; the
                    // three rotations scale it by 20, -20 and 80.
                    float f12 = Mth.m_14031_(Mth.m_14116_(swingProcess) * (float) Math.PI);
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(f12 * 20));
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-f12 * 20));
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(f12 * 80));
                    return true;
                }

                // The == compares stack objects by identity, so the use transform applies only
                // when the rendered stack is the very object returned by m_21211_.
                if (player.m_6117_() && player.m_21211_() == itemInHand) {
                    // Subtracting partialTick makes timeLeft change smoothly between ticks rather
                    // than in whole steps.
                    float timeLeft = itemInHand.m_41779_() - (player.m_21212_() - partialTick + 1.0f);

                    // transform for holding
                    float f = timeLeft - 0.1f;
                    float f1 = Mth.m_14031_(f * 1.3f);

                    // The x offset is -0.4 on the right and 0.4 on the left; the y offset is 0.5
                    // plus f1 scaled by only 0.0038.
                    poseStack.m_85837_((double) (armMode * -0.4), 0.0 + f1 * 0.0038f + 0.5f, 0);
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(armMode * 180));
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(armMode * 90));

                    // Applied after the rotations, so the 0.8 factors act on the rotated y and z
                    // axes while x stays at full size.
                    poseStack.m_85841_(1.0f, 0.8f, 0.8f);
                    return true;
                }

                // Every path returns true, whether a swing transform, a use transform or only the
                // base offset was applied.
                return true;
            }

            private void applyItemArmTransform(PoseStack poseStack, HumanoidArm arm) {
                final int i = arm == HumanoidArm.RIGHT ? 1 : -1;
                poseStack.m_252880_(i * 0.56F, -0.52F, -0.72F);
            }
        });
    }
}
