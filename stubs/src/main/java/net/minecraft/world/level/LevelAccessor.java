// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.LevelAccessor: read/write access to a level (blocks, ticks, sounds, time).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;

public interface LevelAccessor extends LevelReader, EntityGetter {
    LevelData getLevelData();
    default LevelData m_6106_() { return getLevelData(); }
    default long dayTime() { return getLevelData().getDayTime(); }
    default long m_8044_() { return dayTime(); }
    MinecraftServer getServer();
    default MinecraftServer m_7654_() { return getServer(); }
    RandomSource getRandom();
    default RandomSource m_213780_() { return getRandom(); }
    void scheduleTick(BlockPos pos, Block block, int delay);
    default void m_186460_(BlockPos pos, Block block, int delay) { scheduleTick(pos, block, delay); }
    void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);
    default void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { playSound(except, pos, sound, source, volume, pitch); }
    void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz);
    default void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { addParticle(particle, x, y, z, dx, dy, dz); }
    boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft);
    default boolean m_6933_(BlockPos pos, BlockState state, int flags, int recursionLeft) { return setBlock(pos, state, flags, recursionLeft); }
    default boolean setBlock(BlockPos pos, BlockState state, int flags) { return setBlock(pos, state, flags, 512); }
    default boolean m_7731_(BlockPos pos, BlockState state, int flags) { return setBlock(pos, state, flags); }
    boolean removeBlock(BlockPos pos, boolean isMoving);
    default boolean m_7471_(BlockPos pos, boolean isMoving) { return removeBlock(pos, isMoving); }
    boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker, int recursionLeft);
    default boolean destroyBlock(BlockPos pos, boolean drop) { return destroyBlock(pos, drop, null, 512); }
    default boolean m_46961_(BlockPos pos, boolean drop) { return destroyBlock(pos, drop); }
    default boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker) { return destroyBlock(pos, drop, breaker, 512); }
    default boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) { return destroyBlock(pos, drop, breaker); }
}
