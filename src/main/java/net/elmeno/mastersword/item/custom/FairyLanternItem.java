/*
 * Makes a lantern with two modes kept in the stack tag under "use_effect": "flame" and
 * "night_vision". Using it from the main hand while m_6047_() holds flips the mode and resyncs the
 * held slot. A plain use in night_vision mode toggles the "night_vision_on" flag, which needs
 * getMagicCost() magic to switch on unless m_7500_() holds. While the flag is on, m_6883_ charges
 * magic and reapplies MobEffects.f_19611_ at set steps of a per-player counter, spawns occasional
 * particles, and switches the flag off when the meter is empty or the lantern is not held. Block
 * use in flame mode or with no mode set goes to MagicLanternItem; in night_vision mode it goes to
 * m_7203_.
 */
package net.elmeno.mastersword.item.custom;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.elmeno.mastersword.client.MagicMeterData;
import net.elmeno.mastersword.events.MagicMeterEvents;
import net.elmeno.mastersword.util.IMagicItem;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetCarriedItemPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class FairyLanternItem extends MagicLanternItem implements IMagicItem {
    /**
     * Static, so one instance is shared by every lantern and player, apart from each player's own
     * m_36335_() cooldowns.
     */
    private static final ItemCooldowns fairyLanternCoolDown = new ItemCooldowns();
    private static final String FLAME_EFFECT = "flame";
    private static final String NIGHT_VISION_EFFECT = "night_vision";
    private static final String USE_EFFECT = "use_effect";
    private static final String NIGHT_VISION_ON = "night_vision_on";
    /**
     * One count per player, so each holder's refresh and charge keep their own timing.
     */
    private final Map<Player, Integer> tickCounters = new WeakHashMap<>();

    public FairyLanternItem(Block pBlock, Item.Properties pProperties) {
        super(pBlock, pProperties);
    }

    @Override
    public boolean m_8120_(ItemStack pStack) {
        return false;
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Follows the stack's NIGHT_VISION_ON flag, which useBasedOnEffect and endFairyVision set.
        return stack.m_41784_().m_128471_(NIGHT_VISION_ON);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Off-hand use returns at once with m_19098_, so only the main hand can switch modes or
        // toggle.
        if (hand != InteractionHand.MAIN_HAND) {
            return InteractionResultHolder.m_19098_(stack);
        }

        if (!level.f_46443_) {
            if (fairyLanternCoolDown.m_41519_(stack.m_41720_())) {
                return InteractionResultHolder.m_19100_(stack);
            }

            // Anything but "flame", including a mode never set, becomes "flame"; "flame" becomes
            // "night_vision".
            if (player.m_6047_()) {

                String currentEffect = stack.m_41784_().m_128461_(USE_EFFECT);
                String newEffect = currentEffect.equals(FLAME_EFFECT) ? NIGHT_VISION_EFFECT : FLAME_EFFECT;
                stack.m_41784_().m_128359_(USE_EFFECT, newEffect);

                ServerPlayer serverPlayer = (ServerPlayer) player;
                // Sends the selected slot index so the client refreshes the held stack after its
                // tag has changed.
                ClientboundSetCarriedItemPacket packet = new ClientboundSetCarriedItemPacket(player.m_150109_().f_35977_);
                serverPlayer.f_8906_.m_9829_(packet);

                String effectMessage = newEffect.equals(FLAME_EFFECT) ? "message.mastersword.magic_lantern.flame_effect" : "message.mastersword.magic_lantern.night_vision_effect";
                player.m_5661_(Component.m_237115_(effectMessage), true);
            } else {
                // In flame mode useBasedOnEffect does nothing, so air use only counts the stat.
                useBasedOnEffect(player, stack);

            }
            // The stat counts both branches, but only when the level's f_46443_ is false.
            player.m_36246_(Stats.f_12982_.m_12902_(this));

            // In night_vision mode the player's own cooldown for this item is set to 30 after each
            // use, including the switch into that mode.
            if (stack.m_41784_().m_128461_(USE_EFFECT).equals(NIGHT_VISION_EFFECT)) {
                fairyLanternCoolDown.m_41519_(this);
                player.m_36335_().m_41524_(this, 30);
            }


        }
        // Both sides return m_19096_, even when nothing changed.
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {

        ItemStack stack = pContext.m_43722_();
        Level level = pContext.m_43725_();
        Player player = pContext.m_43723_();
        String currentEffect = stack.m_41784_().m_128461_(USE_EFFECT);

        if (player == null) {
            return InteractionResult.FAIL;
        }

        ItemStack mainhandItem = player.m_21120_(InteractionHand.MAIN_HAND);
        // When the main hand holds anything else, PASS is returned, so a lantern held only in the
        // off hand never handles block use here.
        if (mainhandItem.m_41720_() != this) {
            return InteractionResult.PASS;
        }
        if (currentEffect.equals(NIGHT_VISION_EFFECT)) {
            // Block clicks in night_vision mode then act like air use, including the toggle and
            // cooldown.
            InteractionResultHolder<ItemStack> result = this.m_7203_(level, player, InteractionHand.MAIN_HAND);
            return result.m_19089_();
        }

        if (currentEffect.equals(FLAME_EFFECT)) {
            return super.m_6225_(pContext);
        }

        // An unset mode is stored as "flame" before delegating, so later reads find an explicit
        // mode.
        stack.m_41784_().m_128359_(USE_EFFECT, FLAME_EFFECT);
        return super.m_6225_(pContext);
    }

    private void useBasedOnEffect(Player player, ItemStack stack) {
        String currentEffect = stack.m_41784_().m_128461_(USE_EFFECT);

        if (currentEffect.equals(NIGHT_VISION_EFFECT)) {

            // Turning night vision on needs enough magic, unless player.m_7500_() holds.
            if ((MagicMeterData.getMagicAmount(player) >= this.getMagicCost())||player.m_7500_()||stack.m_41784_().m_128471_(NIGHT_VISION_ON)) {
                boolean previousNightVisionState = stack.m_41784_().m_128471_(NIGHT_VISION_ON);
                // Nothing is charged when switching on; m_6883_ charges on the first counted tick.
                boolean newNightVisionState = !previousNightVisionState;
                stack.m_41784_().m_128379_(NIGHT_VISION_ON, newNightVisionState);

                // Only an on-to-off change clears the effect and the counter.
                if (previousNightVisionState && !newNightVisionState) {
                    endFairyVision(stack, player);
                }

            } else{
                if (!player.f_19853_.f_46443_){
                    player.m_5661_(Component.m_237115_("message.mastersword.no_magic"), true);
                }
            }
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {

        if (!level.f_46443_ && entity instanceof Player player) {
            // Held means selected in the hotbar or being the exact stack object in the off hand
            // (== compares identity).
            final boolean holdingLantern = selected || player.m_21120_(InteractionHand.OFF_HAND) == stack;

            if (stack.m_41784_().m_128471_(NIGHT_VISION_ON)) {
                // A meter at 0 or below ends the effect even while held, unless m_7500_() holds.
                if (MagicMeterData.getMagicAmount(player) <= 0 && !player.m_7500_()) {
                    endFairyVision(stack, player);
                } else if (holdingLantern) {
                    // merge stores 1 for a new player and adds 1 after that. Charges and refreshes
                    // fall on counts 1, 80, 160 and so on, so the first 80 ticks charge twice.
                    int tickCounter = tickCounters.merge(player, 1, Integer::sum);

                    if (tickCounter % 80 == 0 || tickCounter == 1) {
                        // Lasts 500 ticks at amplifier 0 and is reapplied every 80 counted ticks,
                        // so it does not run out while held.
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 500, 0, false, false));

                        if (player instanceof ServerPlayer) {
                            MagicMeterEvents.removeMagic(this.getMagicCost(), (ServerPlayer) player);
                        }
                    }

                    // m_188503_(100) gives 0 to 99, so 2 values in 100 spawn a particle on a given
                    // tick.
                    if (player.m_217043_().m_188503_(100) < 2) {
                        Vec3 handPosOffset = player.m_204034_(this);
                        // Each axis adds Gaussian jitter scaled by 0.1 around the offset from
                        // m_204034_.
                        double x = player.m_20185_() + handPosOffset.f_82479_ + (player.m_217043_().m_188583_() * 0.1D);
                        double y = player.m_20186_() + handPosOffset.f_82480_ + (player.m_217043_().m_188583_() * 0.1D);
                        double z = player.m_20189_() + handPosOffset.f_82481_ + (player.m_217043_().m_188583_() * 0.1D);
                        ParticleHelper.spawnParticle(level, ParticleTypes.f_123760_, x, y, z, 0.0D, 0.0D, 0.0D);
                    }
                } else {
                    // A lantern that is on but not held is switched off, so changing slots ends
                    // the effect.
                    endFairyVision(stack, player);
                }
            }
        }

        // The parent's tick runs for every entity and on both sides, whatever happened above.
        super.m_6883_(stack, level, entity, slot, selected);
    }

    private void endFairyVision(ItemStack stack, Player player) {
        // Dropping the counter makes the next activation start again at 1 and charge at once.
        tickCounters.remove(player);
        player.m_21195_(MobEffects.f_19611_);
        stack.m_41784_().m_128379_(NIGHT_VISION_ON, false);
    }

    @Override
    public MutableComponent getName(ItemStack stack) {
        MutableComponent itemName = super.getName(stack);
        return itemName.m_130940_(ChatFormatting.DARK_PURPLE);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        int magicCost = this.getMagicCost();
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.magic_cost").m_7220_(Component.m_237113_(String.valueOf(magicCost))).m_130940_(ChatFormatting.DARK_GREEN));
        pTooltipComponents.add(Component.m_237113_(""));
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.rightclick.tooltip1").m_130940_(ChatFormatting.LIGHT_PURPLE));
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.rightclick.tooltip2").m_130940_(ChatFormatting.LIGHT_PURPLE));

        String currentEffect = stack.m_41784_().m_128461_(USE_EFFECT);
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.magic_lantern.tooltip2").m_130940_(ChatFormatting.YELLOW));
        // Any mode other than "night_vision", including unset, shows the flame line, in line with
        // m_6225_ treating unset as flame.
        if (!currentEffect.equals(NIGHT_VISION_EFFECT)) {
            pTooltipComponents.add(Component.m_237115_("message.mastersword.magic_lantern.flame_effect").m_130940_(ChatFormatting.AQUA));
        } else {
            pTooltipComponents.add(Component.m_237115_("message.mastersword.magic_lantern.night_vision_effect").m_130940_(ChatFormatting.AQUA));
        }
    }

    public int getMagicCost() {
        // Used for the tooltip, the switch-on check and each periodic charge.
        return 2;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return getName(stack);
    }
}
