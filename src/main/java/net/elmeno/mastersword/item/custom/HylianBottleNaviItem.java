/*
 * Defines the bottled Navi item, built like HylianBottleMagentaFairyItem: GeckoLib loops one idle
 * clip, and m_5929_, after enough use, plays a random bottle sound, calls
 * PetFairyEvents.createPetFairy with "navi" and swaps the stack for an empty HYLIAN_BOTTLE under a
 * side and game-mode check. The extension from initializeClient supplies the lazily built
 * renderer, the in-use arm pose and the held-item PoseStack transform. The display name is a
 * prefix followed by a blue Navi part, and the tooltip gains one translated line after the base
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
import net.elmeno.mastersword.item.client.HylianBottleNaviItemRenderer;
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
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class HylianBottleNaviItem extends HylianBottleFairyBaseItem implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public HylianBottleNaviItem(Block pBlock, Properties pProperties) {
        super(pBlock, pProperties);
        // Registers this item with GeckoLib as a synced singleton animatable, which happens right
        // after the base constructor for each instance.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar animatableManager) {
        animatableManager.add(new AnimationController(this, "controller", 0, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        // The same looping idle clip is set on every call and CONTINUE is always returned, so
        // playback never halts.
        tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.fairy.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void m_5929_(Level pLevel, LivingEntity pEntityLiving, ItemStack pStack, int pTimeLeft) {
        if(pEntityLiving instanceof Player) {
            Player pPlayer = (Player) pEntityLiving;
            // Use so far is m_8105_ minus pTimeLeft; for example, with m_8105_ at 50, a pTimeLeft
            // of 21 gives 29 and triggers the effects, while 22 gives 28 and nothing happens.
            int getUseDuration = this.m_8105_(pStack) - pTimeLeft;
            if (getUseDuration >= 29) {
                Random random = new Random();
                // randomNumber is 1, 2 or 3, each with a one-in-three chance, and picks which
                // bottle sound plays at 0.8 volume and pitch 1.0.
                int randomNumber = random.nextInt(3) + 1;
                if(randomNumber == 1) {
                    pLevel.m_6269_(null, pPlayer, ModSounds.BOTTLE1.get(), SoundSource.NEUTRAL, 0.8F, 1.0F);
                } else if(randomNumber == 2) {
                    pLevel.m_6269_(null, pPlayer, ModSounds.BOTTLE2.get(), SoundSource.NEUTRAL, 0.8F, 1.0F);
                } else {
                    pLevel.m_6269_(null, pPlayer, ModSounds.BOTTLE3.get(), SoundSource.NEUTRAL, 0.8F, 1.0F);
                }
                // Runs ahead of the side check, so the "navi" variant request is made wherever
                // this method runs.
                PetFairyEvents.createPetFairy(pPlayer, pLevel,"navi");
                // Only when neither m_5776_ nor m_7500_ returns true is one item taken from the
                // stack and the empty bottle handed back.
                if (!pLevel.m_5776_() && !pPlayer.m_7500_()) {
                    pStack.m_41774_(1);
                    // If m_36356_ rejects the new empty bottle, it is spawned as an ItemEntity at
                    // the player's x, y and z so it is not lost.
                    if (!pPlayer.m_36356_(new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1))) {
                        pLevel.m_7967_(new ItemEntity(pLevel, pPlayer.m_20185_(), pPlayer.m_20186_(), pPlayer.m_20189_(), new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1)));
                    }
                }
                pPlayer.m_5810_();
            }
        }
    }
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private static final HumanoidModel.ArmPose USE_FAIRY_BOTTLE_POSE = HumanoidModel.ArmPose.create("UseFairyBottle", false, (model, entity, arm) -> {
                float freeHandRotation = Mth.m_14036_(-model.f_102808_.f_104203_, -1.2f, 1.2f) - 10f;
                float headRotation = model.f_102808_.f_104204_ - (float)Math.PI / 10f;
                float angl = (float)Math.toRadians(-10);
                // Re-normalising with atan2 keeps angl within -pi to pi; the -10 degree input,
                // about -0.1745 rad, comes out unchanged.
                angl = (float)Math.atan2(Math.sin(angl), Math.cos(angl));
                // angleY = 0.1745 * freeHandRotation; a freeHandRotation of -10 gives about
                // -1.745.
                float angleY = -angl * freeHandRotation;
                float angleZ = angl * headRotation;
                // Right arm gets f_104205_ of -10 degrees on f_102811_, the left gets +10 on
                // f_102812_; the other two angles are shared.
                if(arm == HumanoidArm.RIGHT) {
                    model.f_102811_.f_104205_ = (float) Math.toRadians(-10);
                    model.f_102811_.f_104203_ = angleY;
                    model.f_102811_.f_104204_ = angleZ;
                } else {
                    model.f_102812_.f_104205_ = (float) Math.toRadians(10);
                    model.f_102812_.f_104203_ = angleY;
                    model.f_102812_.f_104204_ = angleZ;
                }
            });

            private HylianBottleNaviItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if(this.renderer == null) this.renderer = new HylianBottleNaviItemRenderer();
                return this.renderer;
            }

            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack stack) {
                // The use pose applies only when the stack is not m_41619_, m_6117_ holds, m_7655_
                // matches this hand and m_21212_ is positive; otherwise ArmPose.ITEM is used.
                if (!stack.m_41619_()) {
                    if (entityLiving.m_6117_() && entityLiving.m_7655_() == hand && entityLiving.m_21212_() > 0) {
                        return USE_FAIRY_BOTTLE_POSE;
                    }
                }
                return HumanoidModel.ArmPose.ITEM;
            }

            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                // i flips the sign of sideways movement and rotation so the left arm mirrors the
                // right.
                int i = arm == HumanoidArm.RIGHT ? 1 : -1;
                applyItemArmTransform(poseStack, arm);

                if (swingProcess > 0) {
                    float f = Mth.m_14031_(Mth.m_14116_(swingProcess) * (float)Math.PI);
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(f * 20.0F));
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-f * 20.0F));
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(f * 80.0F));
                    return true;
                }

                if (player.m_6117_() && player.m_21211_() == itemInHand) {
                    // f2 is m_41779_ - (m_21212_ - partialTick + 1); f3 adds f3 * 0.0038 to the
                    // 0.5 lift, for example 0.5038 when f3 is 1.
                    float f2 = itemInHand.m_41779_() - ((float)player.m_21212_() - partialTick + 1.0F);
                    float f3 = Mth.m_14031_((((float)f2 - 0.1F) * 1.3F));
                    poseStack.m_85837_(i * -0.4, (f3 * 0.0038F) + 0.5f, 0);
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(i * 180));
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(i * 90));
                    // Both the Y and Z factors equal 1 - (1 - 0.8) * 1 = 0.8, so the item is 80%
                    // as tall and deep.
                    poseStack.m_85841_(1F, 1F - ((1.0F - 0.8F) * 1.0F), 1F - ((1.0F - 0.8F) * 1.0F));
                    return true;
                }
                // This true is also returned when neither the swing nor the use branch applies,
                // keeping just the base offset.
                return true;
            }

            private void applyItemArmTransform(PoseStack poseStack, HumanoidArm arm) {
                int i = arm == HumanoidArm.RIGHT ? 1 : -1;
                // Moves 0.56 sideways by arm (negative for the left), 0.52 down and 0.72 along
                // negative Z before any other transform.
                poseStack.m_252880_((float)i * 0.56F, -0.52F, -0.72F);
            }

        });
    }

    public MutableComponent getName(ItemStack pStack) {
        // The name is built from two translation keys, with only the appended Navi part coloured
        // blue.
        MutableComponent prefix = Component.m_237115_("block.mastersword.hylian_bottle_prefix");
        MutableComponent affix = Component.m_237115_("block.mastersword.hylian_bottle_navi").m_130940_(ChatFormatting.BLUE);
        return prefix.m_7220_(affix);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        super.m_7373_(pStack, pLevel, pTooltip, pFlag);
        // Added after super's lines, so this line always comes last in the tooltip.
        pTooltip.add(Component.m_237115_("tooltip.mastersword.hylian_bottle_navi.tooltip1"));
    }

    @Override
    public Component m_7626_(ItemStack pStack) {
        // Delegates to getName, so the displayed name is always the prefix plus the blue Navi
        // part.
        return getName(pStack);
    }
}
