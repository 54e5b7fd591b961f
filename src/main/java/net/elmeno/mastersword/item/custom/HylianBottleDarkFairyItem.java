/*
 * Defines the dark-fairy bottle. It reuses the use gating and the fixed duration of 30 from
 * HylianBottleFairyBaseItem and always plays a looping idle GeckoLib animation. On a late use tick
 * it plays one of three bottle sounds, asks PetFairyEvents for a "dark" pet fairy, and swaps one
 * filled bottle for an empty HYLIAN_BOTTLE. Client extensions build the renderer lazily, give a
 * custom arm pose while the item is in use, and transform the held item for the hand. The name and
 * tooltip are styled in dark red and gray.
 */
package net.elmeno.mastersword.item.custom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import net.elmeno.mastersword.events.PetFairyEvents;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.client.HylianBottleDarkFairyItemRenderer;
import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.ChatFormatting;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ItemLike;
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

public class HylianBottleDarkFairyItem extends HylianBottleFairyBaseItem implements GeoItem {
    /**
     * Each item instance gets its own cache, built from this. getAnimatableInstanceCache returns
     * it in place of the null that the base class returns.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public HylianBottleDarkFairyItem(Block block, Item.Properties pProperties) {
        super(block, pProperties);
    }

    /**
     * Registers one controller named "controller" with a transition length of 0, driven by
     * predicate.
     */
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    /**
     * Sets the same looping idle animation on every evaluation and always returns CONTINUE, so the
     * controller never stops or switches animations.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.fairy.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Acts only for a Player. m_8105_ is final in the base class and returns 30, so 30 - ticks >=
     * 29 holds only when ticks is 1 or lower. For example, ticks 1 gives 29 and passes, while
     * ticks 2 gives 28 and fails.
     */
    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int ticks) {
        if (entity instanceof Player player) {
            if (m_8105_(stack) - ticks >= 29) {

                // A new Random is made on each qualifying call. nextInt(3) gives 0 to 2, so
                // soundNum is 1, 2 or 3 with equal odds. Each value picks one of the three BOTTLE
                // sounds, and all three use the same 0.8F and 1F arguments.
                Random sound = new Random();
                int soundNum = sound.nextInt(3) + 1;

                if (soundNum == 1) {
                    level.m_6269_(null, player, ModSounds.BOTTLE1.get(), SoundSource.NEUTRAL, 0.8F, 1F);
                } else if (soundNum == 2) {
                    level.m_6269_(null, player, ModSounds.BOTTLE2.get(), SoundSource.NEUTRAL, 0.8F, 1F);
                } else {
                    level.m_6269_(null, player, ModSounds.BOTTLE3.get(), SoundSource.NEUTRAL, 0.8F, 1F);
                }

                // This sits before and outside the m_5776_/m_7500_ check, so the "dark" fairy is
                // requested whatever those two calls return.
                PetFairyEvents.createPetFairy(player, level,"dark");

                // Only when both calls return false is one item taken from the stack and a single
                // empty HYLIAN_BOTTLE offered to m_36356_. If m_36356_ returns false, that bottle
                // is spawned as an ItemEntity at the player's m_20185_, m_20186_ and m_20189_
                // coordinates.
                if (!level.m_5776_() && !player.m_7500_()) {
                    stack.m_41774_(1);

                    if (!player.m_36356_(new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1))) {
                        level.m_7967_(new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1)));
                    }
                }
                // Reached on every path that passed the tick check, after the sound, the fairy
                // request and any stack change.
                player.m_5810_();
            }
        }
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Because the field is static, the pose is created once and shared by every instance
            // of this anonymous class.
            private static final HumanoidModel.ArmPose USE_FAIRY_BOTTLE_POSE = HumanoidModel.ArmPose.create("UseFairyBottle", false, (model, entity, arm) -> {
                float desiredXRot = Mth.m_14036_(-model.f_102808_.f_104203_, -1.2F, 1.2F) - 10.0F;
                float desiredYRot = model.f_102808_.f_104204_ - 0.31415927F;

                float zRadians = (float) Math.toRadians(-10.0);
                // atan2(sin z, cos z) returns z unchanged for any z in (-π, π], so v equals
                // zRadians, about -0.1745. That makes xComp about 0.1745 * desiredXRot and yComp
                // about -0.1745 * desiredYRot. For example, a desiredXRot of -10 gives an xComp of
                // about -1.745.
                double v = Math.atan2(Math.sin(zRadians), Math.cos(zRadians));

                float xComp = -(float) v * desiredXRot;
                float yComp = (float) v * desiredYRot;

                // The right arm gets zRadians in f_104205_ and the left arm gets its negation, so
                // the tilt is mirrored, while both arms share the same xComp and yComp.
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

            // Stays null until the first getCustomRenderer call, then that instance is reused.
            private HylianBottleDarkFairyItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new HylianBottleDarkFairyItemRenderer();
                }
                return renderer;
            }

            // The custom pose is returned only when m_41619_ is false, m_6117_ is true, m_7655_
            // equals this hand and m_21212_ is above zero. Every other case falls back to ITEM.
            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                if (!itemStack.m_41619_()) {
                    if (entityLiving.m_6117_() && entityLiving.m_7655_() == hand) {
                        if (entityLiving.m_21212_() > 0) {
                            return USE_FAIRY_BOTTLE_POSE;
                        }
                    }
                }
                return HumanoidModel.ArmPose.ITEM;
            }

            // Every path returns true. The arm offset is always applied first. A positive
            // swingProcess then adds the swing rotations and skips the use pose entirely, so
            // swinging takes priority over the bottle-in-use pose.
            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                int direction = (arm == HumanoidArm.RIGHT) ? 1 : -1;

                applyItemArmTransform(poseStack, arm);
                if (swingProcess > 0.0f) {
                    // The single value f drives all three rotations, multiplied by 20, -20 and 80
                    // respectively.
                    float f = Mth.m_14031_(Mth.m_14116_(swingProcess) * 3.1415927F);
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(f * 20.0f));
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-f * 20.0f));
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(f * 80.0f));
                    return true;
                } else {
                    // Uses ==, so only the exact stack instance in use matches, not an equal copy.
                    if (player.m_6117_() && player.m_21211_() == itemInHand) {
                        // For example, if m_41779_ returns 30, m_21212_ returns 29 and partialTick
                        // is 0, then timeLeft is 30 - (29 - 0 + 1) = 0.
                        float timeLeft = itemInHand.m_41779_() - (player.m_21212_() - partialTick + 1.0f);

                        // f is scaled by 0.0038 on top of the fixed 0.5 lift. direction (1 right,
                        // -1 left) mirrors the X offset and both rotations, giving -0.4 on the
                        // right and 0.4 on the left.
                        float f = Mth.m_14031_((timeLeft - 0.1f) * 1.3f);
                        poseStack.m_85837_(direction * -0.4, f * 0.0038f + 0.5, 0);
                        poseStack.m_252781_(Axis.f_252529_.m_252977_(direction * 180));
                        poseStack.m_252781_(Axis.f_252436_.m_252977_(direction * 90));
                        poseStack.m_85841_(1.0F, 0.8F, 0.8F);

                        return true;
                    } else {
                        // Neither swinging nor using this stack, so only the offset from
                        // applyItemArmTransform remains.
                        return true;
                    }

                }
            }

            // i mirrors X to 0.56 for the right arm and -0.56 for the left, while the other two
            // offsets stay fixed at -0.52 and -0.72.
            private void applyItemArmTransform(PoseStack poseStack, HumanoidArm arm) {
                int i = (arm == HumanoidArm.RIGHT) ? 1 : -1;
                poseStack.m_252880_((float) i * 0.56f, -0.52f, -0.72f);
            }
        });
    }

    /**
     * Joins the shared bottle prefix with the dark-fairy key in DARK_RED through m_7220_. m_7626_
     * returns this result, so both yield the same styled text.
     */
    public MutableComponent getName(ItemStack stack) {
        MutableComponent prefix = Component.m_237115_("block.mastersword.hylian_bottle_prefix");
        MutableComponent affix = Component.m_237115_("block.mastersword.hylian_bottle_dark_fairy").m_130940_(ChatFormatting.DARK_RED);
        return prefix.m_7220_(affix);
    }

    /**
     * Calls super first, so the base class's light-purple line and BlockItem's lines come before
     * these two. Only the second of the two added lines is styled GRAY.
     */
    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        super.m_7373_(pStack, pLevel, pTooltip, pFlag);

        pTooltip.add(Component.m_237115_("tooltip.mastersword.hylian_bottle_dark_fairy.tooltip1"));
        pTooltip.add(Component.m_237115_("tooltip.mastersword.hylian_bottle_dark_fairy.tooltip2").m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return this.getName(stack);
    }
}
