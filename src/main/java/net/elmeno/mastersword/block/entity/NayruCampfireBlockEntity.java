/*
 * Tracks a campfire block's riddle progress: one current riddle index, with -1 meaning none is
 * chosen, and a pool of unsolved indices from 0 to 10. A riddle is drawn lazily from the pool at
 * random, then removed when completed or restored by a reset. Each state change calls setChanged,
 * and the save and load methods persist both values.
 */
package net.elmeno.mastersword.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class NayruCampfireBlockEntity extends BlockEntity{
    private int currentRiddle = -1;
    private int[] remainingRiddles = new int[]{0,1,2,3,4,5,6,7,8,9,10};

    public NayruCampfireBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.NAYRU_CAMPFIRE_BLOCK_ENTITY.get(), pos, blockState);
    }

    public int getOrChooseRiddle(RandomSource random) {
        // Draws only when no riddle is active, so repeated calls return the same one; once the
        // pool is empty the result stays -1.
        if (currentRiddle < 0 && remainingRiddles.length > 0) {
            currentRiddle = remainingRiddles[random.nextInt(remainingRiddles.length)];
            setChanged();
        }
        return currentRiddle;
    }

    public boolean hasRemainingRiddles() {
        return remainingRiddles.length > 0;
    }

    public int getCurrentRiddle() {
        return currentRiddle;
    }

    public void completeCurrentRiddle() {
        int completed = currentRiddle;
        // Removes every matching entry, e.g. pool {0,3,7} with current 3 becomes {0,7}; when
        // current is -1 nothing matches.
        remainingRiddles = Arrays.stream(remainingRiddles).filter(value -> value != completed).toArray();
        currentRiddle = -1;
        setChanged();
    }

    public void resetRiddles() {
        currentRiddle = -1;
        remainingRiddles = new int[]{0,1,2,3,4,5,6,7,8,9,10};
        setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("CurrentRiddle", currentRiddle);
        tag.putIntArray("RemainingRiddles", remainingRiddles);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        int savedCurrent = tag.contains("CurrentRiddle") ? tag.getInt("CurrentRiddle") : -1;
        // Saved values outside 0 to 10 become -1, so a new riddle is drawn next time.
        currentRiddle = savedCurrent >= 0 && savedCurrent <= 10 ? savedCurrent : -1;
        if (tag.contains("RemainingRiddles")) {
            // Out-of-range and duplicate entries are dropped; without this key the default full
            // pool stays.
            remainingRiddles = Arrays.stream(tag.getIntArray("RemainingRiddles"))
                .filter(value -> value >= 0 && value <= 10)
                .distinct()
                .toArray();
        }
    }
}
