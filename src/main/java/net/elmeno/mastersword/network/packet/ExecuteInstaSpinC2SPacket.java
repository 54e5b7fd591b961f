package net.elmeno.mastersword.network.packet;

import java.util.function.Supplier;

import net.elmeno.mastersword.config.MasterSwordCommonConfigs;
import net.elmeno.mastersword.item.custom.CustomSwordItem;
import net.elmeno.mastersword.util.AbilityCapability;
import net.elmeno.mastersword.util.AbilityCapabilityProvider;
import net.elmeno.mastersword.util.SpinAbilityMethod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server request for a quick spin: a full turn of the movement keys followed by a
 * click. It carries no data; the server checks the held sword, its cooldown and the config, then
 * spins as if the sword had been charged.
 */
public class ExecuteInstaSpinC2SPacket {

    public ExecuteInstaSpinC2SPacket() {
    }

    public ExecuteInstaSpinC2SPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null || !MasterSwordCommonConfigs.ALLOW_INSTA_SPIN_ABILITY.get()) {
                return;
            }
            ItemStack mainhandItem = player.m_21120_(InteractionHand.MAIN_HAND);
            if (!SpinAbilityMethod.canUseSpinAttack(mainhandItem) || player.m_36335_().m_41519_(mainhandItem.m_41720_())) {
                return;
            }
            AbilityCapability abilityCapability = player.getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY).orElse(null);
            if (abilityCapability != null) {
                ((CustomSwordItem) mainhandItem.m_41720_()).performSpinAttack(player.f_19853_, player, mainhandItem, abilityCapability);
            }
        });
        context.setPacketHandled(true);
    }
}
