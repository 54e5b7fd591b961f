/*
 * Defines a bottled "leaf" fairy item. When m_5929_ sees a large enough gap between m_8105_ and
 * the remaining ticks, it plays one of three bottle sounds, asks PetFairyEvents for a leaf pet
 * fairy and hands back an empty Hylian bottle. GeckoLib runs one looping idle animation through a
 * single controller and a per-item cache. The client extension supplies a lazily built renderer, a
 * custom third-person arm pose and first-person hand transforms. The display name joins two
 * translation keys, and the tooltip adds one line after the base class's lines.
 */
package net.elmeno.mastersword.item.custom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import net.elmeno.mastersword.events.PetFairyEvents;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.client.HylianBottleLeafItemRenderer;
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
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class HylianBottleLeafItem extends HylianBottleFairyBaseItem implements GeoItem {
    /**
     * One cache per item instance, created from this item and returned by
     * getAnimatableInstanceCache so GeckoLib can keep its animation state.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public HylianBottleLeafItem(Block block, Properties pProperties) {
        super(block, pProperties);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A single controller with a transition length of 0, so the idle loop starts without
        // blending; predicate decides what it plays.
        controllerRegistrar.add(new AnimationController(this, "controller", 0, this::predicate));
    }

    /**
     * Sets the same looping idle clip on every call and always returns CONTINUE, so the item never
     * stops or switches animations.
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
        // Runs only for players, and only when m_8105_(stack) minus ticks is at least 29; for
        // example, if m_8105_ gives 32, ticks must be 3 or less.
        if(entity instanceof Player player && (this.m_8105_(stack) - ticks) >= 29){
            // nextInt(3) yields 0 to 2, so soundNum is 1, 2 or 3 with equal odds; all three
            // branches pass the same 0.8f and 1.0f arguments.
            int soundNum = new Random().nextInt(3) + 1;
            if (soundNum == 1) { level.m_6269_(null, player, ModSounds.BOTTLE1.get(), SoundSource.NEUTRAL, 0.8f, 1.0f); }
            else if (soundNum == 2) { level.m_6269_(null, player, ModSounds.BOTTLE2.get() , SoundSource.NEUTRAL, 0.8f, 1.0f); }
            else { level.m_6269_(null, player, ModSounds.BOTTLE3.get(), SoundSource.NEUTRAL, 0.8f, 1.0f); }
            // This call sits outside the m_5776_ check below, so the fairy request and the sound
            // happen whichever way that check goes.
            PetFairyEvents.createPetFairy(player, level,"leaf");

            // The stack loses one and the empty bottle is handed back only when both m_5776_ and
            // the player's m_7500_ are false.
            if (!level.m_5776_() && !player.m_7500_()) {
                stack.m_41774_(1);
                // If m_36356_ returns false for the new empty bottle, it is dropped as an
                // ItemEntity at the player's m_20185_, m_20186_ and m_20189_ coordinates.
                if (!player.m_36356_(new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1))) {
                    level.m_7967_(new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1)));
                }
            }
            // Reached on every path that passed the threshold, after any stack handling.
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

                // atan2 of an angle's sine and cosine returns that angle when it lies in (-π, π],
                // so angle equals zRadians, about -0.1745.
                double angle = Math.atan2(Math.sin(zRadians), Math.cos(zRadians));
                // With head pitch 0, desiredXRot is 0 - 10 = -10 and xComp is 0.1745 × -10 ≈
                // -1.745; with head yaw 0, desiredYRot ≈ -0.314 and yComp ≈ 0.0548.
                float xComp = (float) -angle * desiredXRot;
                float yComp = (float) angle * desiredYRot;

                if(arm == HumanoidArm.RIGHT){
                    model.f_102811_.f_104205_ = zRadians;

                    model.f_102811_.f_104203_ = xComp;
                    model.f_102811_.f_104204_ = yComp;
                } else {
                    // The left arm gets the opposite z tilt so it mirrors the right arm, while x
                    // and y take the same values.
                    model.f_102812_.f_104205_ = -zRadians;

                    model.f_102812_.f_104203_ = xComp;
                    model.f_102812_.f_104204_ = yComp;
                }
            });

            private HylianBottleLeafItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Built on the first request, then reused for as long as this extension object
                // lives.
                if(renderer == null)
                    renderer = new HylianBottleLeafItemRenderer();

                return renderer;
            }

            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                // The custom pose is used only when m_41619_ is false for the stack, m_6117_ is
                // true, m_7655_ names this hand and m_21212_ is above 0; anything else falls back
                // to ITEM.
                if (!itemStack.m_41619_() && entityLiving.m_6117_() && entityLiving.m_7655_() == hand && entityLiving.m_21212_() > 0) {
                    return USE_FAIRY_BOTTLE_POSE;
                }
                return HumanoidModel.ArmPose.ITEM;
            }

            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                // 1 for the right arm and -1 for the left; it mirrors the x offset and the
                // rotation signs for the left hand.
                int direction = (arm == HumanoidArm.RIGHT) ? 1 : -1;
                // Applied first on every call, so the swing and use transforms build on the base
                // offset of (±0.56, -0.52, -0.72).
                this.applyItemArmTransform(poseStack, arm);

                if(swingProcess > 0f){
                    // This is for the 'punch' animation.
                    float swingSin = Mth.m_14031_(Mth.m_14116_(swingProcess) * (float) Math.PI);
                    // All three rotations share the factor swingSin, so they keep a 20 : -20 : 80
                    // degree ratio throughout the swing.
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(swingSin * 20f));
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-swingSin * 20f));
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(swingSin * 80f));

                    return true;
                } else if(player.m_6117_() && player.m_21211_() == itemInHand){
                    // For example, with m_41779_ giving 32, m_21212_ giving 30 and partialTick
                    // 0.5, timeLeft is 32 - (30 - 0.5 + 1) = 1.5.
                    float timeLeft = itemInHand.m_41779_() - (player.m_21212_() - partialTick + 1f);

                    float sin = Mth.m_14031_((timeLeft - 0.1f) * 1.3f);
                    // The 0.0038 factor keeps the vertical wobble tiny beside the fixed 0.5 lift,
                    // and the 0.4 x shift flips side with direction.
                    poseStack.m_85837_(direction * -0.4d, (sin * 0.0038f) + 0.5d, 0);
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(direction * 180));
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(direction * 90));
                    // Leaves x unchanged and shrinks the other two axes to 80%.
                    poseStack.m_85841_(1.0f, 0.8f, 0.8f);

                    return true;
                }

                // When the player is neither swinging nor using this stack, only the base offset
                // applies; every path returns true.
                return true;
            }

            private void applyItemArmTransform(PoseStack pPoseStack, HumanoidArm pHand) {
                int i = pHand == HumanoidArm.RIGHT ? 1 : -1;
                pPoseStack.m_252880_(i * 0.56F, -0.52F, -0.72F);
            }
        });
    }

    public MutableComponent getName(ItemStack pStack) {
        MutableComponent prefix = Component.m_237115_("block.mastersword.hylian_bottle_prefix");
        // Only the leaf part is coloured red, and the prefix keeps its default style.
        MutableComponent hylianBottleLeaf = Component.m_237115_("block.mastersword.hylian_bottle_leaf").m_130940_(ChatFormatting.RED);
        return prefix.m_7220_(hylianBottleLeaf);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pIsAdvanced) {
        // The base class's lines come first, then the single leaf line is appended.
        super.m_7373_(pStack, pLevel, pTooltip, pIsAdvanced);
        pTooltip.add(Component.m_237115_("tooltip.mastersword.hylian_bottle_leaf.tooltip1"));
    }

    @Override
    public Component m_7626_(ItemStack pStack) {
        // Routes the display name through getName so both give the same two-part text.
        return getName(pStack);
    }
}
