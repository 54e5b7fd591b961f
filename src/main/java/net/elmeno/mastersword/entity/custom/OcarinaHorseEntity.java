/*
 * A horse that heals from a fixed food table, drops several inherited behaviours through empty
 * overrides, and removes itself after a period without player interaction. A tick counter goes up
 * in the tick method, is cleared by every interaction path of the interact method, and is checked
 * against the timeout each tick, so any interaction restarts the full countdown.
 */
package net.elmeno.mastersword.entity.custom;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Markings;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gameevent.GameEvent;

public class OcarinaHorseEntity extends Horse {
    private static final int INTERACTION_TIMEOUT_TICKS = 6000; // 5 minutes without interaction
    /**
     * Starts at zero when the entity is constructed and is cleared by
     * resetTicksSinceLastInteraction and after removal.
     */
    private int ticksSinceLastInteraction;

    public OcarinaHorseEntity(EntityType<? extends Horse> pEntityType, Level pLevel) {
        super((EntityType) pEntityType, pLevel);
        this.ticksSinceLastInteraction = 0;
    }

    /**
     * Always false, replacing the inherited result.
     */
    protected boolean m_6125_() {
        return false;
    }

    @Override
    protected void m_5907_() {
    }

    public void resetTicksSinceLastInteraction() {
        this.ticksSinceLastInteraction = 0;
    }

    public InteractionResult m_30580_(Player pPlayer, ItemStack pStack) {
        // Healing is attempted first. One item is then taken from the stack unless the player's
        // f_35937_ ability flag is set, whether or not healing happened.
        boolean flag = m_5994_(pPlayer, pStack);
        if (!pPlayer.m_150110_().f_35937_) {
            pStack.m_41774_(1);
        }
        if (m_9236_().f_46443_) {
            return InteractionResult.CONSUME;
        } else {
            return flag ? InteractionResult.SUCCESS : InteractionResult.PASS;
        }
    }

    protected boolean m_5994_(Player pPlayer, ItemStack pStack) {
        boolean flag = false;
        float f = 0.0F;
        if (pStack.m_150930_(Items.f_42405_)) {
            f = 2.0F;
        } else if (pStack.m_150930_(Items.f_42501_)) {
            f = 1.0F;
        } else if (pStack.m_150930_(Blocks.f_50335_.m_5456_())) {
            f = 20.0F;
        } else if (pStack.m_150930_(Items.f_42410_)) {
            f = 3.0F;
        } else if (pStack.m_150930_(Items.f_42677_)) {
            f = 4.0F;
        } else if (pStack.m_150930_(Items.f_42436_) || pStack.m_150930_(Items.f_42437_)) {
            f = 10.0F;
        }

        // Healing needs both missing health and a listed item. For example, the block item at 10
        // of 15 health calls m_5634_ with 20, while full health or an unlisted item leaves flag
        // false.
        if (m_21223_() < m_21233_() && f > 0.0F) {
            m_5634_(f);
            flag = true;
        }

        // Only a successful heal triggers m_30610_ and the game event.
        if (flag) {
            this.m_30610_();
            this.m_146850_(GameEvent.f_157806_);
        }

        return flag;
    }

    @Override
    protected void m_21226_() {
    }

    public void m_213583_(Player pPlayer) {
    }

    /**
     * Always reports white markings.
     */
    public Markings m_30724_() {
        return Markings.WHITE;
    }

    @Override
    public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        // The custom path runs only when both m_20160_ and m_6162_ are false; otherwise the
        // parent's interaction handles the click.
        if (!this.m_20160_() && !this.m_6162_()) {
            ItemStack itemstack = pPlayer.m_21120_(pHand);
            InteractionResult interactionresult;

            if (!itemstack.m_41619_()) {
                interactionresult = itemstack.m_41647_(pPlayer, this, pHand);
                if (interactionresult.m_19077_()) {
                    resetTicksSinceLastInteraction(); // Réinitialise le compteur de tick pour la déséanciation
                    return interactionresult;
                }

                // The item's own interaction is tried first, and only if it does not succeed is
                // the stack tested with m_6898_ and routed to feeding.
                if (this.m_6898_(itemstack)) {
                    resetTicksSinceLastInteraction(); // Réinitialise le compteur de tick pour la déséanciation
                    return this.m_30580_(pPlayer, itemstack);
                }
            }

            // With an empty hand, or an item that neither interacts nor counts as food, the player
            // is passed to m_6835_ and the counter is still reset.
            this.m_6835_(pPlayer);
            resetTicksSinceLastInteraction(); // Réinitialise le compteur de tick pour la déséanciation
            return InteractionResult.m_19078_(f_19853_.f_46443_);

        } else {
            return super.m_6071_(pPlayer, pHand);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // The counter grows each tick unless m_217005_ and m_21523_ both return true. Once it
        // passes 6000, at 6001, despawn is called on every following tick.
        if (!m_217005_() || !m_21523_()) {
            this.ticksSinceLastInteraction++;
        }

        if (this.ticksSinceLastInteraction > INTERACTION_TIMEOUT_TICKS) {
            despawn();
        }
    }

    private void despawn() {
        // Removal and the counter reset happen only when the level's f_46443_ flag is false, so
        // where the flag is set the counter keeps climbing without removal.
        if (!m_9236_().f_46443_) {
            this.m_142687_(Entity.RemovalReason.DISCARDED);
            this.ticksSinceLastInteraction = 0;
        }
    }

}
