/*
 * Defines a bottled "lime" fairy item that, once m_5929_ finds at least 29 between m_8105_ and the
 * remaining ticks, plays a random bottle sound, asks PetFairyEvents for a lime pet fairy and
 * returns an empty Hylian bottle. GeckoLib keeps one controller looping an idle clip, with state
 * held in a per-item cache. On the client, an extension object lazily builds the renderer,
 * switches to a custom arm pose while this stack is in use, and positions the item in first person
 * for the swing, the use and the resting cases.
 */
package net.elmeno.mastersword.item.custom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Random;
import java.util.function.Consumer;

import net.elmeno.mastersword.events.PetFairyEvents;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.client.HylianBottleLimeFairyItemRenderer;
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

public class HylianBottleLimeFairyItem extends HylianBottleFairyBaseItem implements GeoItem {
    /**
     * Created once per item from this instance; getAnimatableInstanceCache hands the same object
     * to GeckoLib on every call.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public HylianBottleLimeFairyItem(Block block, Properties pProperties) {
        super(block, pProperties);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // Transition length 0, so the clip is applied with no blend; predicate supplies it each
        // tick.
        controllerRegistrar.add(new AnimationController(this, "controller", 0, this::predicate));
    }

    /**
     * Always the same looping idle clip and always CONTINUE, whatever the state holds.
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
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int ticks) {
        // Non-players are ignored; for example, if m_8105_ gives 40, ticks of 11 or less pass the
        // 29 threshold.
        if(entity instanceof Player player && (this.m_8105_(stack) - ticks) >= 29){
            // A fresh Random per call gives 1, 2 or 3 with equal chance, choosing among BOTTLE1,
            // BOTTLE2 and BOTTLE3.
            int soundNum = new Random().nextInt(3) + 1;
            if (soundNum == 1) { level.m_6269_(null, player, ModSounds.BOTTLE1.get(), SoundSource.NEUTRAL, 0.8f, 1.0f); }
            else if (soundNum == 2) { level.m_6269_(null, player, ModSounds.BOTTLE2.get() , SoundSource.NEUTRAL, 0.8f, 1.0f); }
            else { level.m_6269_(null, player, ModSounds.BOTTLE3.get(), SoundSource.NEUTRAL, 0.8f, 1.0f); }
            // Runs before and apart from the m_5776_ guard, so it is not limited by that check.
            PetFairyEvents.createPetFairy(player, level,"lime");

            // Stack use and the bottle return are skipped when either m_5776_ or the player's
            // m_7500_ is true.
            if (!level.m_5776_() && !player.m_7500_()) {
                stack.m_41774_(1);
                // When m_36356_ refuses the empty bottle, an ItemEntity with it is spawned at the
                // player's position values.
                if (!player.m_36356_(new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1))) {
                    level.m_7967_(new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1)));
                }
            }
            // Called after the stack handling on every path that passed the threshold.
            player.m_5810_();
        }
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {

            private static final HumanoidModel.ArmPose USE_FAIRY_BOTTLE_POSE = HumanoidModel.ArmPose.create("UseFairyBottle", false, (model, entity, arm) -> {
                // Points the using arm along the head's pitch and yaw, tilted by a fixed z angle.
                float desiredXRot = Mth.m_14036_(-model.f_102808_.f_104203_, -1.2f, 1.2f) - 10;
                float desiredYRot = model.f_102808_.f_104204_ - (float) Math.PI/10;
                float zRadians = (float) Math.toRadians(-10);

                // The atan2 round trip returns zRadians unchanged (about -0.1745), so xComp is
                // about 0.1745 × desiredXRot and yComp about -0.1745 × desiredYRot.
                double angle = Math.atan2(Math.sin(zRadians), Math.cos(zRadians));
                // With head pitch 0.5, the bounded value is -0.5, desiredXRot is -10.5 and xComp ≈
                // -1.83.
                float xComp = (float) -angle * desiredXRot;
                float yComp = (float) angle * desiredYRot;

                if(arm == HumanoidArm.RIGHT){
                    model.f_102811_.f_104205_ = zRadians;

                    model.f_102811_.f_104203_ = xComp;
                    model.f_102811_.f_104204_ = yComp;
                } else {
                    // Negated so the left arm tilts as a mirror of the right.
                    model.f_102812_.f_104205_ = -zRadians;

                    model.f_102812_.f_104203_ = xComp;
                    model.f_102812_.f_104204_ = yComp;
                }
            });

            private HylianBottleLimeFairyItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Lazily created the first time it is asked for, then shared by later calls on
                // this extension.
                if(renderer == null)
                    renderer = new HylianBottleLimeFairyItemRenderer();

                return renderer;
            }

            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                // Every condition must hold for the custom pose: m_41619_ false, m_6117_ true,
                // m_7655_ equal to this hand, m_21212_ positive; otherwise ITEM.
                if (!itemStack.m_41619_() && entityLiving.m_6117_() && entityLiving.m_7655_() == hand && entityLiving.m_21212_() > 0) {
                    return USE_FAIRY_BOTTLE_POSE;
                }
                return HumanoidModel.ArmPose.ITEM;
            }

            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                int direction = (arm == HumanoidArm.RIGHT) ? 1 : -1;
                // Sets the base position before any branch; x is 0.56 for the right arm and -0.56
                // for the left.
                this.applyItemArmTransform(poseStack, arm);

                if(swingProcess > 0f){
                    // This is for the 'punch' animation.
                    float swingSin = Mth.m_14031_(Mth.m_14116_(swingProcess) * (float) Math.PI);
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(swingSin * 20f));
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-swingSin * 20f));
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(swingSin * 80f));

                    return true;
                } else if(player.m_6117_() && player.m_21211_() == itemInHand){
                    // With m_41779_ at 20, m_21212_ at 15 and partialTick 0, timeLeft is 20 - 16 =
                    // 4, and the sine argument is (4 - 0.1) × 1.3 ≈ 5.07.
                    float timeLeft = itemInHand.m_41779_() - (player.m_21212_() - partialTick + 1f);

                    float sin = Mth.m_14031_((timeLeft - 0.1f) * 1.3f);
                    poseStack.m_85837_(direction * -0.4d, (sin * 0.0038f) + 0.5d, 0);
                    // The 180 and 90 degree turns take direction's sign, so the left hand gets the
                    // mirrored orientation.
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(direction * 180));
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(direction * 90));
                    // Scales y and z to 0.8 and leaves x at full size.
                    poseStack.m_85841_(1.0f, 0.8f, 0.8f);

                    return true;
                }

                // Reached when idle; only the base offset is applied, and like the other branches
                // it returns true.
                return true;
            }

            private void applyItemArmTransform(PoseStack pPoseStack, HumanoidArm pHand) {
                int i = pHand == HumanoidArm.RIGHT ? 1 : -1;
                pPoseStack.m_252880_(i * 0.56F, -0.52F, -0.72F);
            }
        });
    }
}
