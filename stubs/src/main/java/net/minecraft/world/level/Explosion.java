// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.Explosion: what an explosion hit; the level fills it when it explodes.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Level level;
    private final Entity source;
    private final double x, y, z;
    private final float radius;
    private final boolean fire;
    private final BlockInteraction blockInteraction;
    /**
     * Both lists stay empty until Level.explode fills them; vanilla Explosion computes its own
     * affected blocks and entity damage.
     */
    private final List<BlockPos> toBlow = new ArrayList<>();
    private final List<Entity> hitEntities = new ArrayList<>();

    public Explosion(Level level, Entity source, double x, double y, double z, float radius, boolean fire, BlockInteraction blockInteraction) {
        this.level = level; this.source = source; this.x = x; this.y = y; this.z = z;
        this.radius = radius; this.fire = fire; this.blockInteraction = blockInteraction;
    }

    public Entity getExploder() { return source; }
    public Entity getDirectSourceEntity() { return source; }
    public Vec3 getPosition() { return new Vec3(x, y, z); }
    public float getRadius() { return radius; }
    public boolean isFire() { return fire; }
    public BlockInteraction getBlockInteraction() { return blockInteraction; }
    public List<BlockPos> getToBlow() { return toBlow; }
    public List<Entity> getHitEntities() { return hitEntities; }
    public Level getLevel() { return level; }

    public enum BlockInteraction { KEEP, DESTROY, DESTROY_WITH_DECAY }
}
