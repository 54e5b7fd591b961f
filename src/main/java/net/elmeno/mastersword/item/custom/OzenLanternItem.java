/*
 * Lantern that keeps one of three modes in the stack's tag under USE_EFFECT and acts on that mode
 * when used. Sneak-use in the main hand cycles through flame, night vision and fireball and
 * resends the held slot. Plain use either toggles the NIGHT_VISION_ON flag or throws a fireball.
 * Using it on a block sends night vision and fireball to m_7203_ and flame to MagicLanternItem.
 * While the flag is set, m_6883_ keeps the effect and the magic charge going per player through
 * tickCounters, and ends both when magic runs out or the lantern leaves both hands.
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
import net.minecraft.network.protocol.game.ClientboundSetCarriedItemPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class OzenLanternItem extends MagicLanternItem implements IMagicItem {
    /**
     * Static, so it is shared by every instance of this class. m_7203_ checks it for the stack's
     * item before any server-side work.
     */
    private static final ItemCooldowns fairyLanternCoolDown = new ItemCooldowns();
    private static final String FLAME_EFFECT = "flame";
    private static final String NIGHT_VISION_EFFECT = "night_vision";
    /**
     * Tag key holding the current mode. The empty string read from a fresh stack is treated as
     * FLAME_EFFECT by the cycle and by m_6225_.
     */
    private static final String USE_EFFECT = "use_effect";
    /**
     * Tag key for the boolean that m_5812_ reports and m_6883_ watches on each tick.
     */
    private static final String NIGHT_VISION_ON = "night_vision_on";
    private static final String OZEN_FIREBALL = "ozen_fireball";
    /**
     * One count per player, so each holder's refresh and charge keep their own timing.
     */
    private final Map<Player, Integer> tickCounters = new WeakHashMap<>();

    public OzenLanternItem(Block pBlock, Properties pProperties) {
        super(pBlock, pProperties);
    }

    @Override
    public boolean m_8120_(ItemStack pStack) {
        // Returns false for every stack.
        return false;
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // True exactly while the stack's NIGHT_VISION_ON flag is set.
        return stack.m_41784_().m_128471_(NIGHT_VISION_ON);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Off-hand use returns m_19098_ untouched, so every mode change and every effect needs the
        // lantern in the main hand.
        if (hand != InteractionHand.MAIN_HAND) return InteractionResultHolder.m_19098_(stack);
        if (!level.f_46443_) {

            if (fairyLanternCoolDown.m_41519_(stack.m_41720_())) return InteractionResultHolder.m_19100_(stack);

            if (player.m_6047_()) {
                String currentEffect = stack.m_41784_().m_128461_(USE_EFFECT);
                String newEffect;

                // The cycle runs FLAME_EFFECT, NIGHT_VISION_EFFECT, OZEN_FIREBALL, then back to
                // FLAME_EFFECT. An empty or unknown value restarts the cycle at FLAME_EFFECT.
                if (currentEffect.equals(FLAME_EFFECT)) {
                    newEffect = NIGHT_VISION_EFFECT;
                } else if (currentEffect.equals(NIGHT_VISION_EFFECT)) {
                    newEffect = OZEN_FIREBALL;
                } else {
                    newEffect = FLAME_EFFECT;
                }

                stack.m_41784_().m_128359_(USE_EFFECT, newEffect);
                ServerPlayer serverPlayer = (ServerPlayer) player;
                // Sends the selected slot index f_35977_ to this player right after the tag
                // change.
                ClientboundSetCarriedItemPacket packet = new ClientboundSetCarriedItemPacket(player.m_150109_().f_35977_);
                serverPlayer.f_8906_.m_9829_(packet);

                // The key is built from the new mode, so night_vision gives
                // message.mastersword.magic_lantern.night_vision_effect, the same key the tooltip
                // reads.
                String effectMessage = "message.mastersword.magic_lantern." + newEffect + "_effect";
                player.m_5661_(Component.m_237115_(effectMessage), true);
            } else {
                // useBasedOnEffect has no branch for FLAME_EFFECT, so plain use in the air in
                // flame mode only records the stat below.
                useBasedOnEffect(player, stack);
            }

            player.m_36246_(Stats.f_12982_.m_12902_(this));

            // The mode is read after any switch, so sneaking into night vision also passes 30 to
            // the player's m_41524_ cooldown, just as toggling it does.
            if (stack.m_41784_().m_128461_(USE_EFFECT).equals(NIGHT_VISION_EFFECT)) {
                fairyLanternCoolDown.m_41519_(this);
                player.m_36335_().m_41524_(this, 30);
            }

        }
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        ItemStack stack = pContext.m_43722_();
        Level level = pContext.m_43725_();
        Player player = pContext.m_43723_();
        String currentEffect = stack.m_41784_().m_128461_(USE_EFFECT);

        // currentEffect is read before this null check because that read needs only the stack.
        if (player == null) return InteractionResult.FAIL;

        ItemStack mainhandItem = player.m_21120_(InteractionHand.MAIN_HAND);
        // When the main hand holds something else, PASS returns without touching the tag.
        if (mainhandItem.m_41720_() != this) return InteractionResult.PASS;

        // On a block, night vision and fireball run the same path as use in the air, and the
        // result is taken from the returned holder.
        if (currentEffect.equals(NIGHT_VISION_EFFECT) || currentEffect.equals(OZEN_FIREBALL)) {
            InteractionResultHolder<ItemStack> result = m_7203_(level, player, InteractionHand.MAIN_HAND);

            return result.m_19089_();
        } else if (currentEffect.equals(FLAME_EFFECT)) {
            return super.m_6225_(pContext);
        }

        // Any other stored value, such as the empty string, is replaced by FLAME_EFFECT before the
        // flame use runs.
        stack.m_41784_().m_128359_(USE_EFFECT, FLAME_EFFECT);
        return super.m_6225_(pContext);
    }

    private void useBasedOnEffect(Player player, ItemStack stack) {
        String currentEffect = stack.m_41784_().m_128461_(USE_EFFECT);

        // Turning night vision off never costs magic here. The cost is charged by m_6883_ while
        // the flag stays on.
        if (currentEffect.equals(NIGHT_VISION_EFFECT)) {
            // The 2-magic check applies to switching on only. Players with m_7500_ true skip it.
            if (MagicMeterData.getMagicAmount(player) < getMagicCost() && !player.m_7500_() && !stack.m_41784_().m_128471_(NIGHT_VISION_ON)) {
                if (!player.f_19853_.f_46443_) {
                    player.m_5661_(Component.m_237115_("message.mastersword.no_magic"), true);
                }
            } else {
                boolean previousNightVisionState = stack.m_41784_().m_128471_(NIGHT_VISION_ON);
                boolean newNightVisionState = !previousNightVisionState;

                stack.m_41784_().m_128379_(NIGHT_VISION_ON, newNightVisionState);

                // Only the on-to-off change calls endFairyVision. Switching on leaves the effect
                // to the next m_6883_ tick, where the count starts at 1 and charges at once.
                if (previousNightVisionState && !newNightVisionState) {
                    endFairyVision(stack, player);
                }
            }
        } else if (currentEffect.equals(OZEN_FIREBALL)) {
            // The fireball needs getMagicCost() + 8 = 10 magic. With 9, the no_magic message is
            // shown and nothing fires.
            if (MagicMeterData.getMagicAmount(player) < getMagicCost() + 8 && !player.m_7500_()) {
                if (!player.f_19853_.f_46443_) {
                    player.m_5661_(Component.m_237115_("message.mastersword.no_magic"), true);
                }
            } else {
                Level level = player.f_19853_;
                Vec3 look = player.m_20154_();

                // The look vector is passed as the direction and the last argument, 1, as the
                // explosion power. m_6034_ then moves the fireball to the player's x and z at
                // height m_20186_ plus m_20192_.
                LargeFireball fireball = new LargeFireball(level, player, look.f_82479_, look.f_82480_, look.f_82481_, 1);
                fireball.m_6034_(player.m_20185_(), player.m_20186_() + player.m_20192_(), player.m_20189_());
                level.m_7967_(fireball);
                level.m_6269_(null, player, SoundEvents.f_11874_, SoundSource.PLAYERS, 1, 1);
                fairyLanternCoolDown.m_41519_(this);
                // After firing, the player's cooldown gets 100, longer than the 30 used for night
                // vision.
                player.m_36335_().m_41524_(this, 100);
                // Costs getMagicCost() + 8 = 10, matching the check above.
                if (!player.m_7500_()) MagicMeterEvents.removeMagic(getMagicCost() + 8, (ServerPlayer) player);
            }
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (!level.f_46443_ && entity instanceof Player player) {
            // A stack with no mode yet gets FLAME_EFFECT on its first server tick, which also
            // gives the tooltip a real mode to show.
            if (stack.m_41784_().m_128461_(USE_EFFECT).isEmpty()) {
                stack.m_41784_().m_128359_(USE_EFFECT, FLAME_EFFECT);
            }

            if (stack.m_41784_().m_128471_(NIGHT_VISION_ON)) {
                // With magic at 0 or below and m_7500_ false, the effect ends even while the
                // lantern is held.
                if (MagicMeterData.getMagicAmount(player) <= 0 && !player.m_7500_()) {
                    endFairyVision(stack, player);
                } else if (selected || player.m_21120_(InteractionHand.OFF_HAND) == stack) {

                    // merge stores 1 for a player with no entry and adds 1 otherwise, so each
                    // player's count runs 1, 2, 3 while the lantern is held.
                    int playerTicks = tickCounters.merge(player, 1, Integer::sum);

                    // Refresh night vision and charge magic every 80 ticks, starting on the first tick
                    if (playerTicks % 80 == 0 || playerTicks == 1) {
                        // Ticks 1, 80, 160 and so on each apply a 500-tick effect and charge
                        // getMagicCost() = 2. The effect never lapses between refreshes, and the
                        // cost comes to 2 magic per 80 ticks. Unlike the fireball, m_7500_ players
                        // are not exempt here.
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 500, 0, false, false));
                        if (player instanceof ServerPlayer serverPlayer) MagicMeterEvents.removeMagic(getMagicCost(), serverPlayer);
                    }

                    // Particles appear only when m_188503_(100) is below 2. They are placed at the
                    // hand offset from m_204034_, with m_188583_ jitter scaled by 0.1.
                    if (player.m_217043_().m_188503_(100) < 2) {
                        Vec3 handPosOffset = player.m_204034_(this);
                        double x = player.m_20185_() + handPosOffset.f_82479_ + player.m_217043_().m_188583_() * 0.1;
                        double y = player.m_20186_() + handPosOffset.f_82480_ + player.m_217043_().m_188583_() * 0.1;
                        double z = player.m_20189_() + handPosOffset.f_82481_ + player.m_217043_().m_188583_() * 0.1;

                        ParticleHelper.spawnParticle(level, ParticleTypes.f_123760_, x, y, z, 0.0, 0.0, 0.0);
                    }
                } else {
                    // With the flag on and the lantern in neither hand, for example after
                    // switching hotbar slots, the effect ends.
                    endFairyVision(stack, player);
                }
            }
        }
        // The parent's m_6883_ runs on every call, including those where level.f_46443_ is true.
        super.m_6883_(stack, level, entity, slot, selected);
    }

    private void endFairyVision(ItemStack stack, Player player) {
        // Clearing this player's count makes the next activation hit 1 and charge at once.
        tickCounters.remove(player);
        // Removes the effect from the player and clears the flag, so m_5812_ reports false
        // afterwards.
        player.m_21195_(MobEffects.f_19611_);
        stack.m_41784_().m_128379_(NIGHT_VISION_ON, false);
    }

    @Override
    public MutableComponent getName(ItemStack stack) {
        MutableComponent itemName = super.getName(stack);

        return itemName.m_130940_(ChatFormatting.GOLD);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // The cost shown is getMagicCost() = 2, the night vision charge, not the 10 a fireball
        // takes.
        int magicCost = getMagicCost();

        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.magic_cost").m_7220_(Component.m_237113_(String.valueOf(magicCost))).m_130940_(ChatFormatting.DARK_GREEN));
        pTooltipComponents.add(Component.m_237113_(""));

        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.rightclick.tooltip1").m_130940_(ChatFormatting.LIGHT_PURPLE));
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.rightclick.tooltip2").m_130940_(ChatFormatting.LIGHT_PURPLE));

        String currentEffect = stack.m_41784_().m_128461_(USE_EFFECT);

        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.magic_lantern.tooltip2").m_130940_(ChatFormatting.YELLOW));
        // The key follows the stored mode, so ozen_fireball gives
        // message.mastersword.magic_lantern.ozen_fireball_effect, the same key the sneak switch
        // sends.
        pTooltipComponents.add(Component.m_237115_("message.mastersword.magic_lantern." + currentEffect + "_effect").m_130940_(ChatFormatting.AQUA));
    }

    @Override
    public int getMagicCost() {
        // Base cost of each night vision charge. The fireball uses this value plus 8.
        return 2;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return this.getName(stack);
    }
}
