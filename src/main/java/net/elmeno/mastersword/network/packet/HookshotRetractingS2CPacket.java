/*
 * Tells the client whether a given hookshot hook should be retracting. The server writes the
 * entity ID and a flag, and the client reads them back in the same order. Then, on the client
 * thread, handle sets the retract flag on the matching hook entity if one exists.
 */
package net.elmeno.mastersword.network.packet;

import java.util.function.Supplier;

import net.elmeno.mastersword.entity.custom.HookshotHookProjectileEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class HookshotRetractingS2CPacket {
        private final int projectileEntityID;
        private final boolean isRetracting;
        public HookshotRetractingS2CPacket(FriendlyByteBuf buf) {
            projectileEntityID = buf.readInt();
            isRetracting = buf.readBoolean();
        }
        /**
         * The Boolean argument is auto-unboxed into the primitive field, so passing null throws a
         * NullPointerException here.
         */
        public HookshotRetractingS2CPacket(int projectileEntityID, Boolean isRetracting) {
            this.projectileEntityID = projectileEntityID;
            this.isRetracting = isRetracting;
        }
        public void toBytes(FriendlyByteBuf buf) {
            buf.writeInt(projectileEntityID);
            buf.writeBoolean(isRetracting);
        }

        public boolean handle(Supplier<NetworkEvent.Context> supplier) {
            NetworkEvent.Context context = supplier.get();
            context.enqueueWork(() -> {
                // HERE WE ARE ON THE CLIENT!
                ClientLevel level = Minecraft.m_91087_().f_91073_;
                if(level != null) {
                    Entity entity = level.m_6815_(projectileEntityID);

                    // IDs with no entity present, and entities that are not hooks, are skipped
                    // without error.
                    if(entity instanceof HookshotHookProjectileEntity) {
                        ((HookshotHookProjectileEntity) entity).setShouldRetract(isRetracting);
                    }
                }
            });

            context.setPacketHandled(true);
            return true;
    }
}
