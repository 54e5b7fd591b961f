// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.navigation.FlyingPathNavigation: flying navigation (no pathfinding).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class FlyingPathNavigation extends PathNavigation {
    public FlyingPathNavigation(Mob mob, Level level) { super(mob, level); }

    /**
     * Only stored here; tick never reads it, while the game uses it when building paths.
     */
    public void m_26440_(boolean canOpenDoors) { setCanOpenDoors(canOpenDoors); }

    public void m_26443_(boolean canPassDoors) { setCanPassDoors(canPassDoors); }
}
