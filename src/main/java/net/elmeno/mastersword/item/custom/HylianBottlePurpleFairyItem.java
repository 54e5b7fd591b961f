/*
 * Defines a bottled-fairy item. When use ends after a long enough hold, it plays one of three
 * bottle sounds, spawns a "purple" pet fairy through PetFairyEvents and gives back an empty Hylian
 * bottle. GeckoLib animates it through one controller that loops the fairy idle animation, and the
 * cache field holds that state. On the client, initializeClient supplies a lazily built renderer,
 * an arm pose for use, and a first-person hand transform that handles swings and the use hold
 * separately.
 */
package net.elmeno.mastersword.item.custom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Random;
import java.util.function.Consumer;

import net.elmeno.mastersword.events.PetFairyEvents;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.client.HylianBottlePurpleFairyItemRenderer;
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

public class HylianBottlePurpleFairyItem extends HylianBottleFairyBaseItem implements GeoItem {

    /**
     * Built once per item from this and returned unchanged by getAnimatableInstanceCache, so
     * GeckoLib finds this item's animation state in one place.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public HylianBottlePurpleFairyItem(Block block, Item.Properties pProperties) {
        super(block, pProperties);
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // The transition length of 0 starts the idle animation without blending, and predicate is
        // asked for the animation on each evaluation.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0,this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        // The same looping idle is set on every call and CONTINUE is returned, so the controller
        // never stops or switches.
        tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.fairy.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Only Player users do anything. The hold is m_8105_(stack) minus ticks: if m_8105_ gives 100
     * and ticks is 75, that is 25 and nothing happens, while ticks of 60 gives 40 and the fairy is
     * released.
     */
    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int ticks) {
        if (entity instanceof Player player) {
            // Only release the fairy once the bottle has been held for at least 29 ticks
            int useDuration = m_8105_(stack) - ticks;
            if (useDuration >= 29) {
                // nextInt(3) gives 0 to 2, so soundNum is 1, 2 or 3, picking BOTTLE1, BOTTLE2 or
                // BOTTLE3 with equal chance.
                int soundNum = new Random().nextInt(3) + 1;
                if (soundNum == 1) {
                    level.m_6269_(null, player, ModSounds.BOTTLE1.get(), SoundSource.NEUTRAL, 0.8f, 1f);
                }else if (soundNum == 2) {
                    level.m_6269_(null, player, ModSounds.BOTTLE2.get(), SoundSource.NEUTRAL, 0.8f, 1f);
                }else{
                    level.m_6269_(null, player, ModSounds.BOTTLE3.get(), SoundSource.NEUTRAL, 0.8f, 1f);
                }
                // The sound and fairy creation sit outside the m_5776_ check below, so they run on
                // whichever side calls this method.
                PetFairyEvents.createPetFairy(player, level, "purple");

                // The stack changes only when level.m_5776_() and player.m_7500_() are both false;
                // otherwise the filled bottle keeps its count and no empty one is given.
                if (!level.m_5776_() && !player.m_7500_()) {
                    stack.m_41774_(1);

                    // If m_36356_ returns false for a fresh one-count HYLIAN_BOTTLE stack, a
                    // separate new stack is dropped as an ItemEntity at the player's m_20185_,
                    // m_20186_ and m_20189_ coordinates.
                    if (!player.m_36356_(new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1))) {
                        level.m_7967_(new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1)));
                    }
                }

                // Runs after every release that passed the hold check, whether or not the stack
                // was changed.
                player.m_5810_();
            }
        }
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Static, so the pose and its lambda are built once and shared. With f_104203_ and
            // f_104204_ of model.f_102808_ at 0, desiredXRot is -10 and desiredYRot is
            // -0.31415927.
            public static final HumanoidModel.ArmPose USE_FAIRY_BOTTLE_POSE =
                    HumanoidModel.ArmPose.create("UseFairyBottle", false, (model, entity, arm) -> {
                        float desiredXRot = Mth.m_14036_(-model.f_102808_.f_104203_, -1.2f, 1.2f) - 10;
                        float desiredYRot = model.f_102808_.f_104204_ - 0.31415927f;
                        float zRadians = (float)Math.toRadians(-10);
                        // atan2 of an angle's sine and cosine returns the angle for values in
                        // (-pi, pi], so zAngle equals zRadians, about -0.1745.
                        double zAngle = Math.atan2(Math.sin(zRadians), Math.cos(zRadians));
                        // Continuing the example, xComp is 0.1745 * -10, about -1.745, and yComp
                        // is -0.1745 * -0.31415927, about 0.0548.
                        float xComp = (float)-zAngle * desiredXRot;
                        float yComp = (float)zAngle * desiredYRot;
                        // Both arms get the same x and y angles, and only z is mirrored between
                        // f_102811_ and f_102812_.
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

            private HylianBottlePurpleFairyItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Created on first request, then reused by this extension instance.
                if (renderer == null) {
                    renderer = new HylianBottlePurpleFairyItemRenderer();
                }
                return renderer;
            }

            @Override
            public HumanoidModel.@org.jetbrains.annotations.Nullable ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                // The custom pose needs a stack that m_41619_ reports as not empty, m_6117_ true,
                // m_7655_ equal to this hand and m_21212_ above 0. Every other case, including the
                // other hand, gets ArmPose.ITEM.
                if (!itemStack.m_41619_() && entityLiving.m_6117_()) {
                    if (entityLiving.m_7655_() == hand && entityLiving.m_21212_() > 0) {
                        return USE_FAIRY_BOTTLE_POSE;
                    }
                }
                return HumanoidModel.ArmPose.ITEM;
            }

            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                int dir = arm == HumanoidArm.RIGHT ? 1 : -1;
                // The base offset comes first, so both the swing and the use transforms start from
                // it.
                applyItemArmTransform(poseStack, arm);
                // A swing wins: its three rotations are applied and the method returns before the
                // use branch. Every path returns true.
                if (swingProcess > 0) {
                    float f7 = Mth.m_14031_(Mth.m_14116_(swingProcess) * (float) Math.PI);
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(f7 * 20f));
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-f7 * 20f));
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(f7 * 80f));
                    return true;
                }

                if (player.m_6117_() && player.m_21211_() == itemInHand) {
                    // With m_41779_ at 32, m_21212_ at 30 and partialTick 0.5, flag is 32 - (30 -
                    // 0.5 + 1) = 1.5, so f4 is m_14031_(1.82).
                    float flag = itemInHand.m_41779_() - ((float) player.m_21212_() - partialTick + 1.0F);

                    float f4 = Mth.m_14031_((flag - 0.1F) * 1.3F);
                    // The 0.0038 factor makes f4 only nudge the fixed 0.5 lift. Translating before
                    // rotating moves along the unrotated axes.
                    poseStack.m_85837_(dir * -0.4, f4 * 0.0038f + 0.5, 0.0);
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(dir * 180));
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(dir * 90));
                    poseStack.m_85841_(1f, 0.8f, 0.8f);

                    return true;
                }

                return true;
            }

            private void applyItemArmTransform(PoseStack poseStack, HumanoidArm arm) {
                // The right arm goes to x 0.56 and the left to -0.56, with y and z shared.
                int side = arm == HumanoidArm.RIGHT ? 1 : -1;
                poseStack.m_252880_(side * 0.56F, -0.52F, -0.72F);
            }
        });
    }
}
