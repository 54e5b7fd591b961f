/*
 * Reacts to Giant deaths on the Forge event bus when the drops are assembled, on the server side
 * only. Every player within 50 blocks of the giant's box gets a chat message, a packet that stops
 * the battle song, and a fanfare sound. Armor is then stripped from the drop list, and one din
 * flame item is added at the giant's position.
 */
package net.elmeno.mastersword.util;

import java.util.Iterator;
import java.util.List;

import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.network.packet.StopBattleSongOfStormsSoundS2CPacket;
import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Giant;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mastersword", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GiantDeathEventHandler {

    @SubscribeEvent
    public static void onGiantDeath(LivingDropsEvent event) {
        // The side check matters because the ServerPlayer cast below relies on the players coming
        // from a server level.
        if (event.getEntity() instanceof Giant giant && !event.getEntity().m_9236_().f_46443_) {
            // Check if any players are within the radius of the giant at the time of death
            List<Player> nearbyPlayers = giant.m_9236_().m_45976_(Player.class, giant.m_20191_().m_82400_(50.0));
            for (Player player : nearbyPlayers) {
                player.m_213846_(Component.m_237115_("message.mastersword.din_giant_slain"));
                ModMessages.sendToPlayer(new StopBattleSongOfStormsSoundS2CPacket(player.m_19879_()), (ServerPlayer) player);
                Level level = player.f_19853_;
                level.m_6269_(null, player, ModSounds.FANFARE_SMALLITEM.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            }

            // Remove armor drops from the event
            Iterator<ItemEntity> iterator = event.getDrops().iterator();
            // Removing through the iterator avoids the ConcurrentModificationException that
            // removing from the list inside a for-each loop would throw.
            while (iterator.hasNext()) {
                ItemEntity itemEntity = iterator.next();
                ItemStack stack = itemEntity.m_32055_();

                // Remove armor drops
                if (stack.m_41720_() instanceof ArmorItem armorItem) {
                    // The matching equipment slot on the giant is emptied as well as the drop
                    // being removed.
                    EquipmentSlot slot = armorItem.m_40402_();
                    if (slot != null) {
                        event.getEntity().m_8061_(slot, ItemStack.f_41583_);
                    }
                    iterator.remove();  // Remove the armor drop from the event
                }
            }

            // Explicitly drop the din_flame item
            Item dinFlameItem = ModItems.DINFLAME.get();
            ItemStack stack = new ItemStack(dinFlameItem);
            // This drop is added on every giant death, whether or not any player was nearby.
            ItemEntity itemEntity = new ItemEntity(event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), stack);

            // Add the din_flame drop to the event
            event.getDrops().add(itemEntity);
        }
    }
}
