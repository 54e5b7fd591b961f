// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.levelgen.Heightmap: heightmap kinds and what counts as their surface.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import java.util.Locale;
import java.util.function.Predicate;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG(s -> !s.isAir()),
        WORLD_SURFACE(s -> !s.isAir()),
        OCEAN_FLOOR_WG(BlockState::isSolid),
        OCEAN_FLOOR(BlockState::isSolid),
        MOTION_BLOCKING(s -> s.isSolid() || !s.getFluidState().isEmpty()),
        MOTION_BLOCKING_NO_LEAVES(s -> s.isSolid() || !s.getFluidState().isEmpty());

        public static final Codec<Types> CODEC = Codec.STRING.xmap(s -> Types.valueOf(s.toUpperCase(Locale.ROOT)), t -> t.getSerializationKey());
        public static final Codec<Types> f_64274_ = CODEC;
        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) { this.isOpaque = isOpaque; }

        public Predicate<BlockState> isOpaque() { return isOpaque; }
        public Predicate<BlockState> m_64299_() { return isOpaque(); }
        /**
         * Gives lower-case keys here, while Minecraft's keys are the upper-case names such as
         * WORLD_SURFACE; the codec decodes either.
         */
        public String getSerializationKey() { return name().toLowerCase(Locale.ROOT); }
    }
}
