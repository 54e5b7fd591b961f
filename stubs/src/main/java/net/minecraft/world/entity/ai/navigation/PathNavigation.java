// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.navigation.PathNavigation: keeps the requested target and settings; tick() moves the mob straight toward it (no pathfinding).
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    protected double f_26497_;
    @Nullable
    private Vec3 target;
    private boolean canFloat;
    private boolean canOpenDoors;
    private boolean canPassDoors = true;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    public boolean m_26519_(double x, double y, double z, double speed) { return moveTo(x, y, z, speed); }

    /**
     * Always returns true here; the game returns false when no path to the point can be made.
     */
    public boolean moveTo(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.f_26497_ = speed;
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) { return moveTo(entity, speed); }

    public boolean moveTo(Entity entity, double speed) { return moveTo(entity.getX(), entity.getY(), entity.getZ(), speed); }

    /** The last requested destination, or null when stopped. */
    @Nullable
    public Vec3 getTargetPosition() { return target; }

    @Nullable
    public BlockPos m_26567_() { return getTargetPos(); }

    @Nullable
    public BlockPos getTargetPos() { return target == null ? null : BlockPos.containing(target.x, target.y, target.z); }

    public boolean m_26571_() { return isDone(); }

    public boolean isDone() { return target == null; }

    public boolean m_26572_() { return isInProgress(); }

    public boolean isInProgress() { return !isDone(); }

    public void m_26573_() { stop(); }

    public void stop() { this.target = null; }

    public void m_26517_(double speed) { setSpeedModifier(speed); }

    public void setSpeedModifier(double speed) { this.f_26497_ = speed; }

    public void m_7638_() { tick(); }

    /** Moves the mob in a straight line toward the target, speed x movement speed per tick; stops on arrival. */
    public void tick() {
        if (target == null) return;
        // Unlike the game, no path or move control is used: setPos shifts the mob directly,
        // passing through blocks.
        Vec3 to = target.subtract(f_26494_.position());
        double step = f_26497_ * f_26494_.getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.MOVEMENT_SPEED);
        if (to.length() <= step) {
            f_26494_.setPos(target);
            stop();
        } else {
            f_26494_.setPos(f_26494_.position().add(to.normalize().scale(step)));
        }
    }

    public void m_7008_(boolean canFloat) { setCanFloat(canFloat); }

    /**
     * Only stored here; tick ignores it, while the game passes it to the path evaluator.
     */
    public void setCanFloat(boolean canFloat) { this.canFloat = canFloat; }

    public boolean m_26576_() { return canFloat(); }

    public boolean canFloat() { return canFloat; }

    public void setCanOpenDoors(boolean canOpenDoors) { this.canOpenDoors = canOpenDoors; }

    public boolean canOpenDoors() { return canOpenDoors; }

    public void setCanPassDoors(boolean canPassDoors) { this.canPassDoors = canPassDoors; }

    public boolean canPassDoors() { return canPassDoors; }
}
