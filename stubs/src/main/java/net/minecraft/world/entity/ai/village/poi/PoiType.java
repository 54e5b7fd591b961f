// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.village.poi.PoiType: point-of-interest type (block states, tickets, range).
package net.minecraft.world.entity.ai.village.poi;

import java.util.Set;
import net.minecraft.world.level.block.state.BlockState;

public record PoiType(Set<BlockState> f_27325_, int f_27326_, int f_27327_) {
    public Set<BlockState> matchingStates() { return f_27325_; }

    public int maxTickets() { return f_27326_; }

    public int validRange() { return f_27327_; }
}
