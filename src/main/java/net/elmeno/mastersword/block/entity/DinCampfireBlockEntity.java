/*
 * Keeps one campfire's battle state in three ints that survive saving: saveAdditional writes them
 * under fixed keys and loadAdditional reads the same keys back, so the key strings in both methods
 * must match. introStage and introTicks are public and can be set directly, while cooldown is
 * private and, apart from loading, is only cleared through resetCooldown.
 */
package net.elmeno.mastersword.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * State of a Din campfire's fire golem battle: the intro stage and its tick count, and the
 * cooldown before the campfire can summon again.
 */
public class DinCampfireBlockEntity extends BlockEntity {
    public int introStage = 0;
    public int introTicks = 0;
    private int cooldown = 0;

    public DinCampfireBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.DIN_CAMPFIRE_BLOCK_ENTITY.get(), pos, blockState);
    }

    /**
     * setChanged flags the block entity so the zeroed cooldown gets saved.
     */
    public void resetCooldown() {
        cooldown = 0;
        setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("IntroStage", introStage);
        tag.putInt("IntroTicks", introTicks);
        tag.putInt("Cooldown", cooldown);
    }

    /**
     * getInt gives 0 for a missing key, so a tag without these keys loads as stage 0, tick 0 and
     * no cooldown.
     */
    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        introStage = tag.getInt("IntroStage");
        introTicks = tag.getInt("IntroTicks");
        cooldown = tag.getInt("Cooldown");
    }
}
