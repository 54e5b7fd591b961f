// Stand-in for Minecraft 1.20.1 net.minecraft.network.syncher.EntityDataSerializers: the serializers the mod names.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.item.ItemStack;

public class EntityDataSerializers {
    /**
     * A simple() serializer has no network write or read here and is never given a serializer id;
     * in Minecraft each serializer encodes values for packets and is registered with an id, which
     * this class does not do.
     */
    public static final EntityDataSerializer<Byte> f_135027_ = EntityDataSerializer.simple();
    public static final EntityDataSerializer<Integer> f_135028_ = EntityDataSerializer.simple();
    public static final EntityDataSerializer<Float> f_135029_ = EntityDataSerializer.simple();
    public static final EntityDataSerializer<String> f_135030_ = EntityDataSerializer.simple();
    public static final EntityDataSerializer<Component> f_135031_ = EntityDataSerializer.simple();
    public static final EntityDataSerializer<Optional<Component>> f_135032_ = EntityDataSerializer.simple();
    public static final EntityDataSerializer<ItemStack> f_135033_ = new EntityDataSerializer<>() {
        @Override
        public ItemStack m_7020_(ItemStack value) { return value.m_41777_(); }
    };
    public static final EntityDataSerializer<Boolean> f_135035_ = EntityDataSerializer.simple();
    public static final EntityDataSerializer<BlockPos> f_135038_ = EntityDataSerializer.simple();
    public static final EntityDataSerializer<Optional<BlockPos>> f_135039_ = EntityDataSerializer.simple();
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = EntityDataSerializer.simple();
    /**
     * m_7020_ here returns the same tag object, unlike Minecraft's COMPOUND_TAG, which copies the
     * tag.
     */
    public static final EntityDataSerializer<CompoundTag> f_135042_ = EntityDataSerializer.simple();
    public static final EntityDataSerializer<VillagerData> f_135043_ = EntityDataSerializer.simple();
    public static final EntityDataSerializer<Pose> f_135045_ = EntityDataSerializer.simple();
    public static final EntityDataSerializer<Byte> BYTE = f_135027_;
    public static final EntityDataSerializer<Integer> INT = f_135028_;
    public static final EntityDataSerializer<Float> FLOAT = f_135029_;
    public static final EntityDataSerializer<String> STRING = f_135030_;
    public static final EntityDataSerializer<Component> COMPONENT = f_135031_;
    public static final EntityDataSerializer<Optional<Component>> OPTIONAL_COMPONENT = f_135032_;
    public static final EntityDataSerializer<ItemStack> ITEM_STACK = f_135033_;
    public static final EntityDataSerializer<Boolean> BOOLEAN = f_135035_;
    public static final EntityDataSerializer<BlockPos> BLOCK_POS = f_135038_;
    public static final EntityDataSerializer<Optional<BlockPos>> OPTIONAL_BLOCK_POS = f_135039_;
    public static final EntityDataSerializer<Optional<UUID>> OPTIONAL_UUID = f_135041_;
    public static final EntityDataSerializer<CompoundTag> COMPOUND_TAG = f_135042_;
    public static final EntityDataSerializer<VillagerData> VILLAGER_DATA = f_135043_;
    public static final EntityDataSerializer<Pose> POSE = f_135045_;

    private EntityDataSerializers() {}
}
