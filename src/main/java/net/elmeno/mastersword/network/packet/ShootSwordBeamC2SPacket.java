/*
 * Handles a client request with no payload to fire a sword beam from the sender's main-hand sword
 * on the server. handle queues handleSwordBeam for the sending player. That method checks the held
 * item and the ability cooldown, then gates firing on magic for the Fierce Deity sword or on full
 * health for the other custom swords. shootSwordBeam builds the projectile, chooses its sounds and
 * speed argument from fairy data in the player's persistent NBT, and adds it to the level.
 * getCooldownForSword maps the sword class to a cooldown, which is stored on the ability
 * capability after each shot.
 */
package net.elmeno.mastersword.network.packet;

import java.util.function.Supplier;

import net.elmeno.mastersword.client.MagicMeterData;
import net.elmeno.mastersword.config.MasterSwordCommonConfigs;
import net.elmeno.mastersword.entity.custom.SwordBeamProjectileEntity;
import net.elmeno.mastersword.events.MagicMeterEvents;
import net.elmeno.mastersword.item.custom.CustomSwordItem;
import net.elmeno.mastersword.item.custom.FierceDeitySwordItem;
import net.elmeno.mastersword.item.custom.GoldenMasterSwordItem;
import net.elmeno.mastersword.item.custom.MasterSwordItem;
import net.elmeno.mastersword.item.custom.TemperedMasterSwordItem;
import net.elmeno.mastersword.item.custom.TrueMasterSwordItem;
import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.util.AbilityCapability;
import net.elmeno.mastersword.util.AbilityCapabilityProvider;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class ShootSwordBeamC2SPacket {

    public ShootSwordBeamC2SPacket() {
    }

    /**
     * Reads nothing, matching the empty toBytes; the two must stay in step if a field is ever
     * added.
     */
    public ShootSwordBeamC2SPacket(FriendlyByteBuf buf) {
    }

    private static void shootSwordBeam(Player player, Level level) {
        SwordBeamProjectileEntity swordBeam = new SwordBeamProjectileEntity(player, level);

        // Play sound and set projectile properties based on the player's pet fairy
        CompoundTag tag = player.getPersistentData();
        if (!tag.m_128441_("PlayerPersisted")) {
            tag.m_128365_("PlayerPersisted", new CompoundTag());
        }

        CompoundTag playerPersisted = tag.m_128469_("PlayerPersisted");
        // A pet fairy of type ciela or golden gets the slash sound at 8F instead of 0.7F,
        // SWORD_BEAM2 instead of SWORD_BEAM1, and a speed argument of 2.0 instead of 1.5; any
        // other fairy type, or no fairy, takes the else branch.
        if (playerPersisted.m_128471_("hasPetFairy") &&
                (playerPersisted.m_128461_("fairyType").equals("ciela") || playerPersisted.m_128461_("fairyType").equals("golden"))) {
            level.m_6269_(null, player, ModSounds.BEAM_SLASH.get(), SoundSource.PLAYERS, 8F, 1F);
            level.m_6269_(null, player, ModSounds.SWORD_BEAM2.get(), SoundSource.PLAYERS, 0.6F, 1F);
            swordBeam.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2.0F, 1.0F);
        } else {
            level.m_6269_(null, player, ModSounds.BEAM_SLASH.get(), SoundSource.PLAYERS, 0.7F, 1F);
            level.m_6269_(null, player, ModSounds.SWORD_BEAM1.get(), SoundSource.PLAYERS, 0.5F, 1F);
            swordBeam.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);
        }

        level.m_7967_(swordBeam);
    }

    private static void handleSwordBeam(ServerPlayer player) {
        ItemStack itemStack = player.m_21120_(InteractionHand.MAIN_HAND);
        // Any item that is not a CustomSwordItem, including an empty hand, ends the request with
        // no effect.
        if (!(itemStack.m_41720_() instanceof CustomSwordItem sword)) return;

        AbilityCapability abilityCapability = player.getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY).orElse(null);
        // A missing capability or an active cooldown ends the request without firing and without
        // any reply to the client.
        if (abilityCapability == null || abilityCapability.isSwordBeamOnCooldown()) return;

        // Read for every sword but used only by the Fierce Deity branch below.
        int magicCost = MasterSwordCommonConfigs.FIERCE_DEITY_SWORD_BEAM_MAGIC_COST.get();

        // Handle Fierce Deity Sword special behavior
        if (sword instanceof FierceDeitySwordItem) {
            // When m_7500_ is true, the magic check and the deduction are both skipped; otherwise
            // magic must reach the cost, so with a cost of 10, 10 magic fires and 9 does not.
            if (player.m_7500_() || MagicMeterData.getMagicAmount(player) >= magicCost) {
                shootSwordBeam(player, player.f_19853_);
                // The cooldown is set whether or not magic is later deducted.
                abilityCapability.setSwordBeamCooldownTicks(getCooldownForSword(sword));
                if (!player.m_7500_()) {
                    MagicMeterEvents.removeMagic(magicCost, player);
                }
            }
        } else {
            // Default sword beam behavior: only at full health
            if (player.m_21223_() == player.m_21233_()) {
                shootSwordBeam(player, player.f_19853_);
                // No magic is charged on this path; only the cooldown is set.
                abilityCapability.setSwordBeamCooldownTicks(getCooldownForSword(sword));
            }
        }
    }

    /**
     * A class must be tested before any class it extends, because the first matching instanceof
     * wins and a later, more specific branch would never be reached.
     */
    private static int getCooldownForSword(CustomSwordItem sword) {
        if (sword instanceof TrueMasterSwordItem) {
            return MasterSwordCommonConfigs.TRUE_MASTER_SWORD_BEAM_COOLDOWN.get();
        } else if (sword instanceof FierceDeitySwordItem) {
            return MasterSwordCommonConfigs.FIERCE_DEITY_SWORD_BEAM_COOLDOWN.get();
        } else if (sword instanceof GoldenMasterSwordItem) {
            return MasterSwordCommonConfigs.GOLDEN_MASTER_SWORD_BEAM_COOLDOWN.get();
        } else if (sword instanceof TemperedMasterSwordItem) {
            return MasterSwordCommonConfigs.TEMPERED_MASTER_SWORD_BEAM_COOLDOWN.get();
        } else if (sword instanceof MasterSwordItem) {
            return MasterSwordCommonConfigs.MASTER_SWORD_BEAM_COOLDOWN.get();
        }
        // Fallback for any other CustomSwordItem; this value is fixed here and is not read from
        // config.
        return 148;
    }


    public void toBytes(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();

        context.enqueueWork(() -> {
            // The sender is the server player who sent the packet; a null sender skips handling
            // entirely.
            ServerPlayer player = context.getSender();
            if (player != null) {
                handleSwordBeam(player);
            }
        });

        context.setPacketHandled(true);
    }
}
