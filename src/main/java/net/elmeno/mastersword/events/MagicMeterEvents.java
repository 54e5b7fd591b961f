package net.elmeno.mastersword.events;

import net.elmeno.mastersword.client.MagicMeterData;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.network.packet.MagicMeterSyncS2CPacket;
import net.elmeno.mastersword.util.IMagicItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mastersword")
public class MagicMeterEvents {
    /**
     * Values kept under Player.PERSISTED_NBT_TAG are carried over by Forge when the player is
     * cloned after death. This is what lets onPlayerDeath save the meter and onPlayerRespawn load
     * it back.
     */
    public static CompoundTag getOrCreatePersistentTag(Player player) {
        // Get the persistent NBT data of the player
        CompoundTag persistentTag = player.getPersistentData();

        // Check if the persisted data has a "PlayerPersisted" key
        if (!persistentTag.m_128441_(Player.PERSISTED_NBT_TAG)) {
            persistentTag.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
        }

        // Return the "PlayerPersisted" tag for data storage
        return persistentTag.m_128469_(Player.PERSISTED_NBT_TAG);
    }

    @SubscribeEvent
    public static void onItemPickup(PlayerEvent.ItemPickupEvent event) {
        ItemStack pickedUpItem = event.getStack();

        // Each pickup event adds 15 magic, whatever the stack's count.
        if(pickedUpItem.m_41720_().equals(ModItems.MAGIC_JAR.get())) {
            Player player = event.getEntity();
            boolean isClient;
            if(player != null) {
                isClient = !player.m_6084_() || player.f_19853_.f_46443_;

                if(!isClient) {
                    ServerPlayer serverPlayer = (ServerPlayer) player;

                    addMagic(15, serverPlayer);

                    pickedUpItem.m_41774_(1);
                }
            }
        }
    }

    // Adds magic to the player's meter, capped at the maximum, and syncs it to the client
    public static void addMagic(int amount, ServerPlayer player) {
        // Retrieve the player's current magic meter data
        int currentAmount = MagicMeterData.getMagicAmount(player);
        // Capped at the maximum: with 90 current, 100 max and 15 added the sum is 105, which is
        // stored and sent as 100.
        int maxMagic = MagicMeterData.getMaxMagic(player);

        // Calculate the new magic meter value
        int newAmount = currentAmount + amount;

        // Ensure the new amount does not exceed the maximum magic meter value
        if (newAmount <= maxMagic) {
            // If not exceeding, update the magic meter amount
            MagicMeterData.setMagicAmount(player, newAmount);
            // The packet always carries 100 as the render timer, the same value a held IMagicItem
            // sets, while the stored timer is left unchanged.
            ModMessages.sendToPlayer(new MagicMeterSyncS2CPacket(newAmount, maxMagic, 100, player.m_19879_()), player);
        } else {
            // If exceeding, set the magic meter amount to the maximum value
            MagicMeterData.setMagicAmount(player, maxMagic);
            ModMessages.sendToPlayer(new MagicMeterSyncS2CPacket(maxMagic, maxMagic, 100, player.m_19879_()), player);
        }
    }

    /**
     * Floors at zero: 10 current minus 15 gives -5, which is stored and sent as 0. Nothing is
     * changed or sent when player.m_7500_() is true.
     */
    public static void removeMagic(int amount, ServerPlayer player) {
        if(!player.m_7500_()) {
            // Retrieve the player's current magic meter data
            int currentAmount = MagicMeterData.getMagicAmount(player);

            // Calculate the new magic meter value
            int newAmount = currentAmount - amount;

            // Ensure the new amount does not drop below zero
            if (newAmount >= 0) {
                // If not below zero, update the magic meter amount
                MagicMeterData.setMagicAmount(player, newAmount);
                ModMessages.sendToPlayer(new MagicMeterSyncS2CPacket(newAmount, MagicMeterData.getMaxMagic(player), 100, player.m_19879_()), player);
            } else {
                // If below zero, set the magic meter amount to zero
                MagicMeterData.setMagicAmount(player, 0);
                ModMessages.sendToPlayer(new MagicMeterSyncS2CPacket(0, MagicMeterData.getMaxMagic(player), 100, player.m_19879_()), player);
            }
        }
    }

    /**
     * Runs on both sides at the START phase. The timer is updated on both, but only the server
     * sends a packet.
     */
    @SubscribeEvent
    public static void renderMagicMeterWhenNeeded(TickEvent.PlayerTickEvent event) {
        if(event.phase == TickEvent.Phase.START) {
            Player player = event.player;

            if (!player.m_6084_()) return; // Checks if the player died

            ItemStack mainHandItemStack = player.m_21120_(InteractionHand.MAIN_HAND);
            ItemStack offHandItemStack = player.m_21120_(InteractionHand.OFF_HAND);
            Item mainHandItem = mainHandItemStack.m_41720_();
            Item offHandItem = offHandItemStack.m_41720_();

            // Retrieve the player's magic meter data
            int magicAmount = MagicMeterData.getMagicAmount(player);
            int maxMagic = MagicMeterData.getMaxMagic(player);

            // Retrieve the player's current whenNeededRenderTimer
            int currentTimerValue = MagicMeterData.getWhenNeededRenderTimer(player);
            int newTimerValue;

            boolean hasMagicItemInHand = mainHandItem instanceof IMagicItem || offHandItem instanceof IMagicItem;

            // Holding an IMagicItem in either hand pins the timer at 100. Otherwise it drops by
            // one per tick and stops at 0, which reaches zero 100 ticks (5 s at 20 ticks per
            // second) after letting go.
            if (hasMagicItemInHand) {
                newTimerValue = 100;
            } else {
                newTimerValue = Math.max(currentTimerValue - 1, 0);
            }

            // Check if the value has changed
            if (newTimerValue != currentTimerValue) {
                MagicMeterData.setWhenNeededRenderTimer(player, newTimerValue);

                // Create and send the magic meter sync packet
                if (!event.side.isClient()) {
                    // The cast holds because this branch runs only on the server side.
                    ModMessages.sendToPlayer(new MagicMeterSyncS2CPacket(magicAmount, maxMagic, newTimerValue, player.m_19879_()), (ServerPlayer) player);
                }
            }
        }
    }

    /**
     * Writes into the persisted subtag under "max_magic" and "magic_amount". The render timer is
     * not stored.
     */
    private static void saveMagicData(ServerPlayer player) {
        // Retrieve the player's current magic meter data
        int magicAmount = MagicMeterData.getMagicAmount(player);
        MagicMeterData.setMagicAmount(player, magicAmount);

        CompoundTag persistentTag = getOrCreatePersistentTag(player);
        persistentTag.m_128405_("max_magic", MagicMeterData.getMaxMagic(player));
        persistentTag.m_128405_("magic_amount", MagicMeterData.getMagicAmount(player));
    }

    /**
     * Missing keys fall back to 0 magic and a maximum of 100, so a player with no saved data
     * starts empty.
     */
    private static void loadMagicData(ServerPlayer player) {
        CompoundTag persistentTag = getOrCreatePersistentTag(player);
        if(persistentTag.m_128441_("magic_amount")) {
            MagicMeterData.setMagicAmount(player, persistentTag.m_128451_("magic_amount"));
        } else {
            // Set the magic amount to zero if there is no saved data.
            MagicMeterData.setMagicAmount(player, 0);
        }

        // Every load resets the timer to 100, so a join or respawn starts with the full countdown.
        MagicMeterData.setWhenNeededRenderTimer(player, 100);

        if (persistentTag.m_128441_("max_magic")) {
            MagicMeterData.setMaxMagic(player, persistentTag.m_128451_("max_magic"));
        } else {
            // Set the max magic amount to 100 if there is no saved data.
            MagicMeterData.setMaxMagic(player, 100);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        Level level = event.getEntity().f_19853_;
        boolean isClient = level.f_46443_;
        if (!isClient) {
            ServerPlayer player = (ServerPlayer) event.getEntity();
            saveMagicData(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        Level level = event.getEntity().f_19853_;
        boolean isClient = level.f_46443_;
        if (!isClient) {
            ServerPlayer player = (ServerPlayer) event.getEntity();
            loadMagicData(player);
            syncMagicDataToClient(player);
        }
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Login and respawn also run their own load and sync, so this can run more than once for
        // one join. Each load reads the same tag and gives the same values.
        if (event.getEntity() instanceof ServerPlayer) {
            // This event fires when any entity, including players, joins the level (e.g., on initial login, respawn).
            ServerPlayer player = (ServerPlayer) event.getEntity();
            loadMagicData(player);
            syncMagicDataToClient(player);
        }
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        // This event fires when the Minecraft server is shutting down.
        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            saveMagicData(player);
        }
    }

    /**
     * Saving on death fills the persisted subtag that the respawned player reads in
     * onPlayerRespawn.
     */
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer) {
            // This event fires when a player dies.
            ServerPlayer player = (ServerPlayer) event.getEntity();
            saveMagicData(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        ServerPlayer player = (ServerPlayer) event.getEntity();
        // Load and sync the data
        loadMagicData(player);
        syncMagicDataToClient(player);
    }

    /**
     * Sends the stored timer, not a fixed 100. Right after loadMagicData that value is 100.
     */
    private static void syncMagicDataToClient(ServerPlayer player) {
        // Retrieve the player's current magic meter data
        int magicAmount = MagicMeterData.getMagicAmount(player);
        int maxMagic = MagicMeterData.getMaxMagic(player);
        int whenNeededRenderTimer = MagicMeterData.getWhenNeededRenderTimer(player);

        // Sending data to the client
        ModMessages.sendToPlayer(new MagicMeterSyncS2CPacket(magicAmount, maxMagic, whenNeededRenderTimer, player.m_19879_()), player);
    }
}
