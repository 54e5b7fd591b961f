/*
 * Carries a hookshot projectile's entity ID from server to client, along with the shooter's UUID,
 * the hand that fired it and the shooter's pitch. The server builds it with the four-value
 * constructor and serializes it with toBytes. The client rebuilds it with the buffer constructor,
 * and handle copies the values onto the matching hook entity on the client thread.
 */
package net.elmeno.mastersword.network.packet;

import java.util.UUID;
import java.util.function.Supplier;

import net.elmeno.mastersword.entity.custom.HookshotHookProjectileEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class HookshotOwnerS2CPacket {
    private final int projectileEntityID;
    private final UUID shooterUUID;
    private final InteractionHand usedItemHand;
    private final float shooterPitch;

    /**
     * Reads the four values in exactly the order toBytes writes them (int, UUID, hand, float);
     * changing one side alone would misalign every later field.
     */
    public HookshotOwnerS2CPacket(FriendlyByteBuf buf) {
        projectileEntityID = buf.readInt();
        shooterUUID = buf.m_130259_();
        usedItemHand = buf.m_130066_(InteractionHand.class);
        shooterPitch = buf.readFloat();
    }

    public HookshotOwnerS2CPacket(int projectileEntityID, UUID shooterUUID, InteractionHand usedItemHand, float shooterPitch) {
        this.projectileEntityID = projectileEntityID;
        this.shooterUUID = shooterUUID;
        this.usedItemHand = usedItemHand;
        this.shooterPitch = shooterPitch;
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(projectileEntityID);
        buf.m_130077_(shooterUUID);
        buf.m_130068_(usedItemHand);
        buf.writeFloat(shooterPitch);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The work is queued so the entity is touched on the client thread rather than the network
        // thread; setPacketHandled runs right after queuing, before the queued work itself.
        context.enqueueWork(() -> {
            // HERE WE ARE ON THE CLIENT!
            ClientLevel level = Minecraft.m_91087_().f_91073_;
            // With no world loaded there is no level, so the packet is dropped silently.
            if(level != null) {
                Entity entity = level.m_6815_(projectileEntityID);

                // The instanceof test is also false for a null lookup, so an ID with no entity, or
                // one of another type, is ignored.
                if(entity instanceof HookshotHookProjectileEntity) {
                    ((HookshotHookProjectileEntity) entity).setShootingPlayerUUID(shooterUUID);
                    ((HookshotHookProjectileEntity) entity).setActiveItemHand(usedItemHand);
                    ((HookshotHookProjectileEntity) entity).setShooterPitch(shooterPitch);
                }
            }
        });

        context.setPacketHandled(true);
        return true;
    }
}
