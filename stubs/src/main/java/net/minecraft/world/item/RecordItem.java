// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.RecordItem (+ Forge supplier constructor): a music disc; played by putting it into a jukebox.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.state.BlockState;

public class RecordItem extends Item {
    private final int analogOutput;
    private final Supplier<SoundEvent> soundSupplier;
    private final int lengthInTicks;

    public RecordItem(int comparatorValue, SoundEvent sound, Properties properties, int lengthInSeconds) {
        this(comparatorValue, () -> sound, properties, lengthInSeconds * 20);
    }

    public RecordItem(int comparatorValue, Supplier<SoundEvent> soundSupplier, Properties properties, int lengthInTicks) {
        super(properties);
        this.analogOutput = comparatorValue;
        this.soundSupplier = soundSupplier;
        this.lengthInTicks = lengthInTicks;
    }

    public int m_43049_() { return getAnalogOutput(); }

    public int getAnalogOutput() { return analogOutput; }

    public SoundEvent m_43051_() { return getSound(); }

    public SoundEvent getSound() { return soundSupplier.get(); }

    public int m_43036_() { return getLengthInTicks(); }

    public int getLengthInTicks() { return lengthInTicks; }

    /** Put into an empty jukebox: it then holds a record and plays this disc's sound (vanilla's level event 1010). */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        if (!state.is(Blocks.JUKEBOX) || state.getValue(JukeboxBlock.HAS_RECORD)) return InteractionResult.PASS;
        if (!level.isClientSide()) {
            // Only the block state changes; vanilla 1.20.1 also stores a copy of the disc in the
            // jukebox block entity, which this stub never does.
            level.setBlock(pos, state.setValue(JukeboxBlock.HAS_RECORD, true), 2);
            // Sound is played straight at volume 4; vanilla starts playback through the jukebox.
            level.playSound(null, pos, getSound(), SoundSource.RECORDS, 4.0F, 1.0F);
            context.getItemInHand().shrink(1);
        }
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
