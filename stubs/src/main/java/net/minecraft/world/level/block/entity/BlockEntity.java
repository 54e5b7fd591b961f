// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.entity.BlockEntity: data attached to a block position; load/save go through the SRG names to the Mojang-named defaults.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level f_58857_;
    protected Level level;
    protected final BlockPos f_58858_;
    protected final BlockPos worldPosition;
    protected boolean remove;
    private BlockState blockState;
    private CompoundTag customPersistentData;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.immutable();
        this.worldPosition = this.f_58858_;
        this.blockState = state;
    }

    public Level getLevel() { return f_58857_; }
    public Level m_58904_() { return getLevel(); }
    public void setLevel(Level level) { this.f_58857_ = level; this.level = level; }
    public void m_142339_(Level level) { setLevel(level); }
    public boolean hasLevel() { return f_58857_ != null; }
    public boolean m_58898_() { return hasLevel(); }
    public BlockPos getBlockPos() { return f_58858_; }
    public BlockPos m_58899_() { return getBlockPos(); }
    public BlockState getBlockState() { return blockState; }
    public BlockState m_58900_() { return getBlockState(); }
    public void setBlockState(BlockState state) { this.blockState = state; }
    public void m_155250_(BlockState state) { setBlockState(state); }
    public BlockEntityType<?> getType() { return type; }
    public BlockEntityType<?> m_58903_() { return getType(); }
    public boolean isRemoved() { return remove; }
    public boolean m_58901_() { return isRemoved(); }
    public void setRemoved() { this.remove = true; }
    public void m_7651_() { setRemoved(); }
    public void clearRemoved() { this.remove = false; }
    public void m_6339_() { clearRemoved(); }

    public void setChanged() {
        if (f_58857_ != null) setChanged(f_58857_, f_58858_, blockState);
    }
    public void m_6596_() { setChanged(); }
    /**
     * Minecraft also updates comparator output at this position when the state is not air, but
     * this stub only marks the position changed.
     */
    protected static void setChanged(Level level, BlockPos pos, BlockState state) { level.blockEntityChanged(pos); }
    protected static void m_155232_(Level level, BlockPos pos, BlockState state) { setChanged(level, pos, state); }

    protected HolderLookup.Provider registries() { return f_58857_ == null ? null : f_58857_.registryAccess(); }

    public void m_142466_(CompoundTag tag) { load(tag); }
    public void load(CompoundTag tag) {
        if (tag.contains("ForgeData", 10)) this.customPersistentData = tag.getCompound("ForgeData");
        loadAdditional(tag, registries());
    }
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {}
    protected void m_183515_(CompoundTag tag) { saveAdditional(tag); }
    protected void saveAdditional(CompoundTag tag) {
        if (customPersistentData != null) tag.put("ForgeData", customPersistentData.copy());
        saveAdditional(tag, registries());
    }
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {}

    public final CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }
    public final CompoundTag m_187480_() { return saveWithoutMetadata(); }
    public final CompoundTag saveWithId() {
        CompoundTag tag = saveWithoutMetadata();
        net.minecraft.resources.ResourceLocation id = BlockEntityType.getKey(type);
        // An unregistered type just leaves out the id here, while Minecraft throws a
        // RuntimeException about the missing mapping.
        if (id != null) tag.putString("id", id.toString());
        return tag;
    }
    public final CompoundTag m_187482_() { return saveWithId(); }
    public final CompoundTag saveWithFullMetadata() {
        CompoundTag tag = saveWithId();
        tag.putInt("x", f_58858_.getX()); tag.putInt("y", f_58858_.getY()); tag.putInt("z", f_58858_.getZ());
        return tag;
    }
    public final CompoundTag m_187481_() { return saveWithFullMetadata(); }

    public CompoundTag m_5995_() { return getUpdateTag(); }
    public CompoundTag getUpdateTag() { return new CompoundTag(); }
    public Packet<ClientGamePacketListener> m_58483_() { return getUpdatePacket(); }
    public Packet<ClientGamePacketListener> getUpdatePacket() { return null; }
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag tag = pkt.getTag();
        if (tag != null) m_142466_(tag);
    }
    public void handleUpdateTag(CompoundTag tag) { m_142466_(tag); }
    public void onLoad() {}
    public void onChunkUnloaded() {}

    public CompoundTag getPersistentData() {
        if (customPersistentData == null) customPersistentData = new CompoundTag();
        return customPersistentData;
    }
}
