/*
 * Defines the "tael" bottled-fairy item. When use ends after a long enough hold, it plays one of
 * three bottle sounds, spawns a pet fairy through PetFairyEvents and returns an empty Hylian
 * bottle. GeckoLib animates it through a single controller that loops the fairy idle animation,
 * and the cache field holds that state. Client extensions add a lazily made renderer, an arm pose
 * during use and a first-person hand transform. Its display name joins two translation keys with
 * the second in dark purple, and its tooltip gains one line after the inherited ones.
 */
package net.elmeno.mastersword.item.custom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import net.elmeno.mastersword.events.PetFairyEvents;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.client.HylianBottleTaelItemRenderer;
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
import net.minecraft.world.item.Item;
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

public class HylianBottleTaelItem extends HylianBottleFairyBaseItem implements GeoItem {

    /**
     * One cache per item instance, handed to GeckoLib through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public HylianBottleTaelItem(Block block, Item.Properties pProperties) {
        super(block, pProperties);
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // One controller named "controller" with no transition time, driven entirely by predicate.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0,this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        // Always asks for the looping idle animation and keeps playing; there is no branch to
        // another animation.
        tAnimationState.getController().setAnimation(RawAnimation.begin().then("animation.fairy.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Non-player entities are ignored. The threshold is inclusive: with m_8105_(stack) at 50,
     * ticks of 21 gives exactly 29 and releases the fairy, while ticks of 22 gives 28 and does
     * nothing.
     */
    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int ticks) {
        if (entity instanceof Player player) {
            // Only release the fairy once the bottle has been held for at least 29 ticks
            int useDuration = m_8105_(stack) - ticks;
            if (useDuration >= 29) {
                // soundNum falls in 1 to 3, and 3 takes the else branch, so each of the three
                // sounds has a one-in-three chance.
                int soundNum = new Random().nextInt(3) + 1;
                if (soundNum == 1) {
                    level.m_6269_(null, player, ModSounds.BOTTLE1.get(), SoundSource.NEUTRAL, 0.8f, 1f);
                }else if (soundNum == 2) {
                    level.m_6269_(null, player, ModSounds.BOTTLE2.get(), SoundSource.NEUTRAL, 0.8f, 1f);
                }else{
                    level.m_6269_(null, player, ModSounds.BOTTLE3.get(), SoundSource.NEUTRAL, 0.8f, 1f);
                }
                // The literal "tael" is passed as the third argument. This call and the sound run
                // whether or not the stack is changed below.
                PetFairyEvents.createPetFairy(player, level, "tael");

                // Guarded by both m_5776_ and m_7500_ being false, so in the other cases the stack
                // count is left untouched.
                if (!level.m_5776_() && !player.m_7500_()) {
                    stack.m_41774_(1);

                    // The stack offered to m_36356_ and the one dropped are separate new objects,
                    // so the drop never depends on what m_36356_ did with the first.
                    if (!player.m_36356_(new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1))) {
                        level.m_7967_(new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1)));
                    }
                }

                // Reached on every release past the threshold, after any stack change.
                player.m_5810_();
            }
        }
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Static in the anonymous class, so one pose is created and reused. Example: if
            // f_104204_ of f_102808_ is 0.31415927, desiredYRot is 0, and yComp becomes 0 whatever
            // the x values are.
            private static final HumanoidModel.ArmPose USE_FAIRY_BOTTLE_POSE =
                    HumanoidModel.ArmPose.create("UseFairyBottle", false, (model, entity, arm) -> {
                        float desiredXRot = Mth.m_14036_(-model.f_102808_.f_104203_, -1.2f, 1.2f) - 10;
                        float desiredYRot = model.f_102808_.f_104204_ - 0.31415927f;
                        float zRadians = (float)Math.toRadians(-10);
                        // zAngle comes back equal to zRadians, about -0.1745, so xComp is about
                        // 0.1745 times desiredXRot and yComp about -0.1745 times desiredYRot.
                        double zAngle = Math.atan2(Math.sin(zRadians), Math.cos(zRadians));
                        float xComp = (float)-zAngle * desiredXRot;
                        float yComp = (float)zAngle * desiredYRot;
                        // The right arm f_102811_ tilts by zRadians and the left f_102812_ by
                        // -zRadians, while x and y stay identical.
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

            private HylianBottleTaelItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Built only when first asked for, then kept in the field for later calls.
                if (renderer == null) {
                    renderer = new HylianBottleTaelItemRenderer();
                }
                return renderer;
            }

            @Override
            public HumanoidModel.@org.jetbrains.annotations.Nullable ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                // All four checks must hold for the custom pose; if m_21212_ is 0 or the in-use
                // hand differs, ITEM is returned instead.
                if (!itemStack.m_41619_() && entityLiving.m_6117_()) {
                    if (entityLiving.m_7655_() == hand && entityLiving.m_21212_() > 0) {
                        return USE_FAIRY_BOTTLE_POSE;
                    }
                }
                return HumanoidModel.ArmPose.ITEM;
            }

            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                // dir is 1 for the right arm and -1 for the left. It flips the use-hold x offset
                // and both use rotations.
                int dir = arm == HumanoidArm.RIGHT ? 1 : -1;
                applyItemArmTransform(poseStack, arm);
                // swingProcess at 0 skips the swing rotations entirely. Above 0, f7 scales
                // rotations of 20, -20 and 80, and the method returns at once.
                if (swingProcess > 0) {
                    float f7 = Mth.m_14031_(Mth.m_14116_(swingProcess) * (float) Math.PI);
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(f7 * 20f));
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-f7 * 20f));
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(f7 * 80f));
                    return true;
                }

                if (player.m_6117_() && player.m_21211_() == itemInHand) {
                    // Example: with m_41779_ at 20, m_21212_ at 20 and partialTick 0, flag is 20 -
                    // 21 = -1, and f4 becomes m_14031_(-1.43).
                    float flag = itemInHand.m_41779_() - ((float) player.m_21212_() - partialTick + 1.0F);

                    float f4 = Mth.m_14031_((flag - 0.1F) * 1.3F);
                    // The offset uses the unrotated axes, the two dir-signed rotations follow, and
                    // the scale of 1, 0.8, 0.8 comes last on the rotated axes; reordering these
                    // changes where the item ends up.
                    poseStack.m_85837_(dir * -0.4, f4 * 0.0038f + 0.5, 0.0);
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(dir * 180));
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(dir * 90));
                    poseStack.m_85841_(1f, 0.8f, 0.8f);

                    return true;
                }

                return true;
            }

            private void applyItemArmTransform(PoseStack poseStack, HumanoidArm arm) {
                // Shared base offset: x is 0.56 times side, y -0.52 and z -0.72 for both arms.
                int side = arm == HumanoidArm.RIGHT ? 1 : -1;
                poseStack.m_252880_(side * 0.56F, -0.52F, -0.72F);
            }

        });
    }

    public MutableComponent getName(ItemStack stack) {
        // The prefix key is left uncolored, and only the appended tael key gets DARK_PURPLE.
        MutableComponent tooltip = Component.m_237115_("block.mastersword.hylian_bottle_prefix");
        MutableComponent tooltipColor = Component.m_237115_("block.mastersword.hylian_bottle_tael").m_130940_(ChatFormatting.DARK_PURPLE);
        // m_7220_ appends the colored part to the prefix component, so the name reads prefix then
        // tael text.
        return tooltip.m_7220_(tooltipColor);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        // super runs first, so the extra tael line comes after anything the base class adds.
        super.m_7373_(pStack,pLevel,pTooltip,pFlag);
        pTooltip.add(Component.m_237115_("tooltip.mastersword.hylian_bottle_tael.tooltip1"));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Routes the displayed name through getName, so both return the same two-part component.
        return getName(stack);
    }
}
