// Stand-in for Minecraft 1.20.1 net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket: a block entity's update tag for clients.
package net.minecraft.network.protocol.game;

import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    private final BlockPos pos;
    private final BlockEntityType<?> type;
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(BlockPos pos, BlockEntityType<?> type, CompoundTag tag) {
        this.pos = pos; this.type = type; this.tag = tag == null || tag.isEmpty() ? null : tag;
    }

    public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity, Function<BlockEntity, CompoundTag> getter) {
        return new ClientboundBlockEntityDataPacket(blockEntity.getBlockPos(), blockEntity.getType(), getter.apply(blockEntity));
    }
    public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity) { return create(blockEntity, BlockEntity::m_5995_); }
    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity blockEntity) { return create(blockEntity); }
    public static ClientboundBlockEntityDataPacket m_195642_(BlockEntity blockEntity, Function<BlockEntity, CompoundTag> getter) { return create(blockEntity, getter); }

    /**
     * Writes only the position and then the tag. The game's packet also writes the registry id of
     * the block entity type between them, so the bytes differ.
     */
    @Override public void write(FriendlyByteBuf buffer) { buffer.writeBlockPos(pos); buffer.writeNbt(tag); }
    @Override public void handle(ClientGamePacketListener listener) { listener.handleBlockEntityData(this); }

    public BlockPos getPos() { return pos; }
    public BlockEntityType<?> getType() { return type; }
    public CompoundTag getTag() { return tag; }
    public BlockPos m_131705_() { return pos; }
    public BlockEntityType<?> m_195641_() { return type; }
    public CompoundTag m_131708_() { return tag; }
}
