/*
 * A GeckoLib-animated bottled healing fairy that can also be placed as a block. m_6225_ sends
 * sneaking clicks on blocks to block placement and other clicks to m_7203_, which calls m_6672_ on
 * the hand. m_8105_ fixes the duration at 30, and near its end m_5929_ plays a random bottle sound
 * and heals 7 when health is below maximum. It then applies MobEffects.f_19605_ and spawns a
 * particle ring. When neither m_5776_ nor m_7500_ holds, one stack item is also swapped for an
 * empty HYLIAN_BOTTLE. The client extension supplies the renderer, an in-use arm pose and hand
 * transforms, and the item adds tooltip lines and a two-colour name.
 */
package net.elmeno.mastersword.item.custom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.client.HylianBottleHealingFairyItemRenderer;
import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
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

public class HylianBottleHealingFairyItem extends BlockItem implements GeoItem {

    /**
     * Created once from this item and returned as-is by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public HylianBottleHealingFairyItem(Block block, Item.Properties pProperties) {
        super(block, pProperties);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition length 0, so the idle clip set by predicate starts without blending.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    /**
     * Sets the looping idle clip on every call and always continues, so no other animation is ever
     * chosen.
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
    public UseAnim m_6164_(ItemStack pStack) {
        // Returns CUSTOM rather than a vanilla use animation; the visible in-use posing here comes
        // from initializeClient.
        return UseAnim.CUSTOM;
    }

    @Override
    public final int m_8105_(ItemStack pStack) {
        // Fixed at 30 and final, which the threshold in m_5929_ depends on: 30 minus
        // pRemainingUseDuration reaches 29 only when pRemainingUseDuration is 1 or less.
        return 30;
    }

    /**
     * This and m_5812_ return constants and ignore the stack passed in.
     */
    public boolean m_8120_(ItemStack stack) {
        return false;
    }

    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // m_6672_ is called whatever the level or stack, and the held stack comes back unchanged,
        // wrapped by m_19096_.
        pPlayer.m_6672_(pUsedHand);
        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pUsedHand));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        Player player = pContext.m_43723_();
        Level level = pContext.m_43725_();
        InteractionHand hand = pContext.m_43724_();

        // With no player in the context nothing happens and PASS is returned.
        if (player != null) {
            // Sneaking places the bottle as a block, otherwise it is used
            if (player.m_6047_()) {
                return super.m_6225_(pContext);
            } else {
                // Non-sneaking clicks on a block go through m_7203_ just like clicks in the air,
                // and only the InteractionResult part of its holder is passed back.
                InteractionResultHolder<ItemStack> result = this.m_7203_(level, player, hand);
                return result.m_19089_();
            }
        }

        return InteractionResult.PASS;
    }

    @Override
    public void m_5929_(Level level, LivingEntity pLivingEntity, ItemStack pStack, int pRemainingUseDuration) {
        if (pLivingEntity instanceof Player pPlayer) {
            // With m_8105_ at 30, this passes when pRemainingUseDuration is 1 or less; at exactly
            // 1 the difference is 29.
            if (m_8105_(pStack) - pRemainingUseDuration >= 29) {
                Random random = new Random();
                // nextInt(3) + 1 gives 1, 2 or 3 with equal chance, one per bottle sound below.
                int number = random.nextInt(3)+1;

                if (number == 1){
                    level.m_6269_(null,pPlayer, ModSounds.BOTTLE1.get(), SoundSource.NEUTRAL, 0.8F, 1);
                } else if (number == 2) {
                    level.m_6269_(null,pPlayer, ModSounds.BOTTLE2.get(), SoundSource.NEUTRAL, 0.8F, 1);
                } else {
                    level.m_6269_(null,pPlayer, ModSounds.BOTTLE3.get(), SoundSource.NEUTRAL, 0.8F, 1);
                }

                // Healing is skipped at full health, when m_21223_ is not below m_21233_, and when
                // m_5776_ holds; the effect and heal sound below still run in both cases.
                if (!level.m_5776_() && pPlayer.m_21223_() < pPlayer.m_21233_()) {
                    pPlayer.m_5634_(7f); // Heal 7 HP
                }
                // The f_19605_ effect lasts 80 and is applied on every passing call, with no
                // m_5776_ check.
                pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 80));
                level.m_6269_(null,pPlayer, ModSounds.FAIRY_HEAL.get(), SoundSource.NEUTRAL, 1.2F, 1);

                // Called here before the stack is shrunk, on every passing call.
                pPlayer.m_5810_();

                // Consumption and the empty-bottle hand-out share one condition, so the stack
                // stays intact when either m_5776_ or m_7500_ is true.
                if (!level.m_5776_() && !pPlayer.m_7500_()) {
                    pStack.m_41774_(1);

                    // When m_36356_ cannot take the bottle, it is dropped as an ItemEntity at the
                    // player's coordinates, so one empty bottle results either way.
                    if (!pPlayer.m_36356_(new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1))) {
                        // Player doesn't have room, drop item at player's location
                        level.m_7967_(new ItemEntity(level, pPlayer.m_20185_(), pPlayer.m_20186_(), pPlayer.m_20189_(),
                                new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1)));
                    }
                }

                double centerX = pPlayer.m_20185_();
                // The ring's centre is 1.0 above the player's m_20186_ coordinate.
                double centerY = pPlayer.m_20186_() + 1.0;
                double centerZ = pPlayer.m_20189_();

                // Parameters for the rising particle ring
                double radius = 0.5;
                double speed = 0.5;

                // j/30 runs from 0 to just under 2, so the 60 angles cover two full turns and each
                // of the 30 ring positions gets two particles; j = 15 and j = 45 both give angle
                // pi and offset (-0.5, 0).
                for (int j = 0; j < 60; j++) {
                    double angle = (j / 30.0) * Math.PI * 2;
                    double offsetX = Math.cos(angle) * radius;
                    double offsetZ = Math.sin(angle) * radius;
                    // The last three arguments are 0, speed and 0, so only the middle one is
                    // non-zero.
                    ParticleHelper.spawnParticle(
                            level,
                            ParticleTypes.f_123784_,
                            centerX + offsetX,
                            centerY,
                            centerZ + offsetZ,
                            0, speed, 0
                    );
                }
            }
        }
    }
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {

            // The lambda writes angles only to the arm passed in, using the f_102808_ part's
            // f_104203_ and f_104204_ as input.
            private static final HumanoidModel.ArmPose USE_HEALING_FAIRY_BOTTLE_POSE = HumanoidModel.ArmPose.create(
                    "UseHealingFairyBottle",
                    false,
                    (model, entity, arm) -> {
                        // Clamping to [-1.2, 1.2] and subtracting 10.0 keeps p between -11.2 and
                        // -8.8.
                        float f = Mth.m_14036_(- model.f_102808_.f_104203_, -1.2F, 1.2F);

                        float p = f - 10.0F;
                        float roll = model.f_102808_.f_104204_ - 0.31415927F;

                        // Normalize the -10 degree angle into the [-pi, pi] range
                        float radians = (float) Math.toRadians(-10.0);
                        // -10 degrees is already within range, so angleRadian is about -0.1745; at
                        // f = 0, realp = 0.1745 * -10 = -1.745.
                        double angleRadian = Math.atan2(Math.sin(radians), Math.cos(radians));
                        float realp = -(float)angleRadian * p;
                        float realroll = (float)angleRadian * roll;

                        // The right arm (f_102811_) gets f_104205_ of -10 degrees and the left
                        // (f_102812_) +10 degrees, both with the same realp and realroll.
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

            // Built on the first getCustomRenderer call and reused afterwards.
            private HylianBottleHealingFairyItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null)
                    renderer = new HylianBottleHealingFairyItemRenderer();

                return renderer;
            }

            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                if (itemStack.m_41619_())
                    return HumanoidModel.ArmPose.ITEM;

                // The custom pose applies only while m_6117_ holds, m_7655_ matches the posed hand
                // and m_21212_ is positive; every other case falls through to ITEM.
                if (entityLiving.m_6117_() && entityLiving.m_7655_() == hand && entityLiving.m_21212_() > 0)
                    return USE_HEALING_FAIRY_BOTTLE_POSE;

                return HumanoidModel.ArmPose.ITEM;
            }

            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                // armMode of 1 or -1 mirrors the x offset and the use rotations between the right
                // and left hands.
                final int armMode = arm == HumanoidArm.RIGHT ? 1 : -1;
                applyItemArmTransform(poseStack, arm);

                // A swing overrides the use transform for that frame, after the base offset of
                // (±0.56, -0.52, -0.72) has been applied.
                if (swingProcess > 0) {
                    float f12 = Mth.m_14031_(Mth.m_14116_(swingProcess) * (float) Math.PI);
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(f12 * 20));
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-f12 * 20));
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(f12 * 80));
                    return true;
                }

                // The identity comparison limits the use transform to the exact stack object
                // returned by m_21211_.
                if (player.m_6117_() && player.m_21211_() == itemInHand) {
                    float timeLeft = itemInHand.m_41779_() - (player.m_21212_() - partialTick + 1.0f);

                    // transform for holding
                    float f = timeLeft - 0.1f;
                    float f1 = Mth.m_14031_(f * 1.3f);

                    // The y offset is 0.5 plus f1 times 0.0038; the x offset is -0.4 on the right
                    // and 0.4 on the left.
                    poseStack.m_85837_((double) (armMode * -0.4), 0.0 + f1 * 0.0038f + 0.5f, 0);
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(armMode * 180));
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(armMode * 90));

                    poseStack.m_85841_(1.0f, 0.8f, 0.8f);
                    return true;
                }

                // The method returns true on all three paths, including when only the base offset
                // was applied.
                return true;
            }

            private void applyItemArmTransform(PoseStack poseStack, HumanoidArm arm) {
                final int i = arm == HumanoidArm.RIGHT ? 1 : -1;
                poseStack.m_252880_(i * 0.56F, -0.52F, -0.72F);
            }
        });
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // The three lines from translation keys, one LIGHT_PURPLE and two ITALIC, are added before
        // super is called, so they come ahead of anything BlockItem appends.
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.hylian_bottle.tooltip1")
                .m_130940_(ChatFormatting.LIGHT_PURPLE));
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.hylian_bottle_healing_fairy.tooltip1")
                .m_130940_(ChatFormatting.ITALIC));
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.hylian_bottle_healing_fairy.tooltip2")
                .m_130940_(ChatFormatting.ITALIC));
        super.m_7373_(stack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    public MutableComponent getName(ItemStack pStack){
        // The prefix stays unstyled and only the appended fairy key is coloured DARK_RED, so just
        // the second half of the name is red.
        MutableComponent mutablecomponent = Component.m_237115_("block.mastersword.hylian_bottle_prefix");
        MutableComponent mutablecomponent1 = Component.m_237115_("block.mastersword.hylian_bottle_healing_fairy").m_130940_(ChatFormatting.DARK_RED);
        return mutablecomponent.m_7220_(mutablecomponent1);
    }

    @Override
    public Component m_7626_(ItemStack pStack) {
        // Delegates to getName, so the stack is ignored and every healing fairy bottle shows the
        // same name.
        return getName(pStack);
    }
}
