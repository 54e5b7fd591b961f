/*
 * Sends a ShootSwordBeamC2SPacket when a player with a CustomSwordItem in the main hand attacks an
 * entity or swings at empty air. Both handlers continue only when f_46443_ is true, and both pass
 * the player to handleSwordBeamClient. That method holds the rule for which sword may send the
 * packet.
 */
package net.elmeno.mastersword.events;

import net.elmeno.mastersword.item.custom.CustomSwordItem;
import net.elmeno.mastersword.item.custom.FierceDeitySwordItem;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.network.packet.ShootSwordBeamC2SPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mastersword")
public class SwordBeamEvents {

    @SubscribeEvent
    public static void onPlayerAttack(LivingAttackEvent event) {
        Entity entity = event.getSource().m_7639_();
        // LivingAttackEvent fires for every attacked entity. Only events whose source m_7639_
        // entity is a Player with f_46443_ true go on.
        if (entity instanceof Player player && player.f_19853_.f_46443_) {
            handleSwordBeamClient(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerSwing(PlayerInteractEvent.LeftClickEmpty event) {
        Player player = event.getEntity();
        if (player.f_19853_.f_46443_) {
            handleSwordBeamClient(player);
        }
    }

    private static void handleSwordBeamClient(Player player) {
        if (player == null) return;

        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);

        if (held.m_41720_() instanceof CustomSwordItem sword) {
            // A FierceDeitySwordItem always sends the packet. Any other CustomSwordItem sends it
            // only when m_21223_ equals m_21233_ exactly, so 19.5 against 20 sends nothing.
            if (sword instanceof FierceDeitySwordItem || player.m_21223_() == player.m_21233_()) {
                ModMessages.sendToServer(new ShootSwordBeamC2SPacket());
            }
        }
    }
}
